package unnamed;

import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.entity.Comic;

import rx.Observable;
import rx.Subscriber;

/**
 * Emits the comic stored for the given id (null when none is stored), then completes.
 */
public class ComicOnSubscribe
    implements Observable.OnSubscribe
{

    final VipComicManager comicManager;
    final String comicId;

    public ComicOnSubscribe(VipComicManager manager, String comicId)
    {
        comicManager = manager;
        this.comicId = comicId;
    }

    @Override
    public void call(Object value)
    {
        // The raw OnSubscribe passes the subscriber as Object, and the cast assumes it takes Comic
        // values.
        Subscriber<? super Comic> subscriber = (Subscriber)value;
        // loadComic runs on the subscribing thread: one emission, then completion.
        subscriber.onNext(comicManager.loadComic(comicId));
        subscriber.onCompleted();
    }
}
