/*
 * Handles a double tap on the download list title. When the list is scrolled down, it scrolls back
 * to the top, schedules a message on the activity's handler and records in the account's shared
 * preferences that the double tap has been used.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.lanrinor.activity.VipComicMyDownloadBySectionActivity;
import com.lanrinor.app.VipComicConst;

public class DownloadTitleDoubleTapListener extends GestureDetector.SimpleOnGestureListener {
    final VipComicMyDownloadBySectionActivity activity;

    private DownloadTitleDoubleTapListener(VipComicMyDownloadBySectionActivity vipcomicmydownloadbysectionactivity) {
        activity = vipcomicmydownloadbysectionactivity;
    }

    public DownloadTitleDoubleTapListener(VipComicMyDownloadBySectionActivity vipcomicmydownloadbysectionactivity, DownloadQueryTask downloadquerytask) {
        this(vipcomicmydownloadbysectionactivity);
    }

    @Override
    @TargetApi(9)
    public boolean onDoubleTap(MotionEvent motionevent) {
        // Nothing happens while the first row is already visible, but the tap is still consumed by
        // returning true.
        if (activity.listView != null && activity.listView.getFirstVisiblePosition() > 0) {
            activity.listView.smoothScrollToPosition(0);
            VipComicMyDownloadBySectionActivity.getHandler(activity).sendEmptyMessageDelayed(5, 100L);
            // Mode 4 is Context.MODE_MULTI_PROCESS, and the preferences file name comes from the
            // current account.
            SharedPreferences.Editor editor = activity.pluginRuntime.getApplication().getSharedPreferences(VipComicConst.getAccountFileName(), 4).edit();
            // apply() exists from API 9 and writes asynchronously; older platforms fall back to
            // the blocking commit().
            if (Build.VERSION.SDK_INT >= 9) {
                editor.putBoolean("comic_title_double_tap_shown", true).apply();
            } else {
                editor.putBoolean("comic_title_double_tap_shown", true).commit();
            }
        }
        return true;
    }
}
