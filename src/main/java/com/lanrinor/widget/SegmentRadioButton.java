/*
 * A radio button that draws a small cached bitmap near its top-right corner, on top of its normal
 * drawing, while a flag is set. onSizeChanged works out the dot's horizontal position from the
 * view width and the bitmap width. onDraw then reuses that position.
 */
package com.lanrinor.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.lanrinor.screenshot.data.DoodleConstant;
import com.lanrinor.R;

public class SegmentRadioButton extends RadioButton {

    private volatile boolean redHot;
    private Bitmap redDotBitmap;
    private int dotTopMargin = DoodleConstant.dpToPx(2.0f);
    private int dotX;
    private Bitmap bitmap;

    public SegmentRadioButton(Context context) {
        super(context);
    }

    public SegmentRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public boolean getRedHot() {
        return redHot;
    }

    /**
     * Invalidates only when the value really changes, so repeated calls with the same value cause
     * no redraw.
     */
    public void setRedHotStatus(boolean hotStatus) {
        if (redHot != hotStatus) {
            redHot = hotStatus;
            invalidate();
        }
    }

    /**
     * Decodes the resource once and reuses it until it is recycled. On OutOfMemoryError it returns
     * the previous value, which may be null or recycled.
     */
    private Bitmap loadRedDot(Context context) {
        if (redDotBitmap == null || redDotBitmap.isRecycled()) {
            try {
                redDotBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.lanrinor_storyboard_checked);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
        return redDotBitmap;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bitmap = loadRedDot(getContext());
        if (bitmap != null && !bitmap.isRecycled()) {
            // Right-aligns the dot 3 dp inside the edge. For example, width 100 px, bitmap 27 px
            // and 3 dp = 9 px give dotX 64.
            dotX = w - bitmap.getWidth() - DoodleConstant.dpToPx(3.0f);
        } else {
            // When no usable bitmap is available, the position assumes a dot 9 dp wide.
            dotX = w - DoodleConstant.dpToPx(9.0f) - DoodleConstant.dpToPx(3.0f);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (redHot) {
            bitmap = loadRedDot(getContext());
            if (bitmap != null && !bitmap.isRecycled()) {
                // A null paint draws with default settings, and y stays at the fixed 2 dp top
                // margin.
                canvas.drawBitmap(bitmap, dotX, dotTopMargin, null);
            }
        }
    }
}
