/*
 * Turns an ad-info request into an Rx Observable source. Each subscription registers a fresh
 * AdDataObserver tied to that subscriber. It then asks business handler 1 for ad info, using the
 * enabled flag, page id and source stored at construction.
 */
package unnamed;

import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.sso.VipComicBusinessHandler;

import rx.Observable;
import rx.Subscriber;

public class AdDataOnSubscribe
    implements Observable.OnSubscribe
{

    final boolean adEnabled;
    final String adPageId;
    final String adSource;
    final VipComicManager comicManager;

    public AdDataOnSubscribe(VipComicManager manager, boolean adEnabled, String adPageId, String adSource)
    {
        comicManager = manager;
        this.adEnabled = adEnabled;
        this.adPageId = adPageId;
        this.adSource = adSource;
    }

    @Override
    public void call(Object value)
    {
        fetchAdData((Subscriber)value);
    }

    public void fetchAdData(Subscriber<? super VipComicBusinessHandler.AdDataBundle> subscriber)
    {
        // The observer is added before the request goes out, so it is already listening when the
        // reply command arrives.
        VipComicManager.getPluginRuntime(comicManager).addObserver(new AdDataObserver(this, subscriber), true);
        ((VipComicBusinessHandler)VipComicManager.getPluginRuntime(comicManager).getBusinessHandler(1)).getAdvInfo(adEnabled, adPageId, adSource);
    }
}
