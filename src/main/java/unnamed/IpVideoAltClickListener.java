/*
 * Plays an IP video's linked page on tap by passing video.redirectUrl to VasWebviewUtil with a
 * QQBrowserActivity intent that hides the operation bar. When the reader activity has a plugin
 * runtime, it sends a drainage event tagged comic_movieclk and a VipComicReportUtils report using
 * code 200813, where IpVideoClickListener uses 200812.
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
 * ip video alt 视频模块点击事件
 */
public final class IpVideoAltClickListener implements View.OnClickListener {
    final IPSiteModel.Video video;
    final String reportKey;
    final String reportValue;
    final ComicSectionPicInfo sectionInfo;
    final VipIPSiteInfo ipSiteInfo;
    final VipComicBaseReadingActivity activity;

    /**
     * Keeps the references without checking them; a null video throws only when onClick reads
     * redirectUrl.
     */
    public IpVideoAltClickListener(VipComicBaseReadingActivity activity, IPSiteModel.Video video, String reportKey, String reportValue, ComicSectionPicInfo sectionInfo, VipIPSiteInfo ipSiteInfo) {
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
        // The flag travels on the intent that the open call receives, so it must be set first.
        intent.putExtra("hide_operation_bar", true);
        VasWebviewUtil.openQQBrowserWithoutAD(activity.getOutActivity(),
                video.redirectUrl, -1, intent, false, -1);
        // Without a runtime the method ends after the browser call, so no click is recorded.
        if (activity.pluginRuntime != null) {
            VasWebviewUtil.reportCommercialDrainage(activity.pluginRuntime.getCurrentAccountUin(), "IP", "comic_movieclk", "", 0, 0, 0, reportKey, reportValue, "", "", "", "", "", 0, 0, 0, 0);
            // The last array slot is "1" for read mode 1 and "3" for any other mode, e.g. mode 2
            // gives "3". sectionInfo and ipSiteInfo are dereferenced here and must be non-null.
            VipComicReportUtils.report(activity.pluginRuntime, "3015", "2", "200813", sectionInfo.comicId, VipComicHelper.reportSource, VipComicHelper.reportEntry, VipComicHelper.reportChannel, VipComicHelper.reportSubChannel, VipComicHelper.reportPage, ipSiteInfo.strType, new String[]{sectionInfo.sectionId, "", activity.mReadMode == 1 ? "1" : "3"});
        }
    }
}
