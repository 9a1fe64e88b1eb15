/*
 * Gives line and mosaic layers a command that uses the inherited snapshot undo and redo.
 */
package com.lanrinor.screenshot.rollback;

import com.lanrinor.screenshot.layer.BaseLayer;

public class LineLayerCommand extends LayerCommand {

    public LineLayerCommand(BaseLayer layer) {
        super(layer);
    }
}
