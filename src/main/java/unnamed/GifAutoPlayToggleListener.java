/*
 * Menu click listener that flips the runtime's GIF auto-play flag, saves the new value as
 * comic_gif_autoplay_ctrl in the account preferences, redraws the menu button and sends a report.
 * All of this is skipped when the menu has no activity or that activity has no plugin runtime.
 */
package unnamed;

import android.view.View;

import com.lanrinor.activity.reader.VipComicReadingState;
import com.lanrinor.app.VipComicConst;
import com.lanrinor.widget.reader.VipComicReaderMenu;

import cooperation.comic.VipComicHelper;
import cooperation.comic.VipComicReportUtils;

public class GifAutoPlayToggleListener implements View.OnClickListener {
    final VipComicReaderMenu menu;
    public GifAutoPlayToggleListener(final VipComicReaderMenu menu) { this.menu = menu; }
    @Override
    public void onClick(View view) {
        if (VipComicReaderMenu.getActivity(menu) == null || VipComicReaderMenu.getActivity(menu).pluginRuntime == null) return;
        VipComicReaderMenu.getActivity(menu).pluginRuntime.mGifAutoPlay = !VipComicReaderMenu.getActivity(menu).pluginRuntime.mGifAutoPlay;
        // The saved value is read back from mGifAutoPlay after the flip, so the in-memory flag and
        // the preference agree; apply() writes asynchronously.
        VipComicReaderMenu.getActivity(menu).pluginRuntime.getApplication().getSharedPreferences(VipComicConst.getAccountFileName(), 0).edit().putBoolean("comic_gif_autoplay_ctrl",VipComicReaderMenu.getActivity(menu).pluginRuntime.mGifAutoPlay).apply();
        VipComicReaderMenu.refreshGifButton(menu);
        VipComicReadingState state = VipComicReaderMenu.getActivity(menu).mReadingState;

        // Besides section and picture id, this report passes the static from, channel, source,
        // entry and tag values kept on VipComicHelper, plus an empty string.
        VipComicReportUtils.reportWithExtras(VipComicReaderMenu.getActivity(menu).pluginRuntime, "3015", "2", "200691", state.comicId, VipComicHelper.reportFrom, VipComicHelper.reportChannel, VipComicHelper.reportSource, VipComicHelper.reportEntry, VipComicHelper.reportTag, "", new String[]{ state.getCurrentSectionId(), state.currentPicId });
    }
}
