/*
 * Opens the rich game link of an IP site when tapped: richGame.richJumpUrl, not a plain jump URL,
 * goes to VasWebviewUtil along with a QQBrowserActivity intent that hides the operation bar. If
 * the reader has a plugin runtime, a drainage event tagged comic_gamemvclk and a
 * VipComicReportUtils report follow; the latter uses 200812 as its third code.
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
 * ip game rich 富游戏data点击模块
 */
public final class IpGameRichClickListener implements View.OnClickListener {
    /**
     * Only richJumpUrl is read from this object, and only in onClick.
     */
    final IPSiteModel.GameRich richGame;
    final String reportKey;
    final String reportValue;
    final ComicSectionPicInfo sectionInfo;
    final VipIPSiteInfo ipSiteInfo;
    final VipComicBaseReadingActivity activity;

    public IpGameRichClickListener(VipComicBaseReadingActivity activity, IPSiteModel.GameRich richGame, String reportKey, String reportValue, ComicSectionPicInfo sectionInfo, VipIPSiteInfo ipSiteInfo) {
        this.activity = activity;
        this.richGame = richGame;
        this.reportKey = reportKey;
        this.reportValue = reportValue;
        this.sectionInfo = sectionInfo;
        this.ipSiteInfo = ipSiteInfo;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getOutActivity(),
                QQBrowserActivity.class);
        // The extra is set before the intent is handed over; moving it after the open call would
        // leave the bar visible.
        intent.putExtra("hide_operation_bar", true);
        VasWebviewUtil.openQQBrowserWithoutAD(activity.getOutActivity(),
                richGame.richJumpUrl, -1, intent, false, -1);
        // The runtime supplies the account uin for the first report and is passed whole to the
        // second; with no runtime, neither report runs.
        if (activity.pluginRuntime != null) {
            VasWebviewUtil.reportCommercialDrainage(activity.pluginRuntime.getCurrentAccountUin(), "IP", "comic_gamemvclk", "", 0, 0, 0, reportKey, reportValue, "", "", "", "", "", 0, 0, 0, 0);
            // The final element is "1" when mReadMode is 1 and "3" otherwise, e.g. mode 2 gives
            // "3". ipSiteInfo.strType and the section ids are read directly, so those objects must
            // be non-null.
            VipComicReportUtils.report(activity.pluginRuntime, "3015", "2", "200812", sectionInfo.comicId, VipComicHelper.reportSource, VipComicHelper.reportEntry, VipComicHelper.reportChannel, VipComicHelper.reportSubChannel, VipComicHelper.reportPage, ipSiteInfo.strType, new String[]{sectionInfo.sectionId, "", activity.mReadMode == 1 ? "1" : "3"});
        }
    }
}
