/*
 * Stand-in for the host app's toast (com.tencent.mobileqq.widget.QQToast): an android.widget.Toast.
 * The icon type is taken and not shown. Like the host's, it may be shown from any thread: off the
 * main thread it is made and shown on the main thread, and show() gives null. Only the members the
 * plug-in calls.
 */
package com.tencent.mobileqq.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class QQToast {
    private final Context mContext;
    private final CharSequence mText;
    private final int mDuration;

    private QQToast(Context context, CharSequence text, int duration) {
        this.mContext = context;
        this.mText = text;
        this.mDuration = duration;
    }

    public static QQToast makeText(Context context, int type, CharSequence text, int duration) {
        return new QQToast(context, text, duration);
    }

    public static QQToast makeText(Context context, CharSequence text, int duration) {
        return new QQToast(context, text, duration);
    }

    public Toast show() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(this::show);
            return null;
        }
        Toast toast = Toast.makeText(this.mContext, this.mText, this.mDuration);
        toast.show();
        return toast;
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
