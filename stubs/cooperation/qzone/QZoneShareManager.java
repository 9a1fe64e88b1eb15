/*
 * Stand-in for the host app's share-to-QZone entry (cooperation.qzone.QZoneShareManager): a plain
 * stand-in; there is no QZone here, so nothing is shared and false is returned.
 */
package cooperation.qzone;

import android.app.Activity;
import android.os.Bundle;

import mqq.app.AppRuntime;

public class QZoneShareManager {
    public static boolean shareToQzone(AppRuntime app, Activity activity, Bundle params, Object listener, int requestCode) {
        return false;
    }
}
