/*
 * RxJava source whose subscription starts one requestSection call on the comic manager. The call
 * carries the state's comicId, requestSectionId and free-section flag. SectionPicInfoListener
 * passes the PicInfoResult outcome on to the subscriber.
 */
package unnamed;

import com.lanrinor.activity.reader.VipComicReadingState;
import com.lanrinor.activity.reader.startup.ComicReadStartUpDirector;

import rx.Observable;
import rx.Subscriber;

public class SectionPicInfoLoader implements Observable.OnSubscribe {

    final ComicReadStartUpDirector director;
    final VipComicReadingState state;

    public SectionPicInfoLoader(ComicReadStartUpDirector director, VipComicReadingState state) {
        this.director = director;
        this.state = state;
    }

    @Override
    public void call(Object o) {
        // The cast is needed because the untyped OnSubscribe passes the subscriber as a plain
        // Object.
        this.fetchSectionPicInfo((Subscriber)o);
    }

    public void fetchSectionPicInfo(Subscriber<? super PicInfoResult> subscriber) {
        ComicReadStartUpDirector.getComicManager(this.director).requestSection(this.state.comicId, this.state.requestSectionId, true, this.state.isFreeSection, new SectionPicInfoListener(this, subscriber));
    }
}
