/*
 * Handles a click on a video entry in the comic reader's IP site area. It opens the video's
 * redirectUrl in the in-app browser with the operation bar hidden. Then, only when the activity's
 * pluginRuntime is set, it sends a drainage report tagged "comic_movieclk" and a comic report with
 * id "200813". All values are fixed at construction, apart from the host Activity and the account,
 * which the activity supplies at click time.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import com.lanrinor.entity.ComicSectionPicInfo;
import com.tencent.mobileqq.activity.QQBrowserActivity;
import com.tencent.mobileqq.data.IPSiteModel;
import com.tencent.mobileqq.data.VipIPSiteInfo;
import com.tencent.mobileqq.vaswebviewplugin.VasWebviewUtil;

import cooperation.comic.VipComicHelper;
import cooperation.comic.VipComicReportUtils;

public final class IpSiteVideoClickListener implements View.OnClickListener {
    final VipComicBaseReadingActivity activity;
    /**
     * Chooses the last report extra: true gives "0" and false gives "2".
     */
    final boolean isFirstPage;
    final String reportExtra;
    final ComicSectionPicInfo sectionInfo;
    final String source;
    final VipIPSiteInfo ipSiteInfo;
    final IPSiteModel.Video video;

    public IpSiteVideoClickListener(VipComicBaseReadingActivity vipComicBaseReadingActivity, IPSiteModel.Video video, String str, String str2, ComicSectionPicInfo comicSectionPicInfo, VipIPSiteInfo vipIPSiteInfo, boolean z) {
        this.activity = vipComicBaseReadingActivity;
        this.video = video;
        this.source = str;
        this.reportExtra = str2;
        this.sectionInfo = comicSectionPicInfo;
        this.ipSiteInfo = vipIPSiteInfo;
        this.isFirstPage = z;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Intent intent = new Intent(this.activity.getOutActivity(), QQBrowserActivity.class);
        intent.putExtra("hide_operation_bar", true);
        // Navigation comes first, so with a null runtime the click still opens the page but
        // reports nothing.
        VasWebviewUtil.openQQBrowserWithoutAD(this.activity.getOutActivity(), this.video.redirectUrl, -1L, intent, false, -1);
        if (this.activity.pluginRuntime != null) {
            VasWebviewUtil.reportCommercialDrainage(this.activity.pluginRuntime.getCurrentAccountUin(), "IP", "comic_movieclk", "", 0, 0, 0, this.source, this.reportExtra, "", "", "", "", "", 0, 0, 0, 0);
            // sectionInfo and ipSiteInfo must be non-null here, or this line throws.
            VipComicReportUtils.report(this.activity.pluginRuntime, "3015", "2", "200813", this.sectionInfo.comicId, VipComicHelper.fromId, VipComicHelper.channelId, VipComicHelper.moduleId, VipComicHelper.subModuleId, VipComicHelper.sessionId, this.ipSiteInfo.strType, new String[]{this.sectionInfo.sectionId, "", this.isFirstPage ? "0" : "2"});
        }
    }
}
