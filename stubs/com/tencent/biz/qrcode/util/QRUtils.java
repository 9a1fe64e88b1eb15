/*
 * Stand-in for the host app's QR code utilities (com.tencent.biz.qrcode.util.QRUtils). Only the
 * members the plug-in calls.
 */
package com.tencent.biz.qrcode.util;

import android.widget.Toast;

import com.tencent.common.app.BaseApplicationImpl;

public class QRUtils {
    /** Shows the host string as a toast (type 0 error, 1 info, 2 success); quiet when the host has no such string. */
    public static void showToast(int type, int resId) {
        try {
            Toast.makeText(BaseApplicationImpl.getContext(), resId, Toast.LENGTH_SHORT).show();
        } catch (RuntimeException e) {
        }
    }

    /** Encodes text as a QR code matrix with zxing (size -1: the smallest the code fits). */
    public static com.google.zxing.common.BitMatrix a(String text, int size) {
        try {
            int side = Math.max(size, 0);
            return new com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, side, side);
        } catch (com.google.zxing.WriterException e) {
            return null;
        }
    }
}
