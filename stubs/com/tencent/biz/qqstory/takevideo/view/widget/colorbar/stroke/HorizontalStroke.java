/*
 * Stand-in for the host app's doodle stroke choice (com.tencent.biz.qqstory.takevideo.view.widget.colorbar.stroke.HorizontalStroke):
 * the picture shown for it, its style (0 line, 1 mosaic) and its colour.
 */
package com.tencent.biz.qqstory.takevideo.view.widget.colorbar.stroke;

import android.graphics.drawable.Drawable;

public class HorizontalStroke {
    public Drawable drawable;
    public int style;
    public int color;

    public HorizontalStroke(Drawable drawable, int style, int color) {
        this.drawable = drawable;
        this.style = style;
        this.color = color;
    }
}
