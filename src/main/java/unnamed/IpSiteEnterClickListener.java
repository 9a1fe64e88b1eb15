/*
 * Opens the IP site's own page when its entry is tapped, taking the address from ipSiteInfo.ipUrl
 * and passing it to VasWebviewUtil with a QQBrowserActivity intent that hides the operation bar.
 * If a plugin runtime exists, a drainage event tagged comic_enterclk and a VipComicReportUtils
 * report with code 200814 are sent.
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
 * IP 站点入口点击事件
 */
public final class IpSiteEnterClickListener implements View.OnClickListener {
    /**
     * This object supplies both the target URL and the report type, so it must be non-null even
     * when no runtime is present.
     */
    final VipIPSiteInfo ipSiteInfo;
    final String reportKey;
    final String reportValue;
    final ComicSectionPicInfo sectionInfo;
    final VipComicBaseReadingActivity activity;

    public IpSiteEnterClickListener(VipComicBaseReadingActivity activity, VipIPSiteInfo ipSiteInfo, String reportKey, String reportValue, ComicSectionPicInfo sectionInfo) {
        this.activity = activity;
        this.ipSiteInfo = ipSiteInfo;
        this.reportKey = reportKey;
        this.reportValue = reportValue;
        this.sectionInfo = sectionInfo;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getOutActivity(),
                QQBrowserActivity.class);
        // The flag must be set before the intent is passed to the open call, which is the only
        // place the intent is used.
        intent.putExtra("hide_operation_bar", true);
        VasWebviewUtil.openQQBrowserWithoutAD(activity.getOutActivity(),
                ipSiteInfo.ipUrl, -1, intent, false, -1);
        // Only the reporting depends on the runtime; the page opens whether or not it exists.
        if (activity.pluginRuntime != null) {
            VasWebviewUtil.reportCommercialDrainage(activity.pluginRuntime.getCurrentAccountUin(), "IP", "comic_enterclk", "", 0, 0, 0, reportKey, reportValue, "", "", "", "", "", 0, 0, 0, 0);
            // The final element becomes "1" in read mode 1 and "3" in every other mode, e.g. mode
            // 0 gives "3". sectionInfo is read here, so it must be non-null whenever a runtime
            // exists.
            VipComicReportUtils.report(activity.pluginRuntime, "3015", "2", "200814", sectionInfo.comicId, VipComicHelper.reportSource, VipComicHelper.reportEntry, VipComicHelper.reportChannel, VipComicHelper.reportSubChannel, VipComicHelper.reportPage, ipSiteInfo.strType, new String[]{sectionInfo.sectionId, "", activity.mReadMode == 1 ? "1" : "3"});
        }
    }
}
