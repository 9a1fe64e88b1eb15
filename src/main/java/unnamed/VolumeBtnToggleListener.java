/*
 * Menu click listener that flips the runtime's volume-button control flag, saves it as
 * comic_volume_btn_ctrl in the account preferences, refreshes the menu's volume button and reports
 * the change. Nothing happens when the menu has no activity or that activity has no plugin
 * runtime.
 */
package unnamed;

import android.view.View;

import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import com.lanrinor.activity.reader.VipComicReadingState;
import com.lanrinor.app.VipComicConst;
import com.lanrinor.widget.reader.VipComicReaderMenu;

import cooperation.comic.VipComicReportUtils;

public class VolumeBtnToggleListener implements View.OnClickListener {
    final VipComicReaderMenu menu;
    public VolumeBtnToggleListener(final VipComicReaderMenu menu) { this.menu = menu; }

    @Override
    public void onClick(View view) {
        if (VipComicReaderMenu.getActivity(menu) == null || VipComicReaderMenu.getActivity(menu).pluginRuntime == null) return;
        VipComicReaderMenu.getActivity(menu).pluginRuntime.mVolBtnCtrl = !VipComicReaderMenu.getActivity(menu).pluginRuntime.mVolBtnCtrl;
        // The stored value is re-read from mVolBtnCtrl after the flip, so the in-memory flag and
        // the preference match.
        VipComicReaderMenu.getActivity(menu).pluginRuntime.getApplication().getSharedPreferences(VipComicConst.getAccountFileName(), 0).edit().putBoolean("comic_volume_btn_ctrl", VipComicReaderMenu.getActivity(menu).pluginRuntime.mVolBtnCtrl).apply();
        VipComicReaderMenu.refreshVolumeButton(menu);
        VipComicReadingState state = VipComicReaderMenu.getActivity(menu).mReadingState;

        // The last report field is the new state: "2" when volume-button control is now on, "1"
        // when it is off.
        VipComicReportUtils.report(VipComicReaderMenu.getActivity(menu).pluginRuntime, "3015", "2", "200362", state.comicId, new String[] { state.getCurrentSectionId(), VipComicBaseReadingActivity.buildReportModeString(state, VipComicReaderMenu.getActivity(menu).mReadMode), VipComicReaderMenu.getActivity(menu).pluginRuntime.mVolBtnCtrl ? "2" : "1" });
    }
}
