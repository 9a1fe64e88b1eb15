/*
 * Holds shared values for the comic plugin: a report source, a reading-page share URL built once
 * at class load, and a per-account file name derived lazily from the current account's uin.
 */
package com.lanrinor.app;

import android.text.TextUtils;

import com.lanrinor.Manager.VipComicPluginManager;
import com.tencent.mobileqq.emosm.vipcomic.VipComicMqqHandler;

import cooperation.comic.VipComicJumpActivity;

public class VipComicConst {
    public static String accountFileName;
    public static String handlerTag = VipComicMqqHandler.tag;
    // 上报来源
    public static final String REPORT_SOURCE = "lanrinor";
    // 阅读页的分享 url
    public static final String readShareUrl = VipComicJumpActivity.getUrl("comicReadShare",
            "5123", null, null, "354", null, "ADTAG=comic.plugin.read");
    /**
     * Synchronized so concurrent first calls build the name only once. After that the cached value
     * is returned even if the current account changes, because only an empty field triggers a
     * rebuild.
     */
    public static synchronized String getAccountFileName() {
        if(TextUtils.isEmpty(accountFileName)) {
            accountFileName = "vip_comic_file_"
                    + VipComicPluginManager.getInstance().getRuntime().getCurrentAccountUin();
        }

        return accountFileName;
    }
}
