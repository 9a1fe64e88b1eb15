package com.lanrinor.utils;

/**
 * The plug-in's web pages by key. They are served on this machine: host from the setting
 * "comic.server.host" (default 127.0.0.1), port from "comic.server.port" (default 18765), each
 * page at /page/&lt;key&gt;.
 */
public class VipComicUrlHelper {
    public static String getUrl(String key) {
        return "http://" + System.getProperty("comic.server.host", "127.0.0.1") + ":"
                + System.getProperty("comic.server.port", "18765") + "/page/" + key;
    }
}
