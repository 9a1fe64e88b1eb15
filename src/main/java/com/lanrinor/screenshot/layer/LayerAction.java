package com.lanrinor.screenshot.layer;

import android.graphics.Canvas;

/**
 * 定义基础图层的基础绘图操作
 */
public interface LayerAction {
    /**
     * 绘图
     *
     * @param canvas 画布
     */
    void draw(Canvas canvas);

    /**
     * 绘制上浮图
     *
     * @param canvas 画布
     */
    void drawOverlay(Canvas canvas);

    /**
     * 绘制选中框
     *
     * @param canvas 画布
     */
    void drawSelection(Canvas canvas);
}
