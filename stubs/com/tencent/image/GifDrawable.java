/*
 * Stand-in for the host app's gif drawable (com.tencent.image.GifDrawable): draws a NativeGifImage
 * into its bounds and is redrawn on each new frame.
 */
package com.tencent.image;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class GifDrawable extends Drawable {
    private final NativeGifImage image;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public GifDrawable(NativeGifImage gifImage) {
        this.image = gifImage;
        gifImage.addDrawable(this);
    }

    @Override
    public void draw(Canvas canvas) {
        image.draw(canvas, getBounds(), paint, false);
    }

    @Override
    public int getIntrinsicWidth() {
        return image.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return image.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
