/*
 * Bridges one ad-info reply from the plugin runtime into an Rx subscriber. A success reply
 * carrying an ad data bundle becomes one onNext followed by onCompleted. A failure reply, or a
 * payload of the wrong type, becomes onError.
 */
package unnamed;

import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.sso.VipComicBusinessHandler;
import com.lanrinor.sso.VipComicBusinessObserver;

import rx.Subscriber;

class AdDataObserver extends VipComicBusinessObserver
{

    final AdDataOnSubscribe owner;
    final Subscriber subscriber;

    AdDataObserver(AdDataOnSubscribe onSubscribe, Subscriber subscriber)
    {
        owner = onSubscribe;
        this.subscriber = subscriber;
    }

    @Override
    public void onCmd47(Object data)
    {
        // Unregisters before emitting, so this one-shot observer takes no further replies for its
        // subscriber.
        VipComicManager.getPluginRuntime(owner.comicManager).removeObserver(this);
        if (data == null || !(data instanceof VipComicBusinessHandler.AdDataBundle))
        {
            subscriber.onError(new Exception((new StringBuilder()).append("error ad data , data is ").append(data).toString()));
            return;
        } else
        {
            subscriber.onNext((VipComicBusinessHandler.AdDataBundle)data);
            subscriber.onCompleted();
            return;
        }
    }

    @Override
    public void onCmd48(Object data)
    {
        VipComicManager.getPluginRuntime(owner.comicManager).removeObserver(this);
        // The failure payload is only appended to the message text; the exception carries no other
        // data.
        subscriber.onError(new Exception((new StringBuilder()).append("onGetAdvInfoFailure error , data is ").append(data).toString()));
    }
}
