/*
 * Stand-in for the host app's toast (com.tencent.mobileqq.widget.QQToast): an android.widget.Toast.
 * The icon type is taken and not shown. Only the members the plug-in calls.
 */
package com.tencent.mobileqq.widget;

import android.content.Context;
import android.widget.Toast;

public class QQToast {
    private final Toast mToast;

    private QQToast(Context context, CharSequence text, int duration) {
        this.mToast = Toast.makeText(context, text, duration);
    }

    public static QQToast makeText(Context context, int type, CharSequence text, int duration) {
        return new QQToast(context, text, duration);
    }

    public static QQToast makeText(Context context, CharSequence text, int duration) {
        return new QQToast(context, text, duration);
    }

    public Toast show() {
        this.mToast.show();
        return this.mToast;
    }

    /** Shows the toast below a title bar of the given height. */
    public Toast show(int titleBarHeight) {
        return show();
    }

    public static QQToast a(Context context, int type, CharSequence text, int duration) {
        return makeText(context, type, text, duration);
    }

    public static QQToast a(Context context, CharSequence text, int duration) {
        return makeText(context, text, duration);
    }

    public Toast a() {
        return show();
    }

    public Toast b(int titleBarHeight) {
        return show(titleBarHeight);
    }
}
