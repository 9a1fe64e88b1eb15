/*
 * Drawable that paints a rectangle over its bounds in one of three looks: state 1 fills it with
 * the active colour, state 2 outlines it, and state 3 outlines it and fills the inset area. Each
 * setter swaps the paint colours, records the state and requests a redraw, and draw picks the look
 * from that state.
 */
package com.lanrinor.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class DownloadProgressBar extends Drawable {
    
    private Paint fillPaint ,
    strokePaint;
    /**
     * Public and readable, but setting it directly skips the colour change and redraw that the
     * setters perform.
     */
    public int state = 2;
    private int strokeWidth;
    
    
    public DownloadProgressBar(int strokeWidth ){
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.WHITE);
        fillPaint.setStyle(Style.FILL);
        
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(0xff8f8f8f);
        strokePaint.setStyle(Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        
        this.strokeWidth = strokeWidth;
        
        state = 2;
    }
    
    public void setNormalState(){
        fillPaint.setColor(Color.WHITE);
        strokePaint.setColor(0xff8f8f8f);
        state = 2;
        invalidateSelf();
    }
    
    public  void setWarningState(){
        fillPaint.setColor(0xfff8f8f8);
        strokePaint.setColor(0xff8f8f8f);
        state = 3;
        invalidateSelf();
    }
    
    /**
     * Changes only the fill colour; the stroke keeps its last colour, though state 1 never draws
     * the stroke.
     */
    public void setActiveState(){
        fillPaint.setColor(0xff20c3ff);
        state = 1;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {

        Rect r = new Rect();
        copyBounds(r);
        
        // Any state other than 1, 2 or 3 draws nothing.
        switch (state) {
        case 1:
            canvas.drawRect(r, fillPaint);
            break;
        case 2:
            canvas.drawRect(r, strokePaint);
            break;
        case 3:
            canvas.drawRect(r, strokePaint);
            // Insets the rectangle by the stroke width on each side before filling, e.g. bounds
            // 0,0,100,40 with width 4 become 4,4,96,36.
            r.set(r.left + strokeWidth , r.top + strokeWidth, r.right - strokeWidth, r.bottom - strokeWidth);
            canvas.drawRect(r, fillPaint);
            break;
        }
    }

    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

}
