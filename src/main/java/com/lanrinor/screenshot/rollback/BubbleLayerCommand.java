package com.lanrinor.screenshot.rollback;

import com.lanrinor.screenshot.layer.BubbleLayer;

/**
 * 对话气泡层撤销重做状态的持有者
 */

public class BubbleLayerCommand extends LayerCommand {
    /**
     * 构造方法
     * @param layer 目标图层
     */
    public BubbleLayerCommand(BubbleLayer layer) {
        // No snapshot is set here; both infos stay null until setNextInfo or setInfos.
        super(layer);
    }

    /**
     * 构造方法
     * @param layer 目标图层
     * @param nextInfo 要设定的状态持有者
     */
    public BubbleLayerCommand(BubbleLayer layer, BubbleLayerBasicInfo nextInfo) {
        // The given snapshot becomes nextInfo; previousInfo stays null.
        super(layer, nextInfo);
    }
}
