/*
 * Reports each change of a toggle's checked state through VipComicReportUtils.reportWithSource,
 * tagging the event with the activity's comic id, current section, picture and reading-mode
 * string.
 */
package unnamed;

import android.widget.CompoundButton;

import com.lanrinor.activity.reader.VipComicBaseReadingActivity;

import cooperation.comic.VipComicHelper;
import cooperation.comic.VipComicReportUtils;

public class BarrageSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final VipComicBaseReadingActivity activity;

    public BarrageSwitchListener(VipComicBaseReadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        String barrageToggleString;
        // The new state is encoded as "1" for checked and "2" for unchecked, the same encoding the
        // favourites-dialog listeners use for their checkbox.
        if (isChecked) {
            barrageToggleString = "1";
        } else {
            barrageToggleString = "2";
        }
        // The source fields are the VipComicHelper static values as they stand at the moment of
        // the change.
        VipComicReportUtils.reportWithSource(this.activity.pluginRuntime, "3015", "2", "200694", this.activity.mReadingState.comicId, VipComicHelper.sourceId, VipComicHelper.sourceType, VipComicHelper.sourceModule, VipComicHelper.sourcePage, VipComicHelper.sourceExtra, barrageToggleString, new String[]{"", this.activity.mReadingState.getCurrentSectionId(), this.activity.mReadingState.currentPicId, VipComicBaseReadingActivity.buildReportModeString(this.activity.mReadingState, this.activity.mReadMode)});
    }
}
