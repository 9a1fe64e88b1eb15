/*
 * Handles a tap on a repeated IP video entry by handing video.redirectUrl and a QQBrowserActivity
 * intent with the operation bar hidden to VasWebviewUtil. If a plugin runtime is present, it
 * reports a comic_movieclk drainage event and a VipComicReportUtils event with code 200813, the
 * same as IpVideoAltClickListener.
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
public final class IpVideoRepeatClickListener implements View.OnClickListener {
    final IPSiteModel.Video video;
    final String reportKey;
    final String reportValue;
    final ComicSectionPicInfo sectionInfo;
    final VipIPSiteInfo ipSiteInfo;
    final VipComicBaseReadingActivity activity;

    /**
     * Nothing is validated here; a null video or section only surfaces when onClick reads its
     * fields.
     */
    public IpVideoRepeatClickListener(VipComicBaseReadingActivity activity, IPSiteModel.Video video, String reportKey, String reportValue, ComicSectionPicInfo sectionInfo, VipIPSiteInfo ipSiteInfo) {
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
        // Set before the open call, which receives this intent together with the URL.
        intent.putExtra("hide_operation_bar", true);
        VasWebviewUtil.openQQBrowserWithoutAD(activity.getOutActivity(),
                video.redirectUrl, -1, intent, false, -1);
        // The runtime check decides only whether reports are sent; the browser call above runs
        // regardless.
        if (activity.pluginRuntime != null) {
            VasWebviewUtil.reportCommercialDrainage(activity.pluginRuntime.getCurrentAccountUin(), "IP", "comic_movieclk", "", 0, 0, 0, reportKey, reportValue, "", "", "", "", "", 0, 0, 0, 0);
            // The final element is "1" when mReadMode is 1 and "3" for any other value, e.g. 0
            // gives "3". sectionInfo and ipSiteInfo must be non-null because both are read here.
            VipComicReportUtils.report(activity.pluginRuntime, "3015", "2", "200813", sectionInfo.comicId, VipComicHelper.reportSource, VipComicHelper.reportEntry, VipComicHelper.reportChannel, VipComicHelper.reportSubChannel, VipComicHelper.reportPage, ipSiteInfo.strType, new String[]{sectionInfo.sectionId, "", activity.mReadMode == 1 ? "1" : "3"});
        }
    }
}
