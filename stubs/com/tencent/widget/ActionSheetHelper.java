/*
 * Stand-in for the host app's action sheet factory (com.tencent.widget.ActionSheetHelper).
 */
package com.tencent.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class ActionSheetHelper {
    public static Dialog createDialog(Context context, View view) {
        ActionSheet sheet = new ActionSheet(context);
        if (view != null) sheet.setActionContentView(view, null);
        return sheet;
    }
}
