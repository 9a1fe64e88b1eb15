/*
 * Stand-in for the host app's social page helper (cooperation.qzone.QZoneHelper): the social page
 * app is not here, so nothing is published. Only the members the plug-in calls.
 */
package cooperation.qzone;

import android.app.Activity;

public class QZoneHelper {
    /** The signed-in account as the social page sees it. */
    public static class UserInfo {
        private static final UserInfo INSTANCE = new UserInfo();
        public String account;
        public String uin;

        public static UserInfo getInstance() {
            return INSTANCE;
        }
    }

    public static void publishToQzone(Activity activity, UserInfo userInfo, String text, String title, String summary, int requestCode) {
    }

    public static void shareImageToQZone(Activity activity, UserInfo userInfo, String imageUrl, String title, String summary, int requestCode) {
    }
}
