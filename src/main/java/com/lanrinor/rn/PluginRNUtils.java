/*
 * Static helpers for the plugin's React Native code. They compute a device support level from SDK
 * and CPU architecture, a 31-bit string hash used to turn a session key into a request token, and
 * a pipe-separated time-cost report sent through DcReportUtil.
 */
package com.lanrinor.rn;

import android.os.Build;

import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.statistics.DcReportUtil;
import com.tencent.qphone.base.util.QLog;

import cooperation.qzone.Native;

import mqq.app.AppRuntime;

/**
 * 插件RN相关工具类
 */
public class PluginRNUtils {

    public static String TAG = "PluginRNUtils";

    /***
     * 拿到支持等级
     */
    public static int getSupportLevel() {
        int structVersion = Native.getCpuArch();
        // Returns 1 below SDK 16; otherwise 0 when the architecture code is 0 or 3, and 2 for any
        // other code.
        int supportLevel = 1;
        if (Build.VERSION.SDK_INT < 16) { //版本号小于16肯定是不支持的，
            supportLevel = 1;
        } else {
            if (structVersion == 0 || structVersion == 3) {
                supportLevel = 0;
            } else {
                supportLevel = 2;
            }

        }
        return supportLevel;
    }




    public static long hashString(String str) {
        long hash = 5381;
        int len = str.length();
        for (int i = 0; i < len; i++) {
            // Each step computes hash * 33 + ch; for "a" (97) that gives 5381 * 33 + 97 = 177670.
            // An empty string returns 5381.
            hash += (hash << 5) + str.charAt(i);
        }

        // Keeps the low 31 bits, so the result is non-negative and fits in an int.
        return hash & 0x7fffffff;
    }

    /**
     * 上报RN耗时
     *
     * @param app
     * @param eachScenceParams 最多6个扩充字段
     */
    public static void reportTimeCost(AppRuntime app, int source, int op, int status, long msgKey, long msgOffset, long extraCommand, long openPluginCommand, long otherTime, long costorder,
                                      long r2opencost, long r2logincost, String... eachScenceParams) {
        StringBuilder sb = new StringBuilder();
        sb.append(source + "|");
        sb.append(op + "|");
        sb.append(status + "|");
        sb.append(msgKey + "|");
        sb.append(msgOffset + "|");
        sb.append(extraCommand + "|");
        sb.append(openPluginCommand + "|");
        sb.append(otherTime + "|");
        sb.append(costorder + "|");
        sb.append(r2opencost + "|");
        // The last fixed field has no trailing bar; each extra field below adds its own leading
        // bar.
        sb.append(r2logincost + "");

        String[] copyEachScenceParams = new String[6];
        // Values beyond six are dropped, and missing ones stay null.
        int copyLength = Math.min(copyEachScenceParams.length, eachScenceParams.length); //一共扩充6个字段

        System.arraycopy(eachScenceParams, 0, copyEachScenceParams, 0, copyLength);

        //下面每个字段从12开始
        for (int i = 0; i < copyEachScenceParams.length; i++) {
            // Nulls become empty fields, so the line always ends with exactly six extra slots; two
            // values "x" and "y" give "...|<r2logincost>|x|y||||".
            if (copyEachScenceParams[i] == null) {
                sb.append("|");
            } else {
                sb.append("|" + copyEachScenceParams[i]);
            }
        }

        QQAppInterface qqAppInterface = (app instanceof QQAppInterface) ? (QQAppInterface) app : null;

        if (QLog.isColorLevel())
            QLog.d(TAG, QLog.CLR, "RNTimeCost: " + sb.toString());

        DcReportUtil.report(qqAppInterface, "sendtdbank|b_sng_qqvip_lanrinor|RNTimeCost", sb.toString(), true);
    }
}
