/*
 * Gives a drawable layer its shared state: an origin matrix and a transform matrix, each with a
 * cached inverse, plus an enabled flag, an id, bounds and the view it draws into. Subclasses
 * handle touches while the layer is enabled and report what happens by calling the protected
 * notify methods. Each notify method passes its event to every registered listener in the order
 * they were added. The default hooks do nothing: touches are not consumed, saveState returns null
 * and restoreState and onReset are empty, so a subclass overrides only the ones it needs.
 */
package com.lanrinor.screenshot.layer;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.lanrinor.screenshot.rollback.LayerBasicInfo;
import com.lanrinor.screenshot.ui.VipComicDoodleView;
import com.lanrinor.screenshot.utils.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseLayer implements LayerAction {

    /**
     * Hears a layer's events; each is sent by the notify method named beside it.
     */
    public interface OnLayerEventListener {
        /** notifyLayerAdded: the layer was confirmed into the picture. */
        void onLayerConfirmed(BaseLayer layer, boolean flag);

        /** notifyLayerRemoved: the layer asks to be deleted. */
        void onLayerDeleted(BaseLayer layer, boolean flag);

        /** notifyLayerSelected: the layer was tapped; true when it was already the selected one. */
        void onLayerEdit(BaseLayer layer, boolean flag);

        /** notifyEnabledChanged: the layer was enabled (shown for editing) or disabled. */
        void onLayerShown(BaseLayer layer, boolean flag);

        /** notifyLayerMoved: a move of the layer starts. */
        void onLayerMoveStart(BaseLayer layer, boolean flag);

        /** notifyLayerChanged: true before a change of the layer's state, false after it. */
        void onLayerCommand(BaseLayer layer, boolean flag);

        /** notifyLayerUpdated: a move of the layer ended; true for a layer just added. */
        void onLayerMoveEnd(BaseLayer layer, boolean flag);
    }

    /**
     * Set through setDoodleView rather than the constructor; subclasses read its matrices and
     * bitmaps and call invalidate on it, so it must be set before any touch or draw reaches the
     * layer.
     */
    protected VipComicDoodleView doodleView;

    protected boolean enabled = true;
    // 画板在图片上的区域
    protected RectF bounds = new RectF();
    /**
     * Each matrix is paired with the inverse below it, and the two setters update both members of
     * a pair together, so write these fields only through setOriginMatrix and setTransformMatrix
     * or the pairs fall out of step.
     */
    protected Matrix originMatrix = new Matrix();// 原始矩阵
    protected Matrix originInverse = new Matrix();// 原始矩阵逆
    protected Matrix transformMatrix = new Matrix();// 当前矩阵
    protected Matrix transformInverse = new Matrix();// 当前矩阵逆

    protected long layerId;
    /**
     * Stays null until the first addListener call; every notify method checks for null, so a layer
     * with no listeners fires no events.
     */
    protected List<OnLayerEventListener> listeners;

    public BaseLayer(Matrix originMatrix, long layerId) {
        super();
        // The matrix values are copied, so the caller may reuse its Matrix; a null argument leaves
        // originMatrix as the identity that new Matrix() starts with.
        setOriginMatrix(originMatrix);

        this.layerId = layerId;
    }

    public void setBounds(RectF bounds) {
        // Copies the values, so later changes to the caller's RectF do not move these bounds.
        this.bounds.set(bounds);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        // Listeners hear only real changes, so two calls to setEnabled(false) in a row send a
        // single onLayerShown event.
        if (this.enabled != enabled) {
            this.enabled = enabled;
            notifyEnabledChanged(this, this.enabled);
        }
    }

    public void setLayerId(long layerId) {
        this.layerId = layerId;
    }

    public long getLayerId() {
        return layerId;
    }

    /**
     * Returning false tells the caller the event was not consumed; drawing layers override this
     * method.
     */
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    public void setDoodleView(VipComicDoodleView dv) {
        this.doodleView = dv;
    }

    /**
     * 设置当前矩阵
     */
    public void setTransformMatrix(Matrix m) {
        // A null matrix is ignored, and the previous matrix and its inverse are kept.
        if (m != null) {
            transformMatrix.set(m);
            BitmapUtil.invertMatrix(transformMatrix, transformInverse);
        }
    }

    /**
     * 设置原始矩阵
     */
    public void setOriginMatrix(Matrix m) {
        if (m != null) {
            originMatrix.set(m);
            BitmapUtil.invertMatrix(originMatrix, originInverse);
        }
    }

    public void onReset() {
    }

    /**
     * A base layer has no state to save; layers that take part in undo override both this method
     * and restoreState.
     */
    public LayerBasicInfo saveState() {
        return null;
    }

    public void restoreState(LayerBasicInfo info) {
    }

    /**
     * 注册事件
     */
    public synchronized void addListener(OnLayerEventListener listener) {
        // The list is created lazily on the first registration.
        if (listeners == null) {
            listeners = new ArrayList<OnLayerEventListener>();
        }
        // contains compares with equals, so registering the same listener twice still gives one
        // call per event.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Each notify method runs its callback on every listener in registration order, on the thread
     * that calls it, and does nothing when no listener is registered.
     */
    protected final void notifyLayerAdded(BaseLayer layer, boolean arg) {
        if (listeners != null && listeners.size() > 0) {
            for (OnLayerEventListener listener : listeners) {
                listener.onLayerConfirmed(layer, arg);
            }
        }
    }

    protected final void notifyLayerRemoved(BaseLayer layer, boolean arg) {
        if (listeners != null && listeners.size() > 0) {
            for (OnLayerEventListener listener : listeners) {
                listener.onLayerDeleted(layer, arg);
            }
        }
    }

    protected final void notifyLayerSelected(BaseLayer layer, boolean arg) {
        if (listeners != null && listeners.size() > 0) {
            for (OnLayerEventListener listener : listeners) {
                listener.onLayerEdit(layer, arg);
            }
        }
    }

    protected final void notifyEnabledChanged(BaseLayer layer, boolean arg) {
        if (listeners != null && listeners.size() > 0) {
            for (OnLayerEventListener listener : listeners) {
                listener.onLayerShown(layer, arg);
            }
        }
    }

    protected final void notifyLayerMoved(BaseLayer layer, boolean arg) {
        if (listeners != null && listeners.size() > 0) {
            for (OnLayerEventListener listener : listeners) {
                listener.onLayerMoveStart(layer, arg);
            }
        }
    }

    protected final void notifyLayerChanged(BaseLayer layer, boolean arg) {
        if (listeners != null && listeners.size() > 0) {
            for (OnLayerEventListener listener : listeners) {
                listener.onLayerCommand(layer, arg);
            }
        }
    }

    protected final void notifyLayerUpdated(BaseLayer layer, boolean arg) {
        if (listeners != null && listeners.size() > 0) {
            for (OnLayerEventListener listener : listeners) {
                listener.onLayerMoveEnd(layer, arg);
            }
        }
    }
}
