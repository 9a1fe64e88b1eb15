/*
 * Stand-in for the host app's VIP pay page (com.tencent.mobileqq.vas.VasH5PayUtil): there is no
 * pay page here and nothing is ever paid, so opening it does nothing. Only the members the
 * plug-in calls.
 */
package com.tencent.mobileqq.vas;

import android.app.Activity;

public class VasH5PayUtil {
    /** Would open the host's pay page for the service (aid, service code, months); unpaid here. */
    public static void openH5Pay(Activity activity, String aid, String serviceCode, int months, boolean autoPay, boolean showMonths, int requestCode) {
    }
}
