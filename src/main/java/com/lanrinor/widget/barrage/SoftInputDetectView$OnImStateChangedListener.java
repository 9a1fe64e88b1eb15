package com.lanrinor.widget.barrage;

/**
 * Told when the soft keyboard shows or hides, with the keyboard's height.
 */
public interface SoftInputDetectView$OnImStateChangedListener {
    void onImStateChanged(boolean shown, int height);
}
