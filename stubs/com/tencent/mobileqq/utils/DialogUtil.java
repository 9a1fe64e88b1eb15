/*
 * Stand-in for the host app's dialog factory (com.tencent.mobileqq.utils.DialogUtil), under both of
 * the names the plug-in calls (createCustomDialog, createDialog and a). The full form takes the title, the
 * message, the negative (left) and positive (right) button texts, then the positive and the
 * negative listener. Only the members the plug-in calls.
 */
package com.tencent.mobileqq.utils;

import android.content.Context;
import android.content.DialogInterface;

public class DialogUtil {
    public static QQCustomDialog createCustomDialog(Context context, int type) {
        return new QQCustomDialog(context, type);
    }

    public static QQCustomDialog createCustomDialog(Context context, int type, String title, String message, String negativeText, String positiveText,
            DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        QQCustomDialog dialog = new QQCustomDialog(context, type).setTitle(title).setMessage(message);
        if (negativeText != null) dialog.setNegativeButton(negativeText, negativeListener);
        if (positiveText != null) dialog.setPositiveButton(positiveText, positiveListener);
        return dialog;
    }

    public static QQCustomDialog createDialog(Context context, int type) {
        return createCustomDialog(context, type);
    }

    public static QQCustomDialog createDialog(Context context, int type, String title, String message, String negativeText, String positiveText,
            DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        return createCustomDialog(context, type, title, message, negativeText, positiveText, positiveListener, negativeListener);
    }

    public static QQCustomDialog a(Context context, int type) {
        return createCustomDialog(context, type);
    }

    public static QQCustomDialog a(Context context, int type, String title, String message, String negativeText, String positiveText,
            DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        return createCustomDialog(context, type, title, message, negativeText, positiveText, positiveListener, negativeListener);
    }

    /** A shown dialog asking the user: settings (positive) or cancel (negative). */
    public static QQCustomDialog a(Context context, String title, String message, DialogInterface.OnDismissListener dismissListener,
            DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        QQCustomDialog dialog = createCustomDialog(context, 230, title, message, "取消", "设置", positiveListener, negativeListener);
        dialog.setOnDismissListener(dismissListener);
        dialog.show();
        return dialog;
    }
}
