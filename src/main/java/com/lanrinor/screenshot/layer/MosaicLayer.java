/*
 * Turns one touch stroke into mosaic blocks: the stroke path is recorded as in a line layer, and
 * at draw time it is sampled along its length. Each sample snaps to a 30-unit grid cell, and an
 * unpainted cell is filled with a single colour read from a bitmap near that point. The static
 * mosaicKeys set is shared by every MosaicLayer and by all three draw methods, and each cell is
 * painted only while its key is missing from that set.
 */
package com.lanrinor.screenshot.layer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.MotionEvent;

import java.util.Set;

public class MosaicLayer extends BaseLayer {

    private Paint paint;
    private Path path;
    private float lastX, lastY;
    /**
     * Holds the packed keys of cells already painted. While a key stays in the set, no layer and
     * no draw pass paints that cell again.
     */
    public static Set<Integer> mosaicKeys;

    public MosaicLayer(Matrix originMatrix, long layerId) {
        super(originMatrix, layerId);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The paint gets a fill style but no colour here, because drawMosaicBlock sets the
                // colour before each block is drawn.
                paint = new Paint();
                paint.setStyle(Paint.Style.FILL);

                lastX = event.getX();
                lastY = event.getY();
                path = new Path();
                path.moveTo(lastX, lastY);
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();

                path.quadTo(lastX, lastY, x, y);

                lastX = x;
                lastY = y;

                doodleView.invalidate();
                break;
            case MotionEvent.ACTION_UP:
                setEnabled(false);
                break;
            default:
                break;
        }

        return true;
    }

    /**
     * Block size 30 matches mosaicSize in the draw methods, so each block covers exactly the grid
     * cell that was computed for it.
     */
    void drawMosaicBlock(Canvas canvas, int x, int y, int colorValue) {
        paint.setColor(colorValue);
        canvas.drawRect(x, y, x + 30, y + 30, paint);
    }

    @Override
    public void drawScreen(Canvas canvas) {
        if (canvas == null || path == null) {
            return;
        }

        // 坐标转换
        Matrix tmp = new Matrix();
        tmp.set(transformMatrix);
        tmp.postConcat(doodleView.displayMatrix);

        Path scrPath = new Path();
        path.transform(tmp, scrPath);

        // 要先转回到图片上,才能保证锚定在图片的像素上
        Matrix src2dst = new Matrix();
        // The chain runs from screen back to touch coordinates, then through transformInverse,
        // originInverse and transformMatrix, so the colour is read from the source bitmap at the
        // point under the block rather than at screen coordinates.
        src2dst.set(doodleView.displayInverse);

        src2dst.postConcat(transformInverse);
        src2dst.postConcat(originInverse);
        src2dst.postConcat(transformMatrix);

        canvas.save();
        canvas.clipRect(doodleView.getClipRect());

        // Samples are taken every 20 units, which is less than the 30-unit cell. A path with only
        // a moveTo has length 0, so a tap without movement paints no blocks.
        PathMeasure pm = new PathMeasure(scrPath, false);
        float dir[] = new float[2];
        int mosaicSize = 30;
        int cuv[] = new int[2];
        float ddd[] = new float[2];
        for (int delt = 0; delt < pm.getLength(); delt += 20) {
            pm.getPosTan(delt, dir, null);
            // Rounding and then integer division snap a sample to the cell's corner. For example,
            // (47.6, 95.2) rounds to (48, 95), gives indices 1 and 3, and so the cell corner (30,
            // 90) and key (1 << 16) | 3 = 65539. Division truncates toward zero, so coordinates
            // from -29 to 29 all snap to 0.
            cuv[0] = Math.round(dir[0]) / mosaicSize * mosaicSize;
            cuv[1] = Math.round(dir[1]) / mosaicSize * mosaicSize;

            // Packs the two block indices into one key, x in the high 16 bits and y in the low 16
            // bits.
            int key = ((cuv[0] / mosaicSize) << 16) | ((cuv[1] / mosaicSize) & 0xFFFF);
            // This check makes overlapping or repeated samples paint a cell only once.
            if (mosaicKeys.contains(key)) {
                continue;
            }
            mosaicKeys.add(key);

            src2dst.mapPoints(ddd, dir);
            // pixelAt clamps the mapped point, so a block near the edge takes its colour from the
            // nearest pixel of the bitmap.
            int colorValue = pixelAt(doodleView.sourceBitmap, ddd[0], ddd[1]);
            drawMosaicBlock(canvas, cuv[0], cuv[1], colorValue);
        }

        canvas.restore();
    }

    @Override
    public void drawBase(Canvas canvas) {
        if (canvas == null || path == null) {
            return;
        }

        Matrix matrix = new Matrix();
        matrix.set(originInverse);
        matrix.postConcat(transformMatrix);

        Path dstPath = new Path();
        path.transform(matrix, dstPath);

        PathMeasure pm = new PathMeasure(dstPath, false);
        float dir[] = new float[2];
        int mosaicSize = 30;
        int cuv[] = new int[2];
        // The path is already in base-image coordinates, so the colour is read from the source
        // bitmap at the sample point itself.
        for (int delt = 0; delt < pm.getLength(); delt += 20) {
            pm.getPosTan(delt, dir, null);
            cuv[0] = Math.round(dir[0]) / mosaicSize * mosaicSize;
            cuv[1] = Math.round(dir[1]) / mosaicSize * mosaicSize;

            int key = ((cuv[0] / mosaicSize) << 16) | ((cuv[1] / mosaicSize) & 0xFFFF);
            if (mosaicKeys.contains(key)) {
                continue;
            }
            mosaicKeys.add(key);

            int colorValue = doodleView.sourceBitmap.getPixel(Math.round(dir[0]), Math.round(dir[1]));
            drawMosaicBlock(canvas, cuv[0], cuv[1], colorValue);
        }
    }

    @Override
    public void drawExport(Canvas canvas) {
        if (canvas == null || path == null) {
            return;
        }

        // 画布的变化与图片的变化是相反的,这里取逆回到画笔当前在图片坐标的位置
        // 与图片相反的转换是先取逆回到未变换的图片,再按图片原始矩阵变换
        Matrix matrix = new Matrix();
        matrix.set(transformMatrix);
        matrix.postConcat(doodleView.displayMatrix);
        matrix.postConcat(doodleView.exportMatrix);

        Path dstPath = new Path();
        path.transform(matrix, dstPath);

        PathMeasure pm = new PathMeasure(dstPath, false);
        float dir[] = new float[2];
        int mosaicSize = 30;
        int cuv[] = new int[2];
        for (int delt = 0; delt < pm.getLength(); delt += 20) {
            pm.getPosTan(delt, dir, null);
            cuv[0] = Math.round(dir[0]) / mosaicSize * mosaicSize;
            cuv[1] = Math.round(dir[1]) / mosaicSize * mosaicSize;

            int key = ((cuv[0] / mosaicSize) << 16) | ((cuv[1] / mosaicSize) & 0xFFFF);
            if (mosaicKeys.contains(key)) {
                continue;
            }
            mosaicKeys.add(key);

            // In export space the colour is read from the export bitmap at the sample point,
            // clamped by pixelAt.
            int colorValue = pixelAt(doodleView.exportBitmap, dir[0], dir[1]);
            drawMosaicBlock(canvas, cuv[0], cuv[1], colorValue);
        }
    }

    /** The colour at the point, clamped to the bitmap, since getPixel throws outside it. */
    private static int pixelAt(Bitmap bitmap, float x, float y) {
        // For example, with a width of 100, x = -3.4 rounds to -3 and clamps to 0, and x = 120
        // clamps to 99.
        int px = Math.max(0, Math.min(bitmap.getWidth() - 1, Math.round(x)));
        int py = Math.max(0, Math.min(bitmap.getHeight() - 1, Math.round(y)));
        return bitmap.getPixel(px, py);
    }
}
