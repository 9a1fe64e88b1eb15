/*
 * Undoes or redoes a change to a layer by restoring one of two snapshots through the layer's
 * restoreState. The old and new snapshots are supplied through the constructor or the setters
 * before undo or redo runs.
 */
package com.lanrinor.screenshot.rollback;

import com.lanrinor.screenshot.layer.BaseLayer;

public abstract class LayerCommand implements DoodleCommand {

    BaseLayer layer;
    LayerBasicInfo oldInfo, newInfo;

    public LayerCommand(BaseLayer layer) {
        this.layer = layer;
    }

    public LayerCommand(BaseLayer layer, LayerBasicInfo oldInfo) {
        this.layer = layer;
        this.oldInfo = oldInfo;
    }

    public LayerBasicInfo getOldInfo() {
        return oldInfo;
    }

    public void setNewInfo(LayerBasicInfo info) {
        this.newInfo = info;
    }

    public void setOldInfo(LayerBasicInfo info) {
        this.oldInfo = info;
    }

    public void setInfos(LayerBasicInfo oldInfo, LayerBasicInfo newInfo) {
        setOldInfo(oldInfo);
        setNewInfo(newInfo);
    }

    public BaseLayer getLayer() {
        return layer;
    }

    @Override
    public void undo() {
        // If a snapshot was never set, restoreState receives null.
        layer.restoreState(oldInfo);
    }

    @Override
    public void redo() {
        layer.restoreState(newInfo);
    }
}
