/*
 * On click, opens the book's jumpUrl in the in-app browser and then, if the reading activity holds
 * a plugin runtime, reports the click twice: once as "comic_bookclk" under "IP" with the source
 * and event tag, and once with the comic id, section id and IP type.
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

public final class IpBookSecondClickListener implements View.OnClickListener {
	final VipComicBaseReadingActivity activity;
	final IPSiteModel.Book book;
	final String source;
	final String eventTag;
	//流量填报时使用
	final ComicSectionPicInfo sectionInfo;
	final VipIPSiteInfo ipInfo;
	final boolean sectionFlag;
	public IpBookSecondClickListener(VipComicBaseReadingActivity activity, IPSiteModel.Book book,
			 String source, String eventTag, ComicSectionPicInfo sectionInfo, VipIPSiteInfo ipInfo, boolean sectionFlag){
		this.activity = activity;
		this.book = book;
		this.source = source;
		this.eventTag = eventTag;
		this.sectionInfo = sectionInfo;
		this.ipInfo = ipInfo;
		this.sectionFlag = sectionFlag;
	}
	public void onClick(View v) {
		Intent intent = new Intent(activity.getOutActivity(), QQBrowserActivity.class);
        // The intent is built against QQBrowserActivity with the operation bar hidden and handed
        // to openQQBrowserWithoutAD together with the URL and the outer activity.
        intent.putExtra("hide_operation_bar", true);
        VasWebviewUtil.openQQBrowserWithoutAD(activity.getOutActivity(), book.jumpUrl, -1, intent, false, -1);
        // A null pluginRuntime skips both reports; the browser is opened either way.
        if(activity.pluginRuntime != null){
        	VasWebviewUtil.reportCommercialDrainage(activity.pluginRuntime.getCurrentAccountUin(),"IP","comic_bookclk","",0,0,0,
					source,eventTag, "", "", "", "", "", 0, 0, 0, 0);
        	// For example sectionFlag true sends extras {sectionId, "", "0"}, while false sends
        	// {sectionId, "", "2"}.
        	VipComicReportUtils.report(activity.pluginRuntime, "3015", "2", "200813", sectionInfo.comicId, VipComicHelper.reportFrom, VipComicHelper.reportChannel, VipComicHelper.reportSource,
        			VipComicHelper.reportModule, VipComicHelper.reportPosition, ipInfo.strType, new String[]{sectionInfo.sectionId, "", sectionFlag?"0":"2"});
        }
	}
}
