/*
 * Stand-in for the host app's BounceScrollView (com.tencent.mobileqq.widget.BounceScrollView). Only the members the plug-in calls.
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
