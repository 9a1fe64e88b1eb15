/*
 * Receives the IP-site info load for a reading state. Every path, whether data, completion or
 * error, resets the state's ipSiteLoading flag to false. A non-null result is stored as
 * mComicIPSiteInfo and followed by notifyPageEnd, while a null result is only logged.
 */
package unnamed;

import com.lanrinor.activity.reader.VipComicReadingState;
import com.tencent.mobileqq.data.VipIPSiteInfo;
import com.tencent.qphone.base.util.QLog;

import rx.Subscriber;

public class IpSiteSubscriber extends Subscriber
    {

        @Override
        public void onNext(Object object)
        {
            handleIpSiteInfo((VipIPSiteInfo)object);
        }

        @Override
        public void onCompleted()
        {
            state.ipSiteLoading.set(false);
            if(QLog.isColorLevel())
                QLog.i("VipComicReadingState", QLog.CLR, "ipSiteInfoObservable onCompleted ");
        }

        @Override
        public void onError(Throwable throwable)
        {
            state.ipSiteLoading.set(false);
            // The throwable is read for its message only when color-level logging is on.
            if(QLog.isColorLevel())
                QLog.i("VipComicReadingState", QLog.CLR, (new StringBuilder()).append("ipSiteInfoObservable onError , ").append(throwable.getMessage()).toString());
        }
    final VipComicReadingState state;

    public IpSiteSubscriber(VipComicReadingState lThis)
    {
        super();
        state = lThis;
    }

    public void handleIpSiteInfo(VipIPSiteInfo vipIPSiteInfo)
    {
        state.ipSiteLoading.set(false);
        // The flag is cleared before the null check, so even a null result ends the loading state.
        if(vipIPSiteInfo != null)
        {
            state.mComicIPSiteInfo = vipIPSiteInfo;
            state.notifyPageEnd( );
            return;
        } else
        {
            if(QLog.isColorLevel())
                QLog.i("VipComicReadingState", QLog.CLR, "ipSiteInfoObservable onNext , comicRecommendPageInfo is null");
            return;
        }
    }
}
