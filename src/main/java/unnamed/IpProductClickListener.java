/*
 * Sends the user to an IP merchandise page on tap, passing goods.url and a QQBrowserActivity
 * intent with the operation bar hidden to VasWebviewUtil. When the reader activity holds a plugin
 * runtime, the click is then reported as a drainage event tagged comic_productclk and through
 * VipComicReportUtils using code 200812.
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
 * IP商品点击事件
 */
public final class IpProductClickListener implements View.OnClickListener {
    final IPSiteModel.Goods goods;
    final String reportKey;
    final String reportValue;
    final ComicSectionPicInfo sectionInfo;
    final VipIPSiteInfo ipSiteInfo;
    final VipComicBaseReadingActivity activity;

    /**
     * Stores its arguments without checks; goods must be non-null by the time of a click, because
     * goods.url is read first thing after the intent is built.
     */
    public IpProductClickListener(VipComicBaseReadingActivity activity, IPSiteModel.Goods goods, String reportKey, String reportValue, ComicSectionPicInfo sectionInfo, VipIPSiteInfo ipSiteInfo) {
        this.activity = activity;
        this.goods = goods;
        this.reportKey = reportKey;
        this.reportValue = reportValue;
        this.sectionInfo = sectionInfo;
        this.ipSiteInfo = ipSiteInfo;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getOutActivity(),
                QQBrowserActivity.class);
        // This line has to come before the open call, since the intent carrying the flag is handed
        // over there.
        intent.putExtra("hide_operation_bar", true);
        VasWebviewUtil.openQQBrowserWithoutAD(activity.getOutActivity(),
                goods.url, -1, intent, false, -1);
        // Navigation has already been requested here, so a missing runtime suppresses only the
        // reports.
        if (activity.pluginRuntime != null) {
            VasWebviewUtil.reportCommercialDrainage(activity.pluginRuntime.getCurrentAccountUin(), "IP", "comic_productclk", "", 0, 0, 0, reportKey, reportValue, "", "", "", "", "", 0, 0, 0, 0);
            // The read-mode slot turns mReadMode 1 into "1" and any other value into "3". The
            // section and site info must be non-null because their fields are read here.
            VipComicReportUtils.report(activity.pluginRuntime, "3015", "2", "200812", sectionInfo.comicId, VipComicHelper.reportSource, VipComicHelper.reportEntry, VipComicHelper.reportChannel, VipComicHelper.reportSubChannel, VipComicHelper.reportPage, ipSiteInfo.strType, new String[]{sectionInfo.sectionId, "", activity.mReadMode == 1 ? "1" : "3"});
        }
    }
}
