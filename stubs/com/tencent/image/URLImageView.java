/*
 * Stand-in for the host app's image view for pictures from URLs (com.tencent.image.URLImageView):
 * setImageURL shows the picture through a URLDrawable. Only the members the plug-in calls.
 */
package com.tencent.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class URLImageView extends ImageView {
    public URLImageView(Context context) {
        super(context);
    }

    public URLImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageURL(String url) {
        setImageDrawable(url == null ? null : URLDrawable.getDrawable(url));
    }
}
