/*
 * Reports a preload attempt for the comic plugin runtime, passing startTime through. When
 * NetworkUtil.h returns true, it then starts an offline HTML update for package "354" and sends
 * the result to a PreloadCallback for the process.
 */
package unnamed;

import com.lanrinor.app.VipPreloadComicProcess;
import com.tencent.biz.common.offline.HtmlOffline;
import com.tencent.mobileqq.utils.NetworkUtil;

import cooperation.comic.utils.PreloadSuccessRateReporter;

import mqq.app.AppRuntime;
import mqq.app.MobileQQ;

public class PreloadOfflineUpdateRunnable implements Runnable {

    final VipPreloadComicProcess process;
    final long startTime;

    public PreloadOfflineUpdateRunnable(VipPreloadComicProcess process, long startTime) {
        this.process = process;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        AppRuntime appRuntime = MobileQQ.sMobileQQ.waitAppRuntime(null).getAppRuntime("comic_plugin.apk");
        PreloadSuccessRateReporter.a(appRuntime, 1, 2, startTime);
        // The report is sent before this check, so it goes out even when the update is skipped.
        if (!NetworkUtil.h(MobileQQ.sMobileQQ)) {
            return;
        }
        HtmlOffline.a();
        HtmlOffline.b("354", appRuntime, true, new PreloadCallback(process));
    }
}
