/*
 * Stand-in for the host app's expandable list view (com.tencent.widget.XExpandableListView): an
 * ExpandableListView.
 */
package com.tencent.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class XExpandableListView extends ExpandableListView {
    public XExpandableListView(Context context) {
        super(context);
    }

    public XExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** This list has no pull-to-refresh header, so it is never visible. */
    public boolean isOverscrollHeadVisiable() {
        return false;
    }
}
