/*
 * Records one freehand stroke from touch events and draws it in three spaces: the screen, the base
 * image and the export image. The path is stored in touch coordinates, and each draw method maps a
 * copy of it through its own chain of matrices. Because the path is transformed and not the
 * canvas, the stroke width set on the paint is not scaled by those matrices.
 */
package com.lanrinor.screenshot.layer;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;

import com.lanrinor.screenshot.tab.LineTab;

public class LineLayer extends BaseLayer {

    private Path path;
    private Paint paint;
    private float lastX, lastY;

    public LineLayer(Matrix originMatrix, long layerId) {
        super(originMatrix, layerId);
    }

    /**
     * Builds an anti-aliased stroke paint with round joins and caps, so that short segments meet
     * without visible corners.
     */
    static Paint createPaint(int color, float w) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 边缘用圆角
        p.setStrokeJoin(Paint.Join.ROUND);
        // 画笔的样式（描边或渲染模式）
        p.setStyle(Paint.Style.STROKE);
        // 轮廓边缘的形状
        p.setStrokeCap(Paint.Cap.ROUND);
        p.setColor(color);
        p.setStrokeWidth(w);
        return p;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled())
            return false;

        // The path grows only while the layer is enabled; down starts the stroke, each move
        // extends it and redraws the view, and up ends it.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Colour and width are read from LineTab once, at touch-down, so later changes to
                // those settings do not restyle a stroke that has already started.
                paint = createPaint(LineTab.getStrokeColor(), LineTab.getLineWidth());
                lastX = event.getX();
                lastY = event.getY();
                path = new Path();
                path.moveTo(lastX, lastY);
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();

                // The control point is the previous point, so each segment lies on the straight
                // line from the last point to the new one.
                path.quadTo(lastX, lastY, x, y);

                lastX = x;
                lastY = y;

                doodleView.invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Disabling the layer notifies listeners with false, and every later touch returns
                // false, so each LineLayer holds a single stroke.
                setEnabled(false);
                break;
            default:
                break;
        }

        return true;
    }

    @Override
    public void drawScreen(Canvas canvas) {
        // Before the first touch-down there is no path, so nothing is drawn.
        if (canvas == null || path == null)
            return;
        // 画布的变化与图片的变化是相反的,这里取逆回到画笔当前在图片坐标的位置
        // 与图片相反的转换是先取逆回到未变换的图片,再按图片原始矩阵变换
        Matrix matrix = new Matrix();
        // postConcat applies the display matrix after the transform, so each point goes from touch
        // coordinates through transformMatrix and then onto the screen.
        matrix.set(transformMatrix);
        matrix.postConcat(doodleView.displayMatrix);

        Path scrPath = new Path();
        path.transform(matrix, scrPath);

        canvas.save();
        // The clip keeps the stroke inside the view's clip rectangle, and restore removes the clip
        // again so later drawing is not limited by it.
        canvas.clipRect(doodleView.getClipRect());
        canvas.drawPath(scrPath, paint);
        canvas.restore();
    }

    @Override
    public void drawBase(Canvas canvas) {
        if (canvas == null || path == null)
            return;

        Matrix matrix = new Matrix();
        // This chain undoes the origin matrix before applying the current transform, which places
        // the stroke on the base image instead of the screen.
        matrix.set(originInverse);
        matrix.postConcat(transformMatrix);

        Path dstPath = new Path();
        path.transform(matrix, dstPath);

        canvas.drawPath(dstPath, paint);
    }

    @Override
    public void drawExport(Canvas canvas) {
        if (canvas == null || path == null)
            return;

        // 画布的变化与图片的变化是相反的,这里取逆回到画笔当前在图片坐标的位置
        // 与图片相反的转换是先取逆回到未变换的图片,再按图片原始矩阵变换
        Matrix matrix = new Matrix();
        matrix.set(transformMatrix);
        matrix.postConcat(doodleView.displayMatrix);
        // This is the screen chain with the export matrix appended, so the stroke lands where it
        // would be on screen, rescaled into export space.
        matrix.postConcat(doodleView.exportMatrix);

        Path scrPath = new Path();
        path.transform(matrix, scrPath);

        canvas.drawPath(scrPath, paint);
    }
}
