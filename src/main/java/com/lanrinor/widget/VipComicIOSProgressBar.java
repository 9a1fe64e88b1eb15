/*
 * A View that draws a circular progress indicator. It draws a filled disc with an outline, an arc
 * that sweeps clockwise from the top in proportion to progress over the maximum, and a centre
 * glyph chosen by the running flag. Every onDraw first calls updateGeometry, so all sizes follow
 * the current width and padding. The setters are synchronized and call postInvalidate, so they can
 * be used from threads other than the UI thread.
 */
package com.lanrinor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

public class VipComicIOSProgressBar
        extends View
{
    private RectF arcBounds = new RectF();
    private int arcRadius;
    private int arcStrokeWidth;
    private int centerX;
    private int centerY;
    private int circleStrokeWidth;
    private int crossArmY;
    private int crossBottomY;
    private int crossCenterX;
    private int crossLeftX;
    private int crossRightX;
    private int crossTopY;
    DisplayMetrics displayMetrics;
    private int halfSize;
    private int leftTickX;
    private int maxProgress = 100;
    private int outerRadius;
    private Paint paint = new Paint();
    private int progress;
    private int rightTickX;
    private boolean running = true;
    private int tickBottom;
    private int tickTop;

    public VipComicIOSProgressBar(Context paramContext)
    {
        this(paramContext, null);
    }

    public VipComicIOSProgressBar(Context paramContext, AttributeSet paramAttributeSet)
    {
        this(paramContext, paramAttributeSet, 0);
    }

    public VipComicIOSProgressBar(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
    {
        super(paramContext, paramAttributeSet, paramInt);
        paint.setAntiAlias(true);
        displayMetrics = paramContext.getResources().getDisplayMetrics();
        // Stroke widths are scaled with the display metrics and rounded by adding 0.5 before the
        // cast; at density 2.0 they come to 5 and 3 pixels.
        arcStrokeWidth = ((int)(TypedValue.applyDimension(1, 2.5F, displayMetrics) + 0.5F));
        circleStrokeWidth = ((int)(TypedValue.applyDimension(1, 1.5F, displayMetrics) + 0.5F));
    }

    @Override
    protected void onDraw(Canvas paramCanvas)
    {
        super.onDraw(paramCanvas);
        int i = -1;
        // The outline and arc use one colour while running and another when stopped; the glyph is
        // always drawn in the running colour.
        if (running) {
            i = -14629889;
        } else {
            i = -4473925;
        }
        updateGeometry();
        paramCanvas.save();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(268435455);
        paramCanvas.drawCircle(centerX, centerY, outerRadius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(i);
        paint.setStrokeWidth(circleStrokeWidth);
        paramCanvas.drawCircle(centerX, centerY, outerRadius, paint);
        paint.setStrokeWidth(arcStrokeWidth);
        // Integer arithmetic truncates the sweep: progress 33 of 100 gives 11880 / 100 = 118
        // degrees.
        paramCanvas.drawArc(arcBounds, -90.0F, 360 * progress / maxProgress, false, paint);
        paint.setColor(-14629889);
        paint.setStrokeWidth(circleStrokeWidth);
        // While running the glyph is two vertical bars. Otherwise it is a vertical stroke with two
        // diagonals meeting at its foot and a horizontal line across that foot.
        if (running)
        {
            paramCanvas.drawLine(leftTickX, tickTop, leftTickX, tickBottom, paint);
            paramCanvas.drawLine(rightTickX, tickTop, rightTickX, tickBottom, paint);
        }
        else
        {
            paramCanvas.drawLine(crossLeftX + 1, crossArmY, crossCenterX, crossBottomY, paint);
            paramCanvas.drawLine(crossRightX - 1, crossArmY, crossCenterX, crossBottomY, paint);
            paramCanvas.drawLine(crossCenterX, crossTopY, crossCenterX, crossBottomY, paint);
            paramCanvas.drawLine(crossLeftX, crossBottomY, crossRightX, crossBottomY, paint);
        }
        paramCanvas.restore();
    }

    public synchronized void setMax(int paramInt)
    {
        // Rejecting values of 0 or less keeps the sweep division in onDraw from dividing by zero.
        if (paramInt <= 0) {
            throw new IllegalArgumentException("the max progress must be greater than 0.");
        }
        maxProgress = paramInt;
    }

    public synchronized void setProgress(int paramInt)
    {
        // Clamped to the range 0 to max: 150 with max 100 becomes 100, and -5 becomes 0.
        progress = Math.max(0, Math.min(paramInt, maxProgress));
        postInvalidate();
    }

    public boolean isRunning()
    {
        return running;
    }

    public synchronized void setRunningState(boolean paramboolean)
    {
        running = paramboolean;
        postInvalidate();
    }

    /**
     * Derives the size from the width minus twice the left padding, so the view is treated as a
     * square with equal left and right padding; the height is not read. Example with width 100,
     * padding 10, circle stroke 3 and arc stroke 5: halfSize 40, centre (50, 50), outerRadius 37,
     * arcRadius 35, arc bounds 15 to 85, inner size i 32. The bars then sit at x 40 and 60, from y
     * 34 to 66.
     */
    private void updateGeometry()
    {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        halfSize = ((getWidth() - 2 * paddingLeft) / 2);
        centerX = (halfSize + paddingLeft);
        centerY = (halfSize + paddingTop);
        outerRadius = (halfSize - circleStrokeWidth);
        arcRadius = (outerRadius - arcStrokeWidth / 2);
        arcBounds.right = (arcBounds.bottom = halfSize + arcRadius);
        arcBounds.left = (arcBounds.top = halfSize - arcRadius);
        arcBounds.offset(paddingLeft, paddingTop);
        int i = outerRadius - arcStrokeWidth;
        leftTickX = (halfSize - i / 3 + paddingLeft);
        rightTickX = (halfSize + i / 3 + paddingLeft);
        tickTop = (halfSize - i / 2 + paddingTop);
        tickBottom = (halfSize + i / 2 + paddingTop);
        crossLeftX = ((int)(halfSize - 0.4D * i) + paddingLeft);
        crossCenterX = (halfSize + paddingLeft);
        crossRightX = ((int)(halfSize + 0.4D * i) + paddingLeft);
        crossTopY = tickTop;
        // The diagonals start i/10 above the centre, and the baseline sits i/10 above the bar
        // bottom. With i at 32 and padding 10, that puts the arms at y 47 and the baseline at y
        // 63.
        crossArmY = (halfSize - i / 10 + paddingTop);
        crossBottomY = (tickBottom - i / 10);
    }
}
