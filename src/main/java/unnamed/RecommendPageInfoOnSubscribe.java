/*
 * Source of an Observable that fetches the recommend-page info of one comic. Every subscription
 * fails at once with a ComicRecommendPageInfoException when the comic id is null or empty or the
 * network is down. Otherwise a RecommendPageInfoObserver bound to that subscriber is registered
 * and business handler 1 is asked for the info. The observer later ends the stream.
 */
package unnamed;

import android.text.TextUtils;

import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.entity.ComicRecommendPageInfo;
import com.lanrinor.sso.VipComicBusinessHandler;
import com.tencent.mobileqq.utils.NetworkUtil;

import rx.Observable;
import rx.Subscriber;

public class RecommendPageInfoOnSubscribe
    implements Observable.OnSubscribe
{

    final VipComicManager comicManager;
    final String comicId;

    public RecommendPageInfoOnSubscribe(VipComicManager manager, String comicId)
    {
        comicManager = manager;
        this.comicId = comicId;
    }

    @Override
    public void call(Object value)
    {
        fetchRecommendPageInfo((Subscriber)value);
    }

    public void fetchRecommendPageInfo(Subscriber<? super ComicRecommendPageInfo> subscriber)
    {
        if (TextUtils.isEmpty(comicId))
        {
            subscriber.onError(new VipComicManager.ComicRecommendPageInfoException((new StringBuilder()).append("getRecommendPageInfo param comicId error , it is ").append(comicId).toString(), comicId));
            return;
        }
        // Offline failures carry the comic id as data, matching the empty-id case.
        if (!NetworkUtil.isNetworkAvailable(VipComicManager.getPluginRuntime(comicManager).getApplication()))
        {
            subscriber.onError(new VipComicManager.ComicRecommendPageInfoException("getRecommendPageInfo not network ", comicId));
            return;
        } else
        {
            // The observer is in place before the query is sent, so even an immediate reply
            // reaches it.
            VipComicManager.getPluginRuntime(comicManager).addObserver(new RecommendPageInfoObserver(this, subscriber), true);
            ((VipComicBusinessHandler)VipComicManager.getPluginRuntime(comicManager).getBusinessHandler(1)).queryRecommendPageInfo(comicId);
            return;
        }
    }
}
