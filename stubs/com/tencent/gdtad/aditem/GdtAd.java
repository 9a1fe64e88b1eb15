/*
 * Stand-in for the ad SDK's ad (com.tencent.gdtad.aditem.GdtAd): holds the ad reply it was built
 * from.
 */
package com.tencent.gdtad.aditem;

import tencent.gdt.qq_ad_get;

public class GdtAd {
    public qq_ad_get.QQAdGetRsp.AdInfo info;

    public GdtAd(qq_ad_get.QQAdGetRsp.AdInfo info) {
        this.info = info;
    }
}
