/*
 * Consumes the user purchase-info stream. Each value is cast to QueryUserBuyInfoPac and applied
 * through the static ComicReadStartUpDirector.applyBuyInfoFrom, with the stored director and
 * reading state and true as the last argument. Errors are logged and passed to
 * readingState.onError; completion is only logged.
 */
package unnamed;

import com.lanrinor.activity.reader.VipComicReadingState;
import com.lanrinor.activity.reader.startup.ComicReadStartUpDirector;
import com.lanrinor.sso.VipComicBusinessHandler;
import com.tencent.qphone.base.util.QLog;

import rx.Subscriber;

public class ZipResultSubscriber extends Subscriber {

    final ComicReadStartUpDirector director;
    final VipComicReadingState readingState;

    public ZipResultSubscriber(ComicReadStartUpDirector director, VipComicReadingState readingState) {
        this.director = director;
        this.readingState = readingState;
    }


    @Override
    public void onCompleted() {
        if (QLog.isColorLevel()) {
            QLog.i("ComicReadStartUpDirector", QLog.CLR, " userBuyInfoPacObservable onCompleted ");
        }
    }

    @Override
    public void onError(Throwable throwable) {
        if (QLog.isColorLevel()) {
            QLog.i("ComicReadStartUpDirector", QLog.CLR, (new StringBuilder()).append("userBuyInfoPacObservable e is ").append(throwable.toString()).toString());
        }
        readingState.onError(throwable);
    }

    @Override
    public void onNext(Object pac) {
        // Any value type other than QueryUserBuyInfoPac throws ClassCastException here.
        handleBuyInfo((VipComicBusinessHandler.QueryUserBuyInfoPac) pac);
    }


    public void handleBuyInfo(VipComicBusinessHandler.QueryUserBuyInfoPac pac) {
        ComicReadStartUpDirector.applyBuyInfoFrom(director, readingState, pac, true);
    }

}
