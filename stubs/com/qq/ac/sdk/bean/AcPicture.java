/*
 * Stand-in for the comic SDK's picture item (com.qq.ac.sdk.bean.AcPicture). Only the members the
 * plug-in calls.
 */
package com.qq.ac.sdk.bean;

public class AcPicture {
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
