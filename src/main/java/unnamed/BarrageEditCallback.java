/*
 * Handles the barrage editor's callbacks by keeping the bottom bar's inline input and send button
 * in step with the editor. Submitting does four things: it clears the inline input and hides the
 * send button, switches barrage display on if it was off, sends the text in the bar's current
 * colour, and files a report. Cancelling copies the editor's unsent text back into the bar. A
 * colour change recolours the input and enables or disables sending.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import com.lanrinor.activity.reader.VipComicReadingState;
import com.lanrinor.app.VipComicConst;
import com.lanrinor.widget.barrage.VipComicBarrageEditHelper;
import com.lanrinor.widget.barrage.VipComicBarrageEditHelper$IBarrageListener;
import com.lanrinor.widget.barrage.VipComicBarrageHelper;
import com.lanrinor.widget.reader.VipComicReaderBottomBar;
import com.tencent.common.app.BaseApplicationImpl;

import cooperation.comic.VipComicReportUtils;

public class BarrageEditCallback implements VipComicBarrageEditHelper$IBarrageListener {
    final VipComicReaderBottomBar bar;
    public BarrageEditCallback(final VipComicReaderBottomBar bar) { this.bar = bar; }

    @Override
    public void onSubmit(String barrage)
    {
        VipComicReaderBottomBar.getBarrageInput(bar).setText("");
        VipComicReaderBottomBar.getSendButton(bar).setVisibility(View.GONE);
        // When barrage display was off, it is switched on, the reading activity is refreshed, and
        // 1 is saved under comic_barrage_toggle_config in the account preferences, so sending a
        // barrage also leaves barrages visible.
        if (!VipComicReaderBottomBar.getBarrageEnabled(bar))
        {
            bar.setBarrageToggle(1);
            VipComicBarrageHelper.updateBarrage(VipComicReaderBottomBar.getReadingActivity(bar));
            BaseApplicationImpl.getApplication().getSharedPreferences(VipComicConst.getAccountFileName(), 4).edit().putInt("comic_barrage_toggle_config", 1).apply();
        }
        VipComicBarrageHelper.sendBarrage(VipComicReaderBottomBar.getReadingActivity(bar), barrage, bar.getBarrageColor());
        VipComicReadingState state = VipComicReaderBottomBar.getReadingActivity(bar).mReadingState;
        // Report fields are section id, picture id, barrage length, "0" or "1" from the bar's
        // barrage flag as read at this point, and the read-mode string.
        VipComicReportUtils.report(VipComicReaderBottomBar.getReadingActivity(bar).pluginRuntime, "3015", "2", "40040", state.comicId, new String[] { state.getCurrentSectionId(), state.currentPicId, String.valueOf(barrage.length()), VipComicReaderBottomBar.getBarrageEnabled(bar) ? "0" : "1", VipComicBaseReadingActivity.buildReportModeString(state, VipComicReaderBottomBar.getReadingActivity(bar).mReadMode) });
    }

    @Override
    public void onCancel()
    {
        String text = VipComicReaderBottomBar.getBarrageEditHelper(bar).getInputText();
        VipComicReaderBottomBar.getBarrageInput(bar).setText(text);
        // The send button is hidden when the restored text is empty and shown otherwise, so an
        // empty draft offers no send.
        VipComicReaderBottomBar.getSendButton(bar).setVisibility(TextUtils.isEmpty(text) ? 8 : 0);
    }

    @Override
    public void onColorChanged(int color, boolean disableSend)
    {
        VipComicReaderBottomBar.getBarrageInput(bar).setTextColor(color);
        // The editor's disableSend maps straight to the inverse enabled state of the send button.
        VipComicReaderBottomBar.getSendButton(bar).setEnabled(!disableSend);
    }
}
