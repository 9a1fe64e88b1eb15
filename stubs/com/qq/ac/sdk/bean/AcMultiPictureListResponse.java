/*
 * Stand-in for the comic SDK's picture list reply (com.qq.ac.sdk.bean.AcMultiPictureListResponse):
 * pictures by chapter id.
 */
package com.qq.ac.sdk.bean;

import java.util.List;
import java.util.Map;

public class AcMultiPictureListResponse {
    private Map<String, List<AcPicture>> data;

    public Map<String, List<AcPicture>> getData() {
        return data;
    }
}
