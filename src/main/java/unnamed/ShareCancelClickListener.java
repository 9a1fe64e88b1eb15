/*
 * Handles the share sheet's cancel button: while the action sheet is showing, it reports the
 * cancel with the current comic and section ids and then dismisses the sheet.
 */
package unnamed;

import android.view.View;

import com.lanrinor.activity.media.VipComicMediaPlayActivity;
import com.lanrinor.entity.ComicSection;

import cooperation.comic.VipComicHelper;
import cooperation.comic.VipComicReportUtils;

public class ShareCancelClickListener implements android.view.View.OnClickListener {
    final VipComicMediaPlayActivity activity;

    public ShareCancelClickListener(VipComicMediaPlayActivity vipcomicmediaplayactivity) {
        activity = vipcomicmediaplayactivity;
    }

    @Override
    public void onClick(View view) {
        // A click while the sheet is null or hidden does nothing.
        if (VipComicMediaPlayActivity.accessActionSheet(activity) != null && VipComicMediaPlayActivity.accessActionSheet(activity).isShowing()) {
            // With no controller or section the report is skipped, but the sheet is still
            // dismissed below.
            if (activity.uiController != null && activity.uiController.getSection() != null) {
                ComicSection section = activity.uiController.getSection();
                VipComicReportUtils.report(activity.pluginRuntime, "3051", "2", "200266", section.comicId, VipComicHelper.from, VipComicHelper.source, VipComicHelper.channel, VipComicHelper.position, VipComicHelper.entrance, "", new String[] {
                    section.sectionId, "0"
                });
            }
            VipComicMediaPlayActivity.accessActionSheet(activity).dismiss();
        }
    }
}
