/*
 * Opens the target of an IP video on tap, passing video.redirectUrl and a QQBrowserActivity intent
 * with the operation bar hidden to VasWebviewUtil. If the reader has a plugin runtime, the click
 * is reported as a drainage event tagged comic_movieclk and through VipComicReportUtils with code
 * 200812, which is the only difference from the Alt and Repeat video listeners.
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

/**
 * ip 视频模块点击事件
 */
public final class IpVideoClickListener implements View.OnClickListener {
    final IPSiteModel.Video video;
    /**
     * Both report strings are forwarded unchanged as the key and value of the drainage report.
     */
    final String reportKey;
    final String reportValue;
    final ComicSectionPicInfo sectionInfo;
    final VipIPSiteInfo ipSiteInfo;
    final VipComicBaseReadingActivity activity;

    public IpVideoClickListener(VipComicBaseReadingActivity activity, IPSiteModel.Video video, String reportKey, String reportValue, ComicSectionPicInfo sectionInfo, VipIPSiteInfo ipSiteInfo) {
        this.activity = activity;
        this.video = video;
        this.reportKey = reportKey;
        this.reportValue = reportValue;
        this.sectionInfo = sectionInfo;
        this.ipSiteInfo = ipSiteInfo;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getOutActivity(),
                QQBrowserActivity.class);
        // Must precede the open call, since that call is the only consumer of the intent.
        intent.putExtra("hide_operation_bar", true);
        VasWebviewUtil.openQQBrowserWithoutAD(activity.getOutActivity(),
                video.redirectUrl, -1, intent, false, -1);
        // A null runtime skips both reports, but the page has already been requested.
        if (activity.pluginRuntime != null) {
            VasWebviewUtil.reportCommercialDrainage(activity.pluginRuntime.getCurrentAccountUin(), "IP", "comic_movieclk", "", 0, 0, 0, reportKey, reportValue, "", "", "", "", "", 0, 0, 0, 0);
            // mReadMode 1 maps to "1" in the final element and every other mode maps to "3". The
            // section and site info must be non-null, as their fields are read directly.
            VipComicReportUtils.report(activity.pluginRuntime, "3015", "2", "200812", sectionInfo.comicId, VipComicHelper.reportSource, VipComicHelper.reportEntry, VipComicHelper.reportChannel, VipComicHelper.reportSubChannel, VipComicHelper.reportPage, ipSiteInfo.strType, new String[]{sectionInfo.sectionId, "", activity.mReadMode == 1 ? "1" : "3"});
        }
    }
}
