/*
 * Stand-in for the host app's bottom action sheet (com.tencent.widget.ActionSheet): a dialog at
 * the bottom of the screen showing the content view the caller gives. Only the members the
 * plug-in calls.
 */
package com.tencent.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class ActionSheet extends Dialog {
    public ActionSheet(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void setActionContentView(View view, ViewGroup.LayoutParams params) {
        if (params != null) setContentView(view, params);
        else setContentView(view);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
