/*
 * RxJava source that, for each subscription, asks the comic manager to loadSectionPics for the
 * state's comicId and requestSectionId. SectionPicListener turns the reply into a
 * ComicSectionPicResult or an error.
 */
package unnamed;

import com.lanrinor.activity.reader.VipComicReadingState;
import com.lanrinor.activity.reader.startup.ComicReadStartUpDirector;

import rx.Observable;
import rx.Subscriber;

public class SectionPicLoader implements Observable.OnSubscribe {

    final ComicReadStartUpDirector director;
    final VipComicReadingState state;

    public SectionPicLoader(ComicReadStartUpDirector director, VipComicReadingState state) {
        this.director = director;
        this.state = state;
    }

    @Override
    public void call(Object o) {
        // The cast is needed because the untyped OnSubscribe passes the subscriber as a plain
        // Object.
        this.fetchSectionPics((Subscriber)o);
    }

    public void fetchSectionPics(Subscriber<? super ComicSectionPicResult> subscriber) {
        ComicReadStartUpDirector.getComicManager(this.director).loadSectionPics(this.state.comicId, this.state.requestSectionId, new SectionPicListener(this, subscriber));
    }
}
