/*
 * Stand-in for the host app's light text view (com.tencent.widget.SimpleTextView): a TextView.
 */
package com.tencent.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SimpleTextView extends TextView {
    public SimpleTextView(Context context) {
        super(context);
    }

    public SimpleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public android.text.TextPaint getTextPaint() {
        return getPaint();
    }
}
