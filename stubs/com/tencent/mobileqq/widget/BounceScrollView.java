/*
 * Stand-in for the host app's bouncing scroll view (com.tencent.mobileqq.widget.BounceScrollView):
 * a plain ScrollView.
 */
package com.tencent.mobileqq.widget;

public class BounceScrollView extends android.widget.ScrollView {
    public BounceScrollView(android.content.Context context) {
        super(context);
    }

    public BounceScrollView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
