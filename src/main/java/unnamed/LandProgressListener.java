/*
 * Seek bar listener for the landscape reader that updates the page count text while dragging and
 * scrolls to the chosen picture on release.
 */
package unnamed;

import android.widget.SeekBar;

import com.lanrinor.activity.reader.VipComicLandReadingActivity;
import com.lanrinor.entity.ComicSection;

/**
 * The landscape page seek bar: dragging shows the page number, letting go jumps to that page of
 * the section.
 */
public class LandProgressListener implements SeekBar.OnSeekBarChangeListener {
    final VipComicLandReadingActivity activity;

    public LandProgressListener(VipComicLandReadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags update the text, so progress set from code leaves it alone; progress is
        // zero-based, so progress 4 with 12 pictures shows 5/12.
        if (fromUser && this.activity.mPageCountText != null && this.activity.mReadingState.currentPicInfoList != null) {
            this.activity.mPageCountText.setText((progress + 1) + "/" + this.activity.mReadingState.currentPicInfoList.size());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // On release, the seek bar's progress is used as the picture index in the current section;
        // without a section or a scroll helper nothing moves.
        ComicSection section = this.activity.mReadingState.getCurrentSection();
        if (section != null && this.activity.mScrollHelper != null) {
            this.activity.mScrollHelper.scrollToPicture(section.sectionId, seekBar.getProgress());
        }
    }
}
