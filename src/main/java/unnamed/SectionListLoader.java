/*
 * Picks the sections to fetch around currentSectionIndex and starts one loadSections request,
 * whose replies SectionListLoader's listener merges. It reads state.sectionIds and
 * currentSectionIndex as already set. It passes the state's comic info when present and the plain
 * comicId otherwise.
 */
package unnamed;

import com.lanrinor.Manager.VipComicSectionPreloadManager;
import com.lanrinor.activity.reader.VipComicReadingState;
import com.lanrinor.activity.reader.startup.ComicReadStartUpDirector;
import com.lanrinor.entity.ComicSection;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class SectionListLoader implements Observable.OnSubscribe
{
    final ComicReadStartUpDirector director;
    final VipComicReadingState state;

    public SectionListLoader(ComicReadStartUpDirector director, VipComicReadingState state) {
        this.director = director;
        this.state = state;
    }

    @Override
    public void call(Object o) {
        this.fetchSectionList((Subscriber)o);
    }

    public void fetchSectionList(Subscriber<? super List<ComicSection>> subscriber) {
        int requestFromPosition;
        int requestToPosition;

        int curIdx = this.state.currentSectionIndex;
        // Upper bound for the range; state.sectionIds must be non-null by this point.
        int totalCount = this.state.sectionIds.size();

        if (this.state.isFreeSection) {
            // only the direct neighbours that are readable are requested
            requestFromPosition = curIdx;
            requestToPosition = curIdx;
            // For example, curIdx 0 with section 1 readable gives the range 0..1, and index 0
            // never looks left.
            if (curIdx > 0 && this.state.isSectionReadableAt(curIdx - 1)) {
                requestFromPosition = curIdx - 1;
            }

            if (curIdx + 1 < totalCount && this.state.isSectionReadableAt(curIdx + 1)) {
                requestToPosition = curIdx + 1;
            }
        } else {
            // For example, curIdx 1, preSectionNum 2, postSectionNum 3 and totalCount 4 give from
            // 0 and, after clamping, to 3.
            if (curIdx - VipComicSectionPreloadManager.preSectionNum < 0) {
                requestFromPosition = 0;
            } else {
                requestFromPosition = curIdx - VipComicSectionPreloadManager.preSectionNum;
            }

            if (VipComicSectionPreloadManager.postSectionNum + curIdx >= totalCount) {
                requestToPosition = totalCount - 1;
            } else {
                requestToPosition = VipComicSectionPreloadManager.postSectionNum + curIdx;
            }
        }

        // positions are sent 1-based
        int comicId1 = requestFromPosition + 1;
        int comicId2 = requestToPosition + 1;
        // The current position is 1-based too, so the example above is sent as 1, 4 and 2.
        int comicId3 = curIdx + 1;
        int[] totalSectionCount = new int[]{0};
        List loadedSections = new ArrayList();
        Object queryComicTemp = this.state.getComicInfo();
        // Falls back to the plain comicId when the state holds no comic info object.
        if (queryComicTemp == null) {
            queryComicTemp = this.state.comicId;
        }

        ComicReadStartUpDirector.getComicManager(this.director).loadSections(queryComicTemp, ComicReadStartUpDirector.getPluginRuntime(this.director).getCurrentAccountUin(), comicId1, comicId2, true, comicId3
                , this.state.isFreeSection, new SectionListListener(this, totalSectionCount, loadedSections, subscriber));
    }
}
