/*
 * Handles a tap on a repeated IP game entry: it passes game.jumpUrl and a QQBrowserActivity intent
 * with the operation bar hidden to VasWebviewUtil, then reports the click if a plugin runtime is
 * present. Its body matches IpGameClickListener, using the same event tag and report codes.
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
 * ip game 游戏点击事件
 */
public final class IpGameRepeatClickListener implements View.OnClickListener {
    final IPSiteModel.Game game;
    /**
     * reportKey and reportValue come from the caller and fill the key and value slots of the
     * drainage report; the code never reads them otherwise.
     */
    final String reportKey;
    final String reportValue;
    final ComicSectionPicInfo sectionInfo;
    final VipIPSiteInfo ipSiteInfo;
    final VipComicBaseReadingActivity activity;

    public IpGameRepeatClickListener(VipComicBaseReadingActivity activity, IPSiteModel.Game game, String reportKey, String reportValue, ComicSectionPicInfo sectionInfo, VipIPSiteInfo ipSiteInfo) {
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
        // The extra goes on the intent before the intent is passed along, so this line must stay
        // ahead of the open call.
        intent.putExtra("hide_operation_bar", true);
        VasWebviewUtil.openQQBrowserWithoutAD(activity.getOutActivity(),
                game.jumpUrl, -1, intent, false, -1);
        // Both reports need the plugin runtime, so none is sent when it is null, while the page
        // has already been requested.
        if (activity.pluginRuntime != null) {
            VasWebviewUtil.reportCommercialDrainage(activity.pluginRuntime.getCurrentAccountUin(), "IP", "comic_gameclk", "", 0, 0, 0, reportKey, reportValue, "", "", "", "", "", 0, 0, 0, 0);
            // Read mode 1 yields "1" in the final element and any other mode yields "3";
            // sectionInfo and ipSiteInfo must be non-null here, since their fields are read
            // directly.
            VipComicReportUtils.report(activity.pluginRuntime, "3015", "2", "200813", sectionInfo.comicId, VipComicHelper.reportSource, VipComicHelper.reportEntry, VipComicHelper.reportChannel, VipComicHelper.reportSubChannel, VipComicHelper.reportPage, ipSiteInfo.strType, new String[]{sectionInfo.sectionId, "", activity.mReadMode == 1 ? "1" : "3"});
        }
    }
}
