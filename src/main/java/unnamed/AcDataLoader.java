/*
 * RxJava source for AcData. Each subscription sends one AcSdkHelper chapter-list request for the
 * state's comicId and requestSectionId. AcDataCallback later pushes the result or the error into
 * that same subscriber.
 */
package unnamed;

import com.lanrinor.acsdk.AcSdkHelper;
import com.lanrinor.acsdk.AcSdkHelper.AcData;
import com.lanrinor.activity.reader.VipComicReadingState;
import com.lanrinor.activity.reader.startup.ComicReadStartUpDirector;

import rx.Observable;
import rx.Subscriber;

public class AcDataLoader implements Observable.OnSubscribe {

    final ComicReadStartUpDirector director;
    final VipComicReadingState state;

    public AcDataLoader(ComicReadStartUpDirector director, VipComicReadingState state) {
        this.director = director;
        this.state = state;
    }

    @Override
    public void call(Object o) {
        // The cast is needed because this class implements the untyped OnSubscribe, which passes
        // the subscriber as a plain Object.
        this.fetchAcData((Subscriber)o);
    }

    public void fetchAcData(Subscriber<? super AcData> subscriber) {
        AcSdkHelper.requestChapterList(this.state.comicId, this.state.requestSectionId, new AcDataCallback(this, subscriber));
    }
}
