/*
 * Stand-in for the host app's plug-in preload reporter (cooperation.comic.PluginPreloadReportUtils):
 * a report is logged, nothing is sent.
 */
package cooperation.comic;

import android.util.Log;

import mqq.app.AppRuntime;

public class PluginPreloadReportUtils {
    public static void reportPreloadExit(AppRuntime runtime, int reason, int count, int state, long aliveTime, String[] extras) {
        Log.d("PluginPreloadReportUtils", "preload exit reason=" + reason + " count=" + count + " state=" + state + " alive=" + aliveTime);
    }
}
