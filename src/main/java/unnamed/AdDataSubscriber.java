/*
 * Receives one ad-data load result for a reading state and clears that load's key from the state's
 * ad-loading map on every outcome. Data arriving through onNext is cast to an AdDataBundle and
 * passed to the state's notifyAdData with its comic id, section id and ad data. Completion and
 * error only clear the key and log.
 */
package unnamed;

import com.lanrinor.activity.reader.VipComicReadingState;
import com.lanrinor.sso.VipComicBusinessHandler;
import com.tencent.qphone.base.util.QLog;

import rx.Subscriber;

public class AdDataSubscriber extends Subscriber
    {
        final VipComicReadingState state;
        final String key;

    public AdDataSubscriber(VipComicReadingState lThis, String key)
    {
        super();
        state = lThis;
        this.key = key;
    }

    @Override
    public void onNext(Object result)
    {
        handleAdData((VipComicBusinessHandler.AdDataBundle)result);
    }

    @Override
    public void onCompleted()
    {
        VipComicReadingState.getAdLoadingMap(state).remove(key);
        if(QLog.isColorLevel())
            QLog.d("VipComicReadingState", QLog.CLR, "[AD] data load success.");
    }

    @Override
    public void onError(Throwable throwable)
    {
        VipComicReadingState.getAdLoadingMap(state).remove(key);
        if(QLog.isColorLevel())
            QLog.d("VipComicReadingState", QLog.CLR, "[AD] data load failed.");
    }

    /**
     * The key is removed before notifying, so it is already gone when onCompleted removes it
     * again.
     */
    public void handleAdData(VipComicBusinessHandler.AdDataBundle bundle)
    {
        VipComicReadingState.getAdLoadingMap(state).remove(key);
        if(QLog.isColorLevel())
            QLog.d("VipComicReadingState", QLog.CLR, "[AD] data received.");
        state.notifyAdData(bundle.comicId, bundle.sectionId, bundle.adData);
    }
}
