/*
 * Watches this image view's drawable state for the pressed flag and reports each press or release
 * to one optional listener.
 */
package com.lanrinor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class VipComicHistoryImageView extends ImageView {

	private boolean pressed;
	private VipComicHistoryImageView$OnPressStateChangedListener pressListener;

	public VipComicHistoryImageView(Context context) {
		super(context);
	}

	public VipComicHistoryImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnPressStateChangedListener(
			VipComicHistoryImageView$OnPressStateChangedListener l) {
		this.pressListener = l;
	}
	
	@Override
	protected void drawableStateChanged() {
		int[] states = getDrawableState();
		boolean isPressed = false;
		if (states != null) {
			for (int st : states) {
				if (st == android.R.attr.state_pressed) {
					isPressed = true;
					break;
				}
			}
		}
		// Comparing with the stored flag means state changes that leave pressed unchanged, such as
		// focus, send no callback.
		if (this.pressed != isPressed) {
			this.pressed = isPressed;
			if (this.pressListener != null) {
				pressListener.onPressStateChanged(this, pressed);
			}
		}
		super.drawableStateChanged();
	}
	
}
