/*
 * Handles a click on a book entry in the comic reader's IP site area. It opens the book's jumpUrl
 * in the in-app browser with the operation bar hidden. Then, only when the activity's
 * pluginRuntime is set, it sends a drainage report tagged "comic_bookclk" and a comic report with
 * id "200813". All values come from the constructor, except the host Activity, the account and the
 * reading mode, which the activity supplies at click time.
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

public final class IpSiteBookClickListener implements View.OnClickListener {
    final VipComicBaseReadingActivity activity;
    final IPSiteModel.Book book;
    final String reportExtra;
    final ComicSectionPicInfo sectionInfo;
    final String source;
    final VipIPSiteInfo ipSiteInfo;

    public IpSiteBookClickListener(VipComicBaseReadingActivity vipComicBaseReadingActivity, IPSiteModel.Book book, String str, String str2, ComicSectionPicInfo comicSectionPicInfo, VipIPSiteInfo vipIPSiteInfo) {
        this.activity = vipComicBaseReadingActivity;
        this.book = book;
        this.source = str;
        this.reportExtra = str2;
        this.sectionInfo = comicSectionPicInfo;
        this.ipSiteInfo = vipIPSiteInfo;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Intent intent = new Intent(this.activity.getOutActivity(), QQBrowserActivity.class);
        intent.putExtra("hide_operation_bar", true);
        // The browser opens before any reporting, so a null runtime still navigates but skips both
        // reports.
        VasWebviewUtil.openQQBrowserWithoutAD(this.activity.getOutActivity(), this.book.jumpUrl, -1L, intent, false, -1);
        if (this.activity.pluginRuntime != null) {
            VasWebviewUtil.reportCommercialDrainage(this.activity.pluginRuntime.getCurrentAccountUin(), "IP", "comic_bookclk", "", 0, 0, 0, this.source, this.reportExtra, "", "", "", "", "", 0, 0, 0, 0);
            // The last extra is "1" when mReadMode is 1 and "3" for any other mode. sectionInfo
            // and ipSiteInfo must be non-null here, or this line throws.
            VipComicReportUtils.report(this.activity.pluginRuntime, "3015", "2", "200813", this.sectionInfo.comicId, VipComicHelper.fromId, VipComicHelper.channelId, VipComicHelper.moduleId, VipComicHelper.subModuleId, VipComicHelper.sessionId, this.ipSiteInfo.strType, new String[]{this.sectionInfo.sectionId, "", this.activity.mReadMode == 1 ? "1" : "3"});
        }
    }
}
