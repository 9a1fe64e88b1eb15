/*
 * Sends a report built from an intent through the web fragment's web view director, which is read
 * from the fragment at run time, not at construction.
 */
package unnamed;

import android.content.Intent;

import com.lanrinor.activity.fragment.VipComicWebFragment;

import cooperation.comic.VipComicReportUtils;

public class ReportIntentTask implements Runnable {
    final VipComicWebFragment fragment;
    final Intent intent;

    public ReportIntentTask(VipComicWebFragment vipcomicwebfragment, Intent intent) {
        fragment = vipcomicwebfragment;
        this.intent = intent;
    }

    @Override
    public void run() {
        VipComicReportUtils.reportFromIntent(intent, fragment.webViewDirector);
    }
}
