/*
 * Responds to a tap on an IP book entry in the comic reader by handing the book's jump URL to
 * VasWebviewUtil, together with an intent aimed at QQBrowserActivity that hides the operation bar.
 * If the reader activity has a plugin runtime, it then sends two click reports built from the
 * constructor arguments and the activity's read mode.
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
 * ip 小说类型点击事件
 */
public final class IpBookReadModeClickListener implements View.OnClickListener {
    final IPSiteModel.Book book;
    /**
     * reportKey and reportValue are passed unchanged as the eighth and ninth arguments of the
     * drainage report.
     */
    final String reportKey;
    final String reportValue;
    final ComicSectionPicInfo sectionInfo;
    final VipIPSiteInfo ipSiteInfo;
    final VipComicBaseReadingActivity activity;

    public IpBookReadModeClickListener(VipComicBaseReadingActivity activity, IPSiteModel.Book book, String reportKey, String reportValue, ComicSectionPicInfo sectionInfo, VipIPSiteInfo ipSiteInfo) {
        this.activity = activity;
        this.book = book;
        this.reportKey = reportKey;
        this.reportValue = reportValue;
        this.sectionInfo = sectionInfo;
        this.ipSiteInfo = ipSiteInfo;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getOutActivity(),
                QQBrowserActivity.class);
        // The extra has to be set before the intent is handed to the open call below, or the
        // browser would not receive it.
        intent.putExtra("hide_operation_bar", true);
        VasWebviewUtil.openQQBrowserWithoutAD(activity.getOutActivity(),
                book.jumpUrl, -1, intent, false, -1);
        // Without a runtime the reports are skipped, but the browser call has already run, so
        // navigation happens either way.
        if (activity.pluginRuntime != null) {
            VasWebviewUtil.reportCommercialDrainage(activity.pluginRuntime.getCurrentAccountUin(), "IP", "comic_bookclk", "", 0, 0, 0, reportKey, reportValue, "", "", "", "", "", 0, 0, 0, 0);
            // The last array element maps mReadMode 1 to "1" and any other value, such as 0 or 2,
            // to "3". sectionInfo and ipSiteInfo are read here, so both must be non-null whenever
            // a runtime exists.
            VipComicReportUtils.report(activity.pluginRuntime, "3015", "2", "200813", sectionInfo.comicId, VipComicHelper.reportSource, VipComicHelper.reportEntry, VipComicHelper.reportChannel, VipComicHelper.reportSubChannel, VipComicHelper.reportPage, ipSiteInfo.strType, new String[]{sectionInfo.sectionId, "", activity.mReadMode == 1 ? "1" : "3"});
        }
    }
}
