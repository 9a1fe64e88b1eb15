/*
 * Like the plain gxh listener, it opens a caller-supplied URL through VasWebviewUtil with a
 * QQBrowserActivity intent that hides the operation bar, and it reports a comic_gxhclk drainage
 * event when a plugin runtime exists. Unlike that listener, the last report field comes from the
 * isMainEntry flag given at construction, so the activity's read mode is ignored.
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
 * IP 站点 gxh 链接点击事件，按入口类型上报
 */
public final class IpSiteGxhFlagClickListener implements View.OnClickListener {
    final VipIPSiteInfo ipSiteInfo;
    /**
     * Chosen once at construction and fixed for the life of the listener, so every click from the
     * same view reports the same entry value.
     */
    final boolean isMainEntry;
    final String reportKey;
    final String reportValue;
    final ComicSectionPicInfo sectionInfo;
    final String url;
    final VipComicBaseReadingActivity activity;

    public IpSiteGxhFlagClickListener(VipComicBaseReadingActivity activity, String url, String reportKey, String reportValue, ComicSectionPicInfo sectionInfo, VipIPSiteInfo ipSiteInfo, boolean isMainEntry) {
        this.activity = activity;
        this.url = url;
        this.reportKey = reportKey;
        this.reportValue = reportValue;
        this.sectionInfo = sectionInfo;
        this.ipSiteInfo = ipSiteInfo;
        this.isMainEntry = isMainEntry;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getOutActivity(),
                QQBrowserActivity.class);
        // The extra must be added before the intent is handed to the open call.
        intent.putExtra("hide_operation_bar", true);
        VasWebviewUtil.openQQBrowserWithoutAD(activity.getOutActivity(),
                url, -1, intent, false, -1);
        // Reporting needs the runtime; opening the URL does not.
        if (activity.pluginRuntime != null) {
            VasWebviewUtil.reportCommercialDrainage(activity.pluginRuntime.getCurrentAccountUin(), "IP", "comic_gxhclk", "", 0, 0, 0, reportKey, reportValue, "", "", "", "", "", 0, 0, 0, 0);
            // The final element is "0" when isMainEntry is true and "2" when it is false.
            // sectionInfo and ipSiteInfo must be non-null because their fields are read here.
            VipComicReportUtils.report(activity.pluginRuntime, "3015", "2", "200812", sectionInfo.comicId, VipComicHelper.reportSource, VipComicHelper.reportEntry, VipComicHelper.reportChannel, VipComicHelper.reportSubChannel, VipComicHelper.reportPage, ipSiteInfo.strType, new String[]{sectionInfo.sectionId, "", isMainEntry ? "0" : "2"});
        }
    }
}
