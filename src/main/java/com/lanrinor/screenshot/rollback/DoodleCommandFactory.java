/*
 * Creates undo and redo commands from a single lazily built instance. Layer commands are chosen by
 * the layer's runtime type, and screenshot and save commands are built directly from their
 * arguments.
 */
package com.lanrinor.screenshot.rollback;

import android.graphics.RectF;

import com.lanrinor.screenshot.layer.BaseLayer;
import com.lanrinor.screenshot.layer.BubbleLayer;
import com.lanrinor.screenshot.layer.LineLayer;
import com.lanrinor.screenshot.layer.MosaicLayer;
import com.lanrinor.screenshot.ui.VipComicDoodleView;

public class DoodleCommandFactory {

    private static volatile DoodleCommandFactory instance;

    private DoodleCommandFactory() {
    }

    public static DoodleCommandFactory getInstance() {
        // Double-checked locking: the volatile field makes a fully built instance visible to
        // threads that skip the lock, and the second null check inside the lock stops two threads
        // from each creating one.
        if (instance == null) {
            synchronized (DoodleCommandFactory.class) {
                if (instance == null) {
                    instance = new DoodleCommandFactory();
                }
            }
        }
        return instance;
    }

    public LayerCommand createLayerCommand(BaseLayer layer, boolean needLayerBasicInfo) {
        if (layer != null) {
            if (layer instanceof BubbleLayer) {
                BubbleLayer bubbleLayer = (BubbleLayer) layer;
                // With needLayerBasicInfo set, the bubble's current state becomes the command's
                // old snapshot; without it, the command starts with no snapshot.
                return needLayerBasicInfo ? new BubbleLayerCommand(bubbleLayer, bubbleLayer.getCurrentState()) : new BubbleLayerCommand(bubbleLayer);
            } else if (layer instanceof LineLayer || layer instanceof MosaicLayer) {
                // Line and mosaic layers share one command type.
                return new LineLayerCommand(layer);
            }
        }
        // A null layer, or any other layer type, gives null, so callers must check the result.
        return null;
    }

    public ScreenShotCommand createScreenShotCommand(VipComicDoodleView view, RectF oldBounds, RectF newBounds) {
        return new ScreenShotCommand(view, oldBounds, newBounds);
    }

    public SaveCommand createSaveCommand() {
        return new SaveCommand();
    }

}
