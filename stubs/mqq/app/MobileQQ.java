/*
 * Stand-in for the host app's application base (mqq.app.MobileQQ): the host process object that
 * holds the account's runtime. Only the members the plug-in calls.
 */
package mqq.app;

import android.app.Application;

public class MobileQQ extends Application {
    public static MobileQQ sMobileQQ;

    @Override
    public void onCreate() {
        super.onCreate();
        sMobileQQ = this;
    }
}
