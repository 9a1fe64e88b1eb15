/*
 * Stand-in for the host app's list view (com.tencent.widget.XListView): a ListView that also
 * takes the host's item click listener (its parent argument is not given here).
 */
package com.tencent.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class XListView extends ListView {
    public XListView(Context context) {
        super(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnItemClickListener(final AdapterView.OnItemClickListener listener) {
        super.setOnItemClickListener(listener == null ? null : new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                listener.onItemClick(null, view, position, id);
            }
        });
    }

    /** Selects position with its bottom edge y pixels above the list's bottom. */
    public void setSelectionFromBottom(int position, int y) {
        View child = getChildAt(0);
        int height = child != null ? child.getHeight() : 0;
        setSelectionFromTop(position, getHeight() - y - height);
    }

    /** This list does not over-scroll, so there is nothing to spring back. */
    public void springBack() {
    }

    public boolean isOverScrolled() {
        return false;
    }
}
