/*
 * Bridges one IP-site-info reply into an Rx subscriber. A VipIPSiteInfo payload is emitted once
 * and completed. A failure reply, or any other payload, ends the stream with a
 * ComicIPSiteInfoException carrying the raw data.
 */
package unnamed;

import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.sso.VipComicBusinessObserver;
import com.tencent.mobileqq.data.VipIPSiteInfo;

import rx.Subscriber;

class IPSiteInfoObserver extends VipComicBusinessObserver
{

    final IPSiteInfoOnSubscribe owner;
    final Subscriber subscriber;

    IPSiteInfoObserver(IPSiteInfoOnSubscribe onSubscribe, Subscriber subscriber)
    {
        owner = onSubscribe;
        this.subscriber = subscriber;
    }

    @Override
    public void onCmd51(Object data)
    {
        // Removing itself first keeps this one-shot observer from handling later replies.
        VipComicManager.getPluginRuntime(owner.comicManager).removeObserver(this);
        if (data == null || !(data instanceof VipIPSiteInfo))
        {
            subscriber.onError(new VipComicManager.ComicIPSiteInfoException((new StringBuilder()).append("getIPSiteInfo data error , it is ").append(data).toString(), data));
            return;
        } else
        {
            subscriber.onNext((VipIPSiteInfo)data);
            subscriber.onCompleted();
            return;
        }
    }

    @Override
    public void onCmd52(Object data)
    {
        VipComicManager.getPluginRuntime(owner.comicManager).removeObserver(this);
        // The failure payload goes both into the message and into the exception, so the subscriber
        // can inspect it.
        subscriber.onError(new VipComicManager.ComicIPSiteInfoException((new StringBuilder()).append("onGetIPSiteInfoFailure error , data is ").append(data).toString(), data));
    }
}
