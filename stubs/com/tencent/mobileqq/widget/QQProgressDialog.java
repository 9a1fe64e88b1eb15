/*
 * Stand-in for the host app's progress dialog (com.tencent.mobileqq.widget.QQProgressDialog): a
 * plain ProgressDialog. Only the members the plug-in calls.
 */
package com.tencent.mobileqq.widget;

import android.app.ProgressDialog;
import android.content.Context;

public class QQProgressDialog extends ProgressDialog {
    /** The dialog for the context, shown below a title bar of the given height. */
    public QQProgressDialog(Context context, int titleBarHeight) {
        super(context);
    }

    /** The dialog for the context, with the plug-in's resources from the second context. */
    public QQProgressDialog(Context context, Context pluginContext) {
        super(context);
    }
}
