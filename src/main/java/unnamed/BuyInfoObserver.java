/*
 * Listens for the answer to a purchase query about the comic whose id equals the inherited key,
 * and hands a matching purchase record to the download selection activity. The failure callback
 * logs the data and posts handler message 6. The success callback checks the type, the list size
 * and the comic id before it stores the record, posts message 5 and removes itself from the plugin
 * runtime. Replies about other comics are only logged, so the observer stays registered until its
 * own answer arrives.
 */
package unnamed;

import android.text.TextUtils;

import com.lanrinor.activity.VipComicDownloadSelectActivity;
import com.lanrinor.entity.VipComicBuyInfo;
import com.lanrinor.sso.VipComicBusinessHandler.QueryUserBuyInfoPac;
import com.lanrinor.sso.VipComicBusinessObserver;

public class BuyInfoObserver extends VipComicBusinessObserver
{

	final VipComicDownloadSelectActivity activity;

	public BuyInfoObserver(
		VipComicDownloadSelectActivity vipcomicdownloadselectactivity,
		String s)
	{
		super(s);
		activity = vipcomicdownloadselectactivity;
	}

	@Override
	public void onCmd28(Object obj)
	{
		VipComicDownloadSelectActivity.accessLogInfo(activity,
			(new StringBuilder()).append("onQueryUserBuyInfoFailure , data = ").append(obj).toString());
		VipComicDownloadSelectActivity.getHandler(activity).sendEmptyMessage(6);
	}

	@Override
	public void onCmd27(Object obj)
	{
		if (!(obj instanceof QueryUserBuyInfoPac))
		{
			VipComicDownloadSelectActivity.accessLogInfo(activity,
				(new StringBuilder()).append("error , response data not instanceof QueryUserBuyInfoPac , it is  ").append(obj).toString());
		}
		else
		{
			obj = (QueryUserBuyInfoPac)obj;
			// Exactly one purchase record is expected; a null list, an empty list or one with two
			// or more entries is logged and ignored, and the observer is not removed.
			if (((QueryUserBuyInfoPac) (obj)).buyInfoList == null || ((QueryUserBuyInfoPac) (obj)).buyInfoList.size() != 1)
			{
				VipComicDownloadSelectActivity.accessLogInfo(activity,
					(new StringBuilder()).append("error , infoList.size should be 1 , but queryUserBuyInfoPac.infoList is ").append(((QueryUserBuyInfoPac) (obj)).buyInfoList).toString());
				return;
			}
			obj = ((QueryUserBuyInfoPac) (obj)).buyInfoList.get(0);
			if (TextUtils.equals(key, ((VipComicBuyInfo) (obj)).comicId))
			{
				VipComicDownloadSelectActivity.setBuyInfo(activity, ((VipComicBuyInfo) (obj)));
				VipComicDownloadSelectActivity.getHandler(activity).sendEmptyMessage(5);
				activity.pluginRuntime.removeObserver(this);
				return;
			}
			VipComicDownloadSelectActivity.accessLogInfo(activity,
				(new StringBuilder()).append("not my data \uFF0Cmy comicId").append(key).append(" , but response comicId = ").append(((VipComicBuyInfo) (obj)).comicId).toString());
		}
	}
}
