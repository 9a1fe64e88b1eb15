/*
 * Final consumer of the zipped startup stream, passing the director and reading state stored at
 * construction with every result. Completion is only logged, and error details are logged only at
 * color level.
 */
package unnamed;

import com.lanrinor.activity.reader.VipComicReadingState;
import com.lanrinor.activity.reader.startup.ComicReadStartUpDirector;
import com.tencent.qphone.base.util.QLog;

import rx.Subscriber;

/**
 * Last subscriber of the zipped startup stream. Each holder goes to zipUnionFrom, and errors
 * go to the reading state.
 */
public class StartUpResultSubscriber extends Subscriber {
    final ComicReadStartUpDirector director;
    final VipComicReadingState readingState;

    public StartUpResultSubscriber(ComicReadStartUpDirector director, VipComicReadingState readingState) {
        this.director = director;
        this.readingState = readingState;
    }

    @Override
    public void onCompleted() {
        if (QLog.isColorLevel()) {
            QLog.i("ComicReadStartUpDirector", QLog.CLR, " zipObservable onCompleted ");
        }
    }

    @Override
    public void onError(Throwable throwable) {
        if (QLog.isColorLevel()) {
            QLog.i("ComicReadStartUpDirector", QLog.CLR, (new StringBuilder()).append("zipObservable e is ").append(throwable.toString()).toString());
        }
        readingState.onError(throwable);
    }

    @Override
    public void onNext(Object holder) {
        // A value of any type other than SectionListHolder throws ClassCastException inside
        // onNext.
        handleResult((SectionListHolder) holder);
    }


    public void handleResult(SectionListHolder result) {
        ComicReadStartUpDirector.zipUnionFrom(director, readingState, result);
    }
}
