/*
 * Stand-in for the host video SDK's user info (com.tencent.qqlive.mediaplayer.api.TVK_UserInfo):
 * the login cookie and uin the player would send. Only the members the plug-in calls.
 */
package com.tencent.qqlive.mediaplayer.api;

public class TVK_UserInfo {
    private String loginCookie;
    private String uin;

    public TVK_UserInfo(String uin, String loginCookie) {
        this.uin = uin;
        this.loginCookie = loginCookie;
    }

    public String getLoginCookie() {
        return loginCookie;
    }

    public void setLoginCookie(String cookie) {
        this.loginCookie = cookie;
    }

    public void setUin(String uin) {
        this.uin = uin;
    }
}
