/*
 * Source of an Observable that fetches IP-site info for one comic. Each subscription fails at once
 * when the comic id is null or empty or there is no network. Otherwise it registers an
 * IPSiteInfoObserver for that subscriber and asks business handler 2 for the info of the current
 * account and comic. The observer then finishes the stream.
 */
package unnamed;

import android.text.TextUtils;

import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.sso.VipComicIPSiteHandler;
import com.tencent.mobileqq.data.VipIPSiteInfo;
import com.tencent.mobileqq.utils.NetworkUtil;

import rx.Observable;
import rx.Subscriber;

public class IPSiteInfoOnSubscribe
    implements Observable.OnSubscribe
{

    final VipComicManager comicManager;
    final String comicId;

    public IPSiteInfoOnSubscribe(VipComicManager manager, String comicId)
    {
        comicManager = manager;
        this.comicId = comicId;
    }

    @Override
    public void call(Object value)
    {
        fetchIPSiteInfo((Subscriber)value);
    }

    public void fetchIPSiteInfo(Subscriber<? super VipIPSiteInfo> subscriber)
    {
        // Checked before the network, so an empty id is reported as a parameter error even when
        // offline.
        if (TextUtils.isEmpty(comicId))
        {
            subscriber.onError(new VipComicManager.ComicIPSiteInfoException((new StringBuilder()).append("getIPSiteInfo param comicId error , it is ").append(comicId).toString(), comicId));
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(VipComicManager.getPluginRuntime(comicManager).getApplication()))
        {
            subscriber.onError(new VipComicManager.ComicIPSiteInfoException("getIPSiteInfo not network ", comicId));
            return;
        } else
        {
            // Registering comes before the request, so the reply already has an observer to reach.
            VipComicManager.getPluginRuntime(comicManager).addObserver(new IPSiteInfoObserver(this, subscriber), true);
            ((VipComicIPSiteHandler)VipComicManager.getPluginRuntime(comicManager).getBusinessHandler(2)).getIPSiteInfo(VipComicManager.getPluginRuntime(comicManager).getCurrentAccountUin(), comicId);
            return;
        }
    }
}
