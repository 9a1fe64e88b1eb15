/*
 * Handles clicks on the like and feedback buttons of an ad popup in the reader. It reaches the
 * reading activity through the helper's stored reference, then sends the ad feedback, either to
 * the ad's own report URL or through the business handler. It then reports the click with the
 * current comic and section ids. Last, it dismisses the popup and notifies the helper's hide
 * listener.
 */
package unnamed;

import android.view.View;

import com.lanrinor.R;
import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import com.lanrinor.activity.reader.VipComicReadingState;
import com.lanrinor.app.VipComicPluginRuntime;
import com.lanrinor.entity.ComicSection;
import com.lanrinor.sso.VipComicBusinessHandler;
import com.lanrinor.utils.VipComicCGIReporter;
import com.lanrinor.widget.reader.VipComicAdHelper;

import cooperation.comic.VipComicHelper;
import cooperation.comic.VipComicReportUtils;

public class AdPopupClickListener implements View.OnClickListener {
    final VipComicAdHelper helper;

    public AdPopupClickListener(VipComicAdHelper comicAdHelper) {
        this.helper = comicAdHelper;
    }

    @Override
    public void onClick(View view) {
        // The reference, its referent and the finishing state are checked before any use. A click
        // after the activity is gone or closing therefore does nothing, and the popup is not even
        // dismissed.
        if (VipComicAdHelper.getActivityRef(helper) == null) {
            return;
        }

        if (VipComicAdHelper.getActivityRef(helper).get() == null) {
            return;
        }

        if (((VipComicBaseReadingActivity) VipComicAdHelper.getActivityRef(helper).get()).isFinishing()) {
            return;
        }

        VipComicBaseReadingActivity readingActivity = (VipComicBaseReadingActivity) VipComicAdHelper.getActivityRef(helper).get();
        VipComicPluginRuntime pluginRuntime = readingActivity.pluginRuntime;
        VipComicBusinessHandler businessHandler = (VipComicBusinessHandler) pluginRuntime.getBusinessHandler(1);
        VipComicReadingState readingState = readingActivity.mReadingState;
        ComicSection section = readingState.getCurrentSection();
        // Both ids stay null unless the comic id, the current section and its section id all
        // exist. In that case the click reports below are skipped, but the ad feedback itself is
        // still sent.
        String comicId = null;
        String sectionId = null;
        if(readingState.comicId != null && section != null && section.sectionId != null){
            comicId = readingState.comicId;
            sectionId = section.sectionId;
        }

        // Any other view id sends no feedback and no report, but it still reaches the dismissal
        // after the switch.
        switch (view.getId()) {
            default:
                break;
            case R.id.comic_ad_like:
                // Ads with mIsFromGDT report straight to their own URL: mHpUrl here, mRpUrl for
                // feedback. Other ads go through feedbackAdLikeInfo, with 2 for a like and 1 for
                // feedback.
                if (VipComicAdHelper.getAdData(helper).mIsFromGDT) {
                    VipComicCGIReporter.reportAsync(VipComicAdHelper.getAdData(helper).mHpUrl);
                } else {
                    businessHandler.feedbackAdLikeInfo(VipComicAdHelper.getAdData(helper), 2);
                }

                if(comicId != null && sectionId != null) {
                    // 点赞点击上报
                    VipComicReportUtils.reportWithEntry(pluginRuntime, "3056","2","200327",comicId,
                    		VipComicHelper.sourceId, 
                            VipComicHelper.sourceType, 
                            VipComicHelper.sourceModule, 
                            VipComicHelper.sourcePage,
                            VipComicHelper.sourceExtra, 
                            "", new String[] { sectionId, 
                                    readingState.isLastSection(sectionId) ? "1" : "0",
                                            VipComicAdHelper.getAdQueryStepString(), "", "", VipComicAdHelper.getAdData(helper).getContentId(), VipComicAdHelper.getAdData(helper).getAdId()});
                }
                break;
            case R.id.comic_ad_feedback:
                if (VipComicAdHelper.getAdData(helper).mIsFromGDT) {
                    VipComicCGIReporter.reportAsync(VipComicAdHelper.getAdData(helper).mRpUrl);
                } else {
                    businessHandler.feedbackAdLikeInfo(VipComicAdHelper.getAdData(helper), 1);
                }
                if(comicId != null && sectionId != null) {
                    // 反馈点击上报
                    VipComicReportUtils.reportWithEntry(pluginRuntime, "3056","2","200326",comicId,
                            VipComicHelper.sourceId, 
                            VipComicHelper.sourceType, 
                            VipComicHelper.sourceModule, 
                            VipComicHelper.sourcePage,
                            VipComicHelper.sourceExtra, 
                            "", new String[] { sectionId, 
                                    readingState.isLastSection(sectionId) ? "1" : "0",
                                            VipComicAdHelper.getAdQueryStepString(), "", "", VipComicAdHelper.getAdData(helper).getContentId(), VipComicAdHelper.getAdData(helper).getAdId()});
                }
                break;
        }
        // Every click that passes the activity checks closes the popup, whichever view was
        // clicked.
        VipComicAdHelper.getPopupWindow(helper).dismiss();
        if (VipComicAdHelper.getHideListener(helper) != null) {
            VipComicAdHelper.getHideListener(helper).onAdHide();
        }
    }
}
