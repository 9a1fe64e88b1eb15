package com.lanrinor.screenshot.layer;

import android.graphics.Canvas;

/**
 * 定义基础图层的基础绘图操作
 */
public interface LayerAction {
    /**
     * 绘图（屏幕上，显示坐标）
     *
     * @param canvas 画布
     */
    void drawScreen(Canvas canvas);

    /**
     * 绘制到原图上（原图坐标）
     *
     * @param canvas 画布
     */
    void drawBase(Canvas canvas);

    /**
     * 绘制到导出图上（导出坐标）
     *
     * @param canvas 画布
     */
    void drawExport(Canvas canvas);
}
