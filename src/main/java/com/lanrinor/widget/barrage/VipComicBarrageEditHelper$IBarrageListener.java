/*
 * Callbacks for barrage editing: cancel, colour change and submitted text.
 */
package com.lanrinor.widget.barrage;

public interface VipComicBarrageEditHelper$IBarrageListener {
    void onCancel();

    void onColorChanged(int exColorId, boolean isShowBottom);

    void onSubmit(String content);
}
