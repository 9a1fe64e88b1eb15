/*
 * Stand-in for the host app's adapter view base (com.tencent.widget.AdapterView), with its own
 * item click listener type. Only the members the plug-in calls.
 */
package com.tencent.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;

public abstract class AdapterView<T extends Adapter> extends android.widget.AdapterView<T> {
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    public AdapterView(Context context) {
        super(context);
    }

    public AdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdapterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public boolean performItemClick(View view, int position, long id) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(this, view, position, id);
            return true;
        }
        return super.performItemClick(view, position, id);
    }
}
