/*
 * Opens the web page of an IP game when its view is tapped: the game's jumpUrl goes to
 * VasWebviewUtil with a QQBrowserActivity intent that hides the operation bar. Afterwards, if the
 * reader has a plugin runtime, the click is reported twice, once as a drainage event tagged
 * comic_gameclk and once through VipComicReportUtils.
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
 * ip 游戏类型点击事件
 */
public final class IpGameClickListener implements View.OnClickListener {
    final IPSiteModel.Game game;
    final String reportKey;
    final String reportValue;
    final ComicSectionPicInfo sectionInfo;
    final VipIPSiteInfo ipSiteInfo;
    final VipComicBaseReadingActivity activity;

    /**
     * Only stores references and checks nothing, so a null game fails only when onClick reads
     * game.jumpUrl.
     */
    public IpGameClickListener(VipComicBaseReadingActivity activity, IPSiteModel.Game game, String reportKey, String reportValue, ComicSectionPicInfo sectionInfo, VipIPSiteInfo ipSiteInfo) {
        this.activity = activity;
        this.game = game;
        this.reportKey = reportKey;
        this.reportValue = reportValue;
        this.sectionInfo = sectionInfo;
        this.ipSiteInfo = ipSiteInfo;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getOutActivity(),
                QQBrowserActivity.class);
        intent.putExtra("hide_operation_bar", true);
        VasWebviewUtil.openQQBrowserWithoutAD(activity.getOutActivity(),
                game.jumpUrl, -1, intent, false, -1);
        // The runtime check guards only the reporting; opening the page never depends on it.
        if (activity.pluginRuntime != null) {
            VasWebviewUtil.reportCommercialDrainage(activity.pluginRuntime.getCurrentAccountUin(), "IP", "comic_gameclk", "", 0, 0, 0, reportKey, reportValue, "", "", "", "", "", 0, 0, 0, 0);
            // The account comes from the runtime. The trailing array carries the section id, an
            // empty slot, and "1" for read mode 1 or "3" for every other mode.
            VipComicReportUtils.report(activity.pluginRuntime, "3015", "2", "200813", sectionInfo.comicId, VipComicHelper.reportSource, VipComicHelper.reportEntry, VipComicHelper.reportChannel, VipComicHelper.reportSubChannel, VipComicHelper.reportPage, ipSiteInfo.strType, new String[]{sectionInfo.sectionId, "", activity.mReadMode == 1 ? "1" : "3"});
        }
    }
}
