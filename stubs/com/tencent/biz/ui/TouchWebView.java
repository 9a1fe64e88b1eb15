/*
 * Stand-in for the host app's touch web view (com.tencent.biz.ui.TouchWebView): a CustomWebView
 * that reports its scrolling to a listener. Only the members the plug-in calls.
 */
package com.tencent.biz.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.biz.pubaccount.CustomWebView;

public class TouchWebView extends CustomWebView {
    private OnScrollChangedListener onScrollChangedListener;

    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt, View view);
    }

    public TouchWebView(Context context) {
        super(context);
    }

    public TouchWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.onScrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (this.onScrollChangedListener != null) {
            this.onScrollChangedListener.onScrollChanged(l, t, oldl, oldt, this);
        }
    }
}
