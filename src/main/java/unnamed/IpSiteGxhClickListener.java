/*
 * Opens a caller-supplied gxh URL on tap, handing it to VasWebviewUtil with a QQBrowserActivity
 * intent that hides the operation bar. If the reader has a plugin runtime, the click is reported
 * as a drainage event tagged comic_gxhclk and through VipComicReportUtils using code 200812 and
 * the site's strType.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import com.lanrinor.entity.ComicSectionPicInfo;
import com.tencent.mobileqq.activity.QQBrowserActivity;
import com.tencent.mobileqq.data.VipIPSiteInfo;
import com.tencent.mobileqq.vaswebviewplugin.VasWebviewUtil;

import cooperation.comic.VipComicHelper;
import cooperation.comic.VipComicReportUtils;

/**
 * IP 站点 gxh 链接点击事件
 */
public final class IpSiteGxhClickListener implements View.OnClickListener {
    final VipIPSiteInfo ipSiteInfo;
    final String reportKey;
    final String reportValue;
    final ComicSectionPicInfo sectionInfo;
    /**
     * The URL is given directly by the caller rather than taken from a model object, so it is
     * opened exactly as passed.
     */
    final String url;
    final VipComicBaseReadingActivity activity;

    public IpSiteGxhClickListener(VipComicBaseReadingActivity activity, String url, String reportKey, String reportValue, ComicSectionPicInfo sectionInfo, VipIPSiteInfo ipSiteInfo) {
        this.activity = activity;
        this.url = url;
        this.reportKey = reportKey;
        this.reportValue = reportValue;
        this.sectionInfo = sectionInfo;
        this.ipSiteInfo = ipSiteInfo;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getOutActivity(),
                QQBrowserActivity.class);
        // Set before the open call, because the intent goes out with the URL there and is not
        // touched afterwards.
        intent.putExtra("hide_operation_bar", true);
        VasWebviewUtil.openQQBrowserWithoutAD(activity.getOutActivity(),
                url, -1, intent, false, -1);
        // With a null runtime no report is sent, yet the browser call above has already been made.
        if (activity.pluginRuntime != null) {
            VasWebviewUtil.reportCommercialDrainage(activity.pluginRuntime.getCurrentAccountUin(), "IP", "comic_gxhclk", "", 0, 0, 0, reportKey, reportValue, "", "", "", "", "", 0, 0, 0, 0);
            // mReadMode 1 gives "1" in the last slot and any other mode gives "3". sectionInfo and
            // ipSiteInfo must be non-null here, since their fields are read directly.
            VipComicReportUtils.report(activity.pluginRuntime, "3015", "2", "200812", sectionInfo.comicId, VipComicHelper.reportSource, VipComicHelper.reportEntry, VipComicHelper.reportChannel, VipComicHelper.reportSubChannel, VipComicHelper.reportPage, ipSiteInfo.strType, new String[]{sectionInfo.sectionId, "", activity.mReadMode == 1 ? "1" : "3"});
        }
    }
}
