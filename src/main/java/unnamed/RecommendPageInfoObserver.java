/*
 * Bridges one recommend-page reply into an Rx subscriber. A ComicRecommendPageInfo payload is
 * emitted once and completed. A failure reply, or a payload of any other type, ends the stream
 * with a ComicRecommendPageInfoException holding the raw data.
 */
package unnamed;

import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.entity.ComicRecommendPageInfo;
import com.lanrinor.sso.VipComicBusinessObserver;

import rx.Subscriber;

class RecommendPageInfoObserver extends VipComicBusinessObserver
{

    final RecommendPageInfoOnSubscribe owner;
    final Subscriber subscriber;

    RecommendPageInfoObserver(RecommendPageInfoOnSubscribe onSubscribe, Subscriber subscriber)
    {
        owner = onSubscribe;
        this.subscriber = subscriber;
    }

    @Override
    public void onCmd43(Object data)
    {
        // Unregisters before emitting, so this subscriber sees a single terminal event and later
        // replies no longer reach it.
        VipComicManager.getPluginRuntime(owner.comicManager).removeObserver(this);
        if (data == null || !(data instanceof ComicRecommendPageInfo))
        {
            subscriber.onError(new VipComicManager.ComicRecommendPageInfoException((new StringBuilder()).append("getRecommendPageInfo data error , it is ").append(data).toString(), data));
            return;
        } else
        {
            subscriber.onNext((ComicRecommendPageInfo)data);
            subscriber.onCompleted();
            return;
        }
    }

    @Override
    public void onCmd44(Object data)
    {
        VipComicManager.getPluginRuntime(owner.comicManager).removeObserver(this);
        // This path is taken for any failure reply, including one with a null payload.
        subscriber.onError(new VipComicManager.ComicRecommendPageInfoException((new StringBuilder()).append("onGetRecommendInfoFailure error , data is ").append(data).toString(), data));
    }
}
