/*
 * Base for undo and redo state holders, compared by layer id only.
 */
package com.lanrinor.screenshot.rollback;

/**
 * 状态类的基础类
 */

public class LayerBasicInfo {
    /**
     * 图层ID
     */
    public long layerId;

    @Override
    public boolean equals(Object info) {
        // Instances of any subclass with the same layerId compare equal.
        return this == info || info != null && info instanceof LayerBasicInfo && this.layerId == ((LayerBasicInfo) info).layerId;
    }
}
