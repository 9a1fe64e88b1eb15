/*
 * Receives the section list from SectionListLoader's stream and stores it on
 * holder.comicInfo.sections. It then hands control to the director's handleSectionFrom. Errors are
 * forwarded to the reading state. Logging happens only when verbose logging is on.
 */
package unnamed;

import com.lanrinor.activity.reader.VipComicReadingState;
import com.lanrinor.activity.reader.startup.ComicReadStartUpDirector;
import com.lanrinor.entity.ComicSection;
import com.tencent.qphone.base.util.QLog;

import java.util.List;

import rx.Subscriber;

public class SectionListSubscriber extends Subscriber
{
    final ComicReadStartUpDirector director;
    final VipComicReadingState state;
    final SectionListHolder holder;

    public SectionListSubscriber(ComicReadStartUpDirector director, VipComicReadingState state, SectionListHolder holder) {
        this.director = director;
        this.state = state;
        this.holder = holder;
    }

    @Override
    public void onNext(Object o) {
        this.onSectionListLoaded((List<ComicSection>)o);
    }

    @Override
    public void onCompleted() {
        if (QLog.isColorLevel()) {
            QLog.i("ComicReadStartUpDirector", QLog.CLR, "getSectionList onCompleted");
        }
    }

    @Override
    public void onError(Throwable e) {
        if (QLog.isColorLevel()) {
            QLog.i("ComicReadStartUpDirector", QLog.CLR, "getSectionList e is " + e.toString());
        }

        // Forwarding is the only error handling here, and the holder is left unchanged.
        this.state.onError(e);
    }

    public void onSectionListLoaded(List<ComicSection> sections) {
        // The sections must be stored before handleSectionFrom runs, because that call receives
        // this same holder.
        this.holder.comicInfo.sections = sections;
        ComicReadStartUpDirector.handleSectionFrom(this.director, this.state, this.holder);
    }
}
