package unnamed;

import android.view.View;

import com.lanrinor.R;
import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import com.lanrinor.entity.ComicSection;

/**
 * Buttons of the reader bars: previous and next section, back, share, paying again for the
 * section shown, and the GIF hint.
 */
public class ReaderToolbarClickListener implements View.OnClickListener {
    final VipComicBaseReadingActivity activity;

    public ReaderToolbarClickListener(VipComicBaseReadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Ids with no case fall through to default and do nothing.
        switch (view.getId()) {
            case R.id.pre_chapter:
                // 0 loads the previous section; the next_chapter case passes 1 for the following
                // one.
                VipComicBaseReadingActivity.loadAdjacentSectionFor(this.activity, 0);
                break;
            case R.id.next_chapter:
                VipComicBaseReadingActivity.loadAdjacentSectionFor(this.activity, 1);
                break;
            case R.id.back:
                this.activity.exitReading();
                break;
            case R.id.share:
                // In portrait the share button opens the popup of detail, download and share.
                if (this.activity.isLandscapeMode()) {
                    this.activity.showShareSheet();
                } else {
                    VipComicBaseReadingActivity.showMenuPopupFor(this.activity);
                }
                break;
            case R.id.repay_view:
                // Reopens the buy dialog for the section on screen; with no current section the
                // tap does nothing.
                ComicSection section = this.activity.mReadingState.getCurrentSection();
                if (section != null) {
                    this.activity.showBuySectionDialog(section, 0);
                }
                break;
            case R.id.gif_ctrl_view:
                // The GIF hint hides itself when tapped.
                view.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
