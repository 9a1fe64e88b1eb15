/*
 * Stand-in for the host app's account runtime (mqq.app.AppRuntime). The account comes from the
 * system property "comic.account" (default: the local test account 10000). A runtime that the
 * host's loader creates registers under its module id when it is created, for getAppRuntime(String).
 * Only the members the plug-in calls.
 */
package mqq.app;

import android.os.Bundle;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import mqq.manager.Manager;

public class AppRuntime {
    private static final Map<String, AppRuntime> sModuleRuntimes = new ConcurrentHashMap<String, AppRuntime>();
    private MobileQQ mApplication;

    public AppRuntime() {
    }

    public AppRuntime(MobileQQ application) {
        this.mApplication = application;
    }

    public MobileQQ getApplication() {
        return this.mApplication != null ? this.mApplication : MobileQQ.sMobileQQ;
    }

    public String getAccount() {
        return System.getProperty("comic.account", "10000");
    }

    public long getLongAccountUin() {
        try {
            return Long.parseLong(getAccount());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** The runtime's module id; null for the account's main runtime. */
    public String getModuleId() {
        return null;
    }

    /** The runtime of a loaded module, or null when no such module runs. */
    public AppRuntime getAppRuntime(String moduleId) {
        return moduleId == null ? null : sModuleRuntimes.get(moduleId);
    }

    /** Runs the intent's servlet on the messaging stand-in (see MSFServlet). */
    public void startServlet(NewIntent intent) {
        MSFServlet.start(intent);
    }

    /** The host's own managers: only the ticket manager (2) stands in here. */
    public Manager getManager(int index) {
        return index == 2 ? new mqq.manager.TicketManager() : null;
    }

    protected void onCreate(Bundle savedInstanceState) {
        if (getModuleId() != null) {
            sModuleRuntimes.put(getModuleId(), this);
        }
    }

    protected void onDestroy() {
        if (getModuleId() != null) {
            sModuleRuntimes.remove(getModuleId(), this);
        }
    }

    protected void onRunningBackground() {
    }

    protected void onRunningForeground() {
    }
}
