/*
 * Receives the recommend-page info load for a reading state. recommendLoading is reset to false on
 * data, completion and error alike. Non-null data is stored as mComicRecommendPageInfo and
 * followed by notifyRecommendShown, and null data is only logged.
 */
package unnamed;

import com.lanrinor.activity.reader.VipComicReadingState;
import com.lanrinor.entity.ComicRecommendPageInfo;
import com.tencent.qphone.base.util.QLog;

import rx.Subscriber;

public class RecommendPageSubscriber extends Subscriber
    {
        final VipComicReadingState state;

    public RecommendPageSubscriber(VipComicReadingState lThis)
    {
        super();
        state = lThis;
    }

    @Override
    public void onNext(Object object)
    {
        // Any onNext value that is not a ComicRecommendPageInfo throws a ClassCastException here;
        // null passes the cast and is handled below.
        handleRecommendPageInfo((ComicRecommendPageInfo)object);
    }

    @Override
    public void onCompleted()
    {
        state.recommendLoading.set(false);
        if(QLog.isColorLevel())
              QLog.i("VipComicReadingState", QLog.CLR, "recommendPageInfoObservable onCompleted ");
    }

    @Override
    public void onError(Throwable throwable)
    {
        state.recommendLoading.set(false);
        if(QLog.isColorLevel())
              QLog.i("VipComicReadingState", QLog.CLR, (new StringBuilder()).append("recommendPageInfoObservable onError , ").append(throwable.getMessage()).toString());
    }

    public void handleRecommendPageInfo(ComicRecommendPageInfo comicRecommendPageInfo)
    {
        // Clearing the flag first means a null result still ends the loading state.
        state.recommendLoading.set(false);
        if(comicRecommendPageInfo != null)
        {
            state.mComicRecommendPageInfo = comicRecommendPageInfo;
            state.notifyRecommendShown( );
            return;
        } else
        {
            if(QLog.isColorLevel())
                QLog.i("VipComicReadingState", QLog.CLR, "recommendPageInfoObservable onNext , comicRecommendPageInfo is null");
            return;
        }
    }
}
