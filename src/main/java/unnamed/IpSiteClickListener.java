/*
 * Opens the IP site's ipUrl in the in-app browser on click, then, when a plugin runtime exists,
 * reports a "comic_enterclk" event under "IP" and a second report with the comic id, section id
 * and the site's type.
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

public final class IpSiteClickListener implements View.OnClickListener {
	final ComicSectionPicInfo sectionInfo;
	final VipComicBaseReadingActivity activity;
	final VipIPSiteInfo info;
	final String source;
	final String eventTag;
	final boolean sectionFlag;
	public IpSiteClickListener(VipComicBaseReadingActivity activity, VipIPSiteInfo info, String source, String eventTag, ComicSectionPicInfo sectionInfo, boolean sectionFlag){
		this.activity = activity;
		this.info = info;
		this.source = source;
		this.eventTag = eventTag;
		this.sectionInfo = sectionInfo;
		this.sectionFlag = sectionFlag;
	}
	public void onClick(View v) {
		Intent intent = new Intent(activity.getOutActivity(), QQBrowserActivity.class);
        intent.putExtra("hide_operation_bar", true);
        // The browser opens from the outer activity with an intent that hides the operation bar.
        VasWebviewUtil.openQQBrowserWithoutAD(activity.getOutActivity(), info.ipUrl, -1, intent, false, -1);
        // Reporting depends on pluginRuntime; without it only the page opens.
        if(activity.pluginRuntime != null){
        	VasWebviewUtil.reportCommercialDrainage(activity.pluginRuntime.getCurrentAccountUin(),"IP","comic_enterclk","",0,0,0,
					source,eventTag, "", "", "", "", "", 0, 0, 0, 0);
        	// Event code "200814" sets this entry click apart from the book clicks, which use
        	// "200813"; the last extra is "0" if sectionFlag is set, else "2".
        	VipComicReportUtils.report(activity.pluginRuntime, "3015", "2", "200814", sectionInfo.comicId, VipComicHelper.reportFrom, VipComicHelper.reportChannel, VipComicHelper.reportSource,
        			VipComicHelper.reportModule, VipComicHelper.reportPosition, info.strType, new String[]{sectionInfo.sectionId, "", sectionFlag?"0":"2"});
        }
	}
}
