package com.lanrinor.widget.barrage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Root of the barrage editor: its height shrinks while the soft keyboard is up, so comparing it
 * with the tallest height seen tells whether the keyboard is shown and how tall it is.
 */
public class SoftInputDetectView extends RelativeLayout {
    // A drop of more than this part of the full height counts as a keyboard.
    private static final float KEYBOARD_RATIO = 0.15f;
    private SoftInputDetectView$OnImStateChangedListener listener;
    private int maxHeight;
    private int detectedHeight;

    public SoftInputDetectView(Context context) {
        super(context);
    }

    public SoftInputDetectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnImStateChangedListener(SoftInputDetectView$OnImStateChangedListener l) {
        this.listener = l;
    }

    /** The height the view has now, which is what the keyboard leaves free. */
    public int getDetectedHeight() {
        return this.detectedHeight;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.detectedHeight = h;
        if (h > this.maxHeight) this.maxHeight = h;
        int keyboardHeight = this.maxHeight - h;
        boolean shown = keyboardHeight > this.maxHeight * KEYBOARD_RATIO;
        if (this.listener != null) this.listener.onImStateChanged(shown, shown ? keyboardHeight : 0);
    }
}
