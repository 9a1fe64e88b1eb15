/*
 * Supplies screen-based pixel sizes for the doodle screen by converting dp values with the default
 * display's density. It also gives default bitmap dimensions and insets for when no bitmap is
 * present. Most static fields call dpToPx during class initialisation, so the first use of the
 * class queries the application's WindowManager and needs the application object to exist.
 */
package com.lanrinor.screenshot.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.qphone.base.util.QLog;

import cooperation.comic.VipComicJumpActivity;

public class DoodleConstant {

    //
    // auto calc by screen
    //
    private static DisplayMetrics displayMetrics;

    /**
     * Reads the default display's metrics on the first call and reuses them afterwards; every dp
     * conversion and the screen-width query depend on this object.
     */
    public static DisplayMetrics getDisplayMetrics() {
        if (displayMetrics == null) {
            synchronized (DoodleConstant.class) {
                if (displayMetrics == null) {
                    Display display = ((WindowManager) BaseApplicationImpl.getApplication().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                    displayMetrics = new DisplayMetrics();
                    display.getMetrics(displayMetrics);
                }
            }
        }
        return displayMetrics;
    }

    public static final String shareSource = VipComicJumpActivity.buildJumpParam("comicPicShare", "1027", null, null, "354", null, null);

    public final static int strokeWidth = DoodleConstant.dpToPx(3);
    public final static int defaultPadding = DoodleConstant.dpToPx(30);

    public final static int smallSpacing = DoodleConstant.dpToPx(20);// smallside spacing

    public final static int dividerWidth = DoodleConstant.dpToPx(1);

    public static int dpToPx(float dp) {

        // Rounds to the nearest pixel by adding 0.5 before truncating: at density 3, 117.8 dp
        // gives 353.4 + 0.5, which is stored as 353.
        return (int) (getDisplayMetrics().density * dp + 0.5f);
    }

    public static float dpToPxFloat(float dp) {

        return getDisplayMetrics().density * dp;
    }

    // cut canvas information
    public static int defaultBitmapWidth = dpToPx(160f);
    public static int defaultBitmapHeight = dpToPx(117.8f);
    public static int rectMargin = dpToPx(14f);
    public static int cornerRadius = dpToPx(15f);
    public static int borderInset = dpToPx(25.2f);
    /**
     * Computed once during class initialisation from the fields above, which must stay declared
     * before it. Reassigning defaultBitmapWidth or borderInset later does not update it. At
     * density 2 it is 320 - 2 * 50 = 220.
     */
    public static int innerWidth = defaultBitmapWidth - borderInset * 2;
    public static int innerHeight = defaultBitmapHeight - borderInset * 2;


    public static RectF getBitmapRect(Bitmap bitmap) {
        RectF result = new RectF();
        // Insets the bitmap, or the default size when bitmap is null, by borderInset on every
        // side. At density 2 a null bitmap gives (50, 50, 270, 186).
        result.set(borderInset, borderInset, getBitmapWidth(bitmap) - borderInset, getBitmapHeight(bitmap) - borderInset);
        return result;
    }

    public static int getBitmapWidth(Bitmap bitmap) {
        return bitmap == null ? defaultBitmapWidth : bitmap.getWidth();
    }

    public static int getBitmapHeight(Bitmap bitmap) {
        return bitmap == null ? defaultBitmapHeight : bitmap.getHeight();
    }

    private static int screenHeight;
    private static int screenWidth;
    private static float screenDensity;
    /**
     * 获取手机屏幕的宽度 单位：像素
     * @return int
     */
    public static synchronized int getScreenWidth() {
        // Zero means the size has not been read yet, so the metrics are copied on the first call;
        // initScreenInfo is reached only under this method's lock.
        if (screenWidth == 0) {
            initScreenInfo();
        }
        return screenWidth;
    }


    private static void initScreenInfo() {
        screenWidth = getDisplayMetrics().widthPixels;
        screenHeight = getDisplayMetrics().heightPixels;
        screenDensity = getDisplayMetrics().density;
        if (QLog.isColorLevel()) {
            QLog.i("DoodleConstant",QLog.CLR,"width = " + screenWidth + " , height = " +screenHeight  + " , mScreenDensity = " + screenDensity);
        }
    }
}
