/*
 * Holds a snapshot of a bubble layer's placement, geometry, stroke, text and style, for undo and
 * redo to restore. Two snapshots are equal when the base fields, every geometric value, the text,
 * the bubble info and the style index all match.
 */
package com.lanrinor.screenshot.rollback;

import android.graphics.PointF;
import android.text.TextUtils;

import com.lanrinor.screenshot.data.BubbleBasicInfo;
import com.lanrinor.screenshot.utils.DoodleUtil;

public class BubbleLayerBasicInfo extends LayerBasicInfo {

    // 位置
    public PointF position = new PointF();
    // 旋转角度
    public float rotation;
    // 水平缩放系数
    public float scaleX;
    // 垂直缩放系数
    public float scaleY;
    // 水平偏移
    public float skewX;
    // 垂直偏移
    public float skewY;
    // 边框
    public float strokeWidth;
    // 显示内容
    public String text;
    // 气泡信息
    public BubbleBasicInfo basicInfo;
    // 气泡编号
    public int styleIndex;

    /**
     * With no arguments every number is zero, position is (0, 0), and text and basicInfo are null.
     */
    public BubbleLayerBasicInfo() {
    }

    public BubbleLayerBasicInfo(PointF position, float rotation, float scaleX, float scaleY, float skewX, float skewY, float strokeWidth, String text, BubbleBasicInfo basicInfo, int styleIndex, long layerId) {
        setValues(position, rotation, scaleX, scaleY, skewX, skewY, strokeWidth, text, basicInfo, styleIndex, layerId);
    }

    public void setValues(PointF position, float rotation, float scaleX, float scaleY, float skewX, float skewY, float strokeWidth, String text, BubbleBasicInfo basicInfo, int styleIndex, long layerId) {
        // A null position keeps the previous point; otherwise its coordinates are copied into this
        // object's own PointF.
        if (position != null) {
            this.position.set(position);
        }
        this.rotation = rotation;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.skewX = skewX;
        this.skewY = skewY;
        this.strokeWidth = strokeWidth;
        // The text and basicInfo references are stored as given, not copied.
        this.text = text;
        this.basicInfo = basicInfo;
        this.styleIndex = styleIndex;
        this.layerId = layerId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || !(o instanceof BubbleLayerBasicInfo)) {
            return false;
        }
        BubbleLayerBasicInfo info = (BubbleLayerBasicInfo) o;
        // The float fields are compared through the DoodleUtil helpers, and text through
        // TextUtils.equals, which accepts a null on either side.
        return super.equals(o) &&
                DoodleUtil.isSamePoint(position, info.position) &&
                DoodleUtil.isEqualFloat(rotation, info.rotation) &&
                DoodleUtil.isEqualFloat(scaleX, info.scaleX) &&
                DoodleUtil.isEqualFloat(scaleY, info.scaleY) &&
                DoodleUtil.isEqualFloat(skewX, info.skewX) &&
                DoodleUtil.isEqualFloat(skewY, info.skewY) &&
                DoodleUtil.isEqualFloat(strokeWidth, info.strokeWidth) &&
                TextUtils.equals(text, info.text) &&
                ((basicInfo != null && basicInfo.equals(info.basicInfo)) ||
                        (info.basicInfo != null && info.basicInfo.equals(basicInfo))) &&
                styleIndex == info.styleIndex;
    }
}
