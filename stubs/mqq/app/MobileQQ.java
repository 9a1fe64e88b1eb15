/*
 * Stand-in for the host app's application base (mqq.app.MobileQQ): the host process object that
 * holds the account's runtime. Only the members the plug-in calls.
 */
package mqq.app;

import android.app.Activity;

import com.tencent.qphone.base.util.BaseApplication;

public class MobileQQ extends BaseApplication {
    public static MobileQQ sMobileQQ;
    private AppRuntime mAppRuntime;

    @Override
    public void onCreate() {
        super.onCreate();
        sMobileQQ = this;
    }

    /** The account's main runtime, created on first use. */
    public synchronized AppRuntime waitAppRuntime(Activity activity) {
        if (this.mAppRuntime == null) {
            this.mAppRuntime = new AppRuntime(this);
        }
        return this.mAppRuntime;
    }
}
