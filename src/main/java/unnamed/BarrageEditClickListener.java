/*
 * Opens the barrage editor when the bottom bar is tapped, behind several guards. Taps are ignored
 * while the activity is switching or its reader menu is showing. Taps closer than 1.5 seconds to
 * the last accepted one are dropped. A page that is still loading or shows an ad gets a toast
 * instead of the editor; otherwise the editor is shown and the open is reported.
 */
package unnamed;

import android.view.View;

import com.lanrinor.Manager.VipComicPluginManager;
import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import com.lanrinor.activity.reader.VipComicReadingState;
import com.lanrinor.widget.reader.VipComicReaderBottomBar;
import com.tencent.qphone.base.util.QLog;

import cooperation.comic.VipComicReportUtils;
import com.lanrinor.R;

public class BarrageEditClickListener implements View.OnClickListener {
    final VipComicReaderBottomBar bar;
    public BarrageEditClickListener(final VipComicReaderBottomBar bar) { this.bar = bar; }

    @Override
    public void onClick(View view) {
        if (VipComicReaderBottomBar.getReadingActivity(bar).mIsSwitching ||
                (VipComicReaderBottomBar.getReadingActivity(bar).mReaderMenu != null && VipComicReaderBottomBar.getReadingActivity(bar).mReaderMenu.isShowing())) {
            return;
        }
        long now = System.currentTimeMillis();
        if (QLog.isColorLevel()) {
            QLog.d("VipComicReaderBottomBar", QLog.CLR, "barrageEdit onClick() time stamp = " + (now - VipComicReaderBottomBar.getLastSendTime(bar)));
        }
        // Throttle example: with the last accepted tap at 10000 ms, a tap at 11000 ms (gap 1000)
        // is ignored and one at 11600 ms (gap 1600) passes.
        if (now - VipComicReaderBottomBar.getLastSendTime(bar) > 1500L)
        {
            // The timestamp is stored before the loading and ad check, so a tap refused with a
            // toast still starts a new 1.5 second window.
            VipComicReaderBottomBar.setLastSendTime(bar, now);
            if ((VipComicReaderBottomBar.getReadingActivity(bar).mReadingState.isLoading) || (VipComicReaderBottomBar.getReadingActivity(bar).mReadingState.currentPicHasAd))
            {
                VipComicPluginManager.getInstance().showToast(bar.getResources().getString(R.string.not_allow_send_danmu), 1);
                return;
            }

            VipComicReaderBottomBar.getReadingActivity(bar).getWindow().setFlags(1024, 1024);
            VipComicReaderBottomBar.getBarrageEditHelper(bar).show();
            VipComicReadingState state = VipComicReaderBottomBar.getReadingActivity(bar).mReadingState;

            // Report fields are section id, picture id and the read-mode string, sent only after
            // the editor is shown.
            VipComicReportUtils.report(VipComicReaderBottomBar.getReadingActivity(bar).pluginRuntime, "3015", "2", "40100", state.comicId, new String[] { state.getCurrentSectionId(), state.currentPicId, VipComicBaseReadingActivity.buildReportModeString(state, VipComicReaderBottomBar.getReadingActivity(bar).mReadMode) });
        }
    }
}
