package com.lanrinor.widget;

import android.view.View;

/**
 * Told when a history cover is pressed or released.
 */
public interface VipComicHistoryImageView$OnPressStateChangedListener {
    void onPressStateChanged(View view, boolean pressed);
}
