/*
 * Stand-in for the host app's image loader settings (com.tencent.image.URLDrawableParams).
 * Only the members the plug-in's subclass overrides.
 */
package com.tencent.image;

import android.content.Context;
import android.graphics.drawable.Drawable;

public abstract class URLDrawableParams {
    protected final Context mContext;

    public URLDrawableParams(Context context) {
        this.mContext = context;
    }

    protected abstract ProtocolDownloader doGetDownloader(String protocol, Object extra);

    protected abstract String doGetLocalFilePath(String url);

    protected abstract Drawable getDefaultLoadingDrawable();

    protected abstract Drawable getDefualtFailedDrawable();
}
