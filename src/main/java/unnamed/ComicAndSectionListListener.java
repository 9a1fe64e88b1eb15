/*
 * Merges the sections from the onComicLoaded replies to one loadSections call. Once the reply
 * count reaches totalCount, it emits a ComicAndSectionResult or fails with
 * QueryComicAndSectionListInfoException. The counter array and the section list are created per
 * request by ComicAndSectionListLoader and handed only to this listener, so they hold progress
 * between replies. The other callbacks are ignored.
 */
package unnamed;

import com.lanrinor.activity.reader.startup.ComicReadStartUpDirector$QueryComicAndSectionListInfoException;
import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.activity.reader.startup.ComicReadStartUpDirector;
import com.lanrinor.entity.Comic;
import com.lanrinor.entity.ComicSectionPicInfo;
import com.lanrinor.entity.VipComicVideoInfo;

import java.util.List;

import rx.Subscriber;

class ComicAndSectionListListener implements VipComicManager.OnComicListener {

    final ComicAndSectionListLoader loader;
    /**
     * One-element array, so the count can change across callbacks while the field stays final.
     * Element 0 holds the number of replies so far.
     */
    final int[] counter;
    final List sections;
    final Subscriber subscriber;

    ComicAndSectionListListener(ComicAndSectionListLoader loader, int[] counter, List sections, Subscriber subscriber) {
        this.loader = loader;
        this.counter = counter;
        this.sections = sections;
        this.subscriber = subscriber;
    }

    @Override
    public void onComicLoaded(Comic comic, int totalCount) {
        // counts answered requests; the last one delivers the result
        this.counter[0]++;
        // A null or empty reply still counts toward totalCount but adds no sections.
        if (comic != null && comic.sectionList != null && comic.sectionList.size() > 0) {
            this.sections.addAll(comic.sectionList);
        }

        // For example, with totalCount 3 the first two replies only accumulate, and the third one
        // decides between success and error.
        if (this.counter[0] == totalCount) {
            ComicAndSectionResult data = new ComicAndSectionResult();
            // Only the comic from this final reply is kept, while sections holds the merged list
            // from every reply.
            data.comic = comic;
            data.sections = this.sections;
            // Success needs a non-null final comic and at least one section. The error still
            // carries data, so a handler can see what did arrive.
            if (comic != null && this.sections.size() > 0) {
                this.subscriber.onNext(data);
                this.subscriber.onCompleted();
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append("req comicId: ").append(this.loader.state.comicId);
                sb.append("; req sectionId: ").append(this.loader.state.requestSectionId);
                if (comic == null) {
                    sb.append("; msg: resp comic info is null");
                } else {
                    sb.append("; msg: resp section list is empty");
                }

                this.subscriber.onError(new ComicReadStartUpDirector$QueryComicAndSectionListInfoException(sb.toString(), data));
            }
        }

    }

    @Override
    public void onPicInfoLoaded(List<ComicSectionPicInfo> picInfos, String comicId, String seciontId) {

    }

    @Override
    public void onComicSectionLoaded(String comicId, String sectionId, Comic comic, List<ComicSectionPicInfo> picInfos) {

    }

    @Override
    public void onVideoInfoLoaded(List<VipComicVideoInfo> videoInfos, String comicId, String sectionId) {

    }
}
