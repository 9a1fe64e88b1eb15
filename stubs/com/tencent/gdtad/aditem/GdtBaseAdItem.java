/*
 * Stand-in for the ad SDK's app item (com.tencent.gdtad.aditem.GdtBaseAdItem): the values the
 * plug-in sets, chained as it calls them.
 */
package com.tencent.gdtad.aditem;

public class GdtBaseAdItem {
    public String extJson;
    public String productId;
    public String traceId;
    public String downloadScheme;
    public String deepLinkUrl;
    public boolean autoDownload;

    public static GdtBaseAdItem obtain(String extJson) {
        GdtBaseAdItem item = new GdtBaseAdItem();
        item.extJson = extJson;
        return item;
    }

    public GdtBaseAdItem setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public GdtBaseAdItem setTraceId(String traceId) {
        this.traceId = traceId;
        return this;
    }

    public GdtBaseAdItem setDownloadScheme(String downloadScheme) {
        this.downloadScheme = downloadScheme;
        return this;
    }

    public GdtBaseAdItem setDeepLinkUrl(String deepLinkUrl) {
        this.deepLinkUrl = deepLinkUrl;
        return this;
    }

    public GdtBaseAdItem setAutoDownLoad(boolean autoDownload) {
        this.autoDownload = autoDownload;
        return this;
    }
}
