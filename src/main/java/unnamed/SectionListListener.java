/*
 * Merges the sections from the onComicLoaded replies to one loadSections call. When the reply
 * count reaches totalCount, it emits the merged list, or fails with QuerySectionListInfoException
 * if that list is empty. Only sections are emitted, so a null comic in the final reply does not
 * fail the stream. The other callbacks are ignored.
 */
package unnamed;

import com.lanrinor.activity.reader.startup.ComicReadStartUpDirector$QuerySectionListInfoException;
import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.activity.reader.startup.ComicReadStartUpDirector;
import com.lanrinor.entity.Comic;
import com.lanrinor.entity.ComicSectionPicInfo;
import com.lanrinor.entity.VipComicVideoInfo;

import java.util.List;

import rx.Subscriber;

class SectionListListener implements VipComicManager.OnComicListener
{
    final SectionListLoader parent;
    final int[] counter;
    final List sections;
    final Subscriber subscriber;

    SectionListListener(SectionListLoader parent, int[] counter, List sections, Subscriber subscriber) {
        this.parent = parent;
        this.counter = counter;
        this.sections = sections;
        this.subscriber = subscriber;
    }

    @Override
    public void onComicLoaded(Comic comic, int totalCount) {
        // counts answered requests; the last one delivers the result
        this.counter[0]++;
        // A null or empty reply is counted but contributes nothing.
        if (comic != null && comic.sectionList != null && comic.sectionList.size() > 0) {
            this.sections.addAll(comic.sectionList);
        }

        // For example, with totalCount 2, a reply of 5 sections followed by an empty reply still
        // emits those 5.
        if (this.counter[0] == totalCount) {
            if (this.sections.size() > 0) {
                this.subscriber.onNext(sections);
                this.subscriber.onCompleted();
            } else {
                // The message names the ids the state requested, not any ids from the reply.
                String reqComicId = this.parent.state.comicId;
                String reqSectionId = this.parent.state.requestSectionId;
                this.subscriber.onError(new ComicReadStartUpDirector$QuerySectionListInfoException("req comicId: " + reqComicId + "; req sectionId: " + reqSectionId + "; msg: resp section list size = 0"));
            }
        }
    }

    @Override
    public void onPicInfoLoaded(List<ComicSectionPicInfo> picInfos, String comicId, String sectionId) {

    }

    @Override
    public void onComicSectionLoaded(String comicId, String sectionId, Comic comic, List<ComicSectionPicInfo> picInfos) {

    }

    @Override
    public void onVideoInfoLoaded(List<VipComicVideoInfo> videoInfos, String comicId, String sectionId) {

    }
}
