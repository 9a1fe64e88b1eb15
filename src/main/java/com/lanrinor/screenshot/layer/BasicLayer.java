/*
 * Shows a bitmap on the screen canvas only; drawing onto the base image or the export image does
 * nothing.
 */
package com.lanrinor.screenshot.layer;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * 基础层
 */

public class BasicLayer extends BaseLayer {
    /**
     * 基础层的图片
     */
    Bitmap bitmap;

    /**
     * 构造方法
     */
    public BasicLayer() {
        // The bitmap stays unset here, so assign it before drawScreen runs.
        super(null, -1L);
    }

    /**
     * 绘图
     *
     * @param canvas 画布
     */
    @Override
    public void drawScreen(Canvas canvas) {
        // Drawn at the origin with no Paint.
        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    /**
     * 绘制到原图上
     *
     * @param canvas 画布
     */
    @Override
    public void drawBase(Canvas canvas) {
    }

    @Override
    public void drawExport(Canvas canvas) {
    }

}
