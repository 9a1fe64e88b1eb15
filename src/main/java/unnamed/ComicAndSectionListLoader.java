/*
 * Picks a range of sections around the current one and starts one loadSections request, whose
 * replies ComicAndSectionListListener merges. For free sections it first loads the comic to learn
 * all section ids. A negative currentSectionIndex is filled in through findSectionIndex and
 * written back into the shared state. A free range grows by at most one downloaded neighbour on
 * each side; any other range spans preSectionNum before and postSectionNum after.
 */
package unnamed;

import com.lanrinor.Manager.VipComicSectionPreloadManager;
import com.lanrinor.activity.reader.VipComicReadingState;
import com.lanrinor.activity.reader.startup.ComicReadStartUpDirector;
import com.lanrinor.entity.Comic;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class ComicAndSectionListLoader implements Observable.OnSubscribe {

    final ComicReadStartUpDirector director;
    final VipComicReadingState state;

    public ComicAndSectionListLoader(ComicReadStartUpDirector director, VipComicReadingState state) {
        this.director = director;
        this.state = state;
    }

    @Override
    public void call(Object o) {
        this.fetchComicAndSectionList((Subscriber)o);
    }

    public void fetchComicAndSectionList(Subscriber<? super ComicAndSectionResult> subscriber) {
        int requestFromPosition;
        int requestToPosition;
        List sectionIds = null;
        Comic comic = null;
        // Only free sections load the comic here; otherwise comic and sectionIds stay null.
        if (this.state.isFreeSection) {
            comic = ComicReadStartUpDirector.getComicManager(this.director).loadComic(this.state.comicId);
            if (comic != null) {
                sectionIds = comic.getSectionIdListAll();
            }
        }

        // A negative index means the position is not yet known. The index found is stored in
        // state, so later steps see it.
        if (this.state.currentSectionIndex < 0) {
            if (QLog.isColorLevel()) {
                QLog.i("ComicReadStartUpDirector", QLog.CLR, "not have sectionIndex  ,  currentSectionIndex is " + this.state.currentSectionIndex);
            }
            this.state.currentSectionIndex = ComicReadStartUpDirector.getComicManager(this.director).findSectionIndex(comic, this.state.comicId, this.state.requestSectionId);
        }

        int curIdx = this.state.currentSectionIndex;
        int comicId1;
        int comicId2;

        if (this.state.isFreeSection) {
            if (sectionIds != null && sectionIds.size() > 0) {
                requestFromPosition = curIdx;
                requestToPosition = curIdx;
                // A neighbour joins the range only if it is already downloaded. For example,
                // curIdx 3 with section 2 downloaded and section 4 not gives the range 2..3.
                if (curIdx > 0 && this.state.isSectionDownloaded((String)sectionIds.get(curIdx - 1))) {
                    requestFromPosition = curIdx - 1;
                }

                if (curIdx + 1 < sectionIds.size() && this.state.isSectionDownloaded((String)sectionIds.get(curIdx + 1))) {
                    requestToPosition = curIdx + 1;
                }
            } else {
                // With no section ids the range shrinks to the current section alone.
                comicId2 = curIdx;
                requestToPosition = curIdx;
                requestFromPosition = comicId2;
            }
        } else {
            // The lower bound is clamped at 0; for example, curIdx 1 with preSectionNum 2 gives 0.
            if (curIdx - VipComicSectionPreloadManager.preSectionNum < 0) {
                requestFromPosition = 0;
            } else {
                requestFromPosition = curIdx - VipComicSectionPreloadManager.preSectionNum;
            }

            requestToPosition = VipComicSectionPreloadManager.postSectionNum + curIdx;
            // The upper clamp applies only when sectionIds is known.
            if (sectionIds != null && requestToPosition >= sectionIds.size()) {
                requestToPosition = sectionIds.size() - 1;
            }
        }

        // positions are sent 1-based
        comicId1 = requestFromPosition + 1;
        comicId2 = requestToPosition + 1;
        // The current position is sent 1-based as well. For example, the range 2..3 with curIdx 3
        // is sent as 3, 4 and 4.
        int comicId3 = curIdx + 1;
        // A fresh counter and list are made per call, so separate subscriptions never mix their
        // counts or sections.
        int[] totalSectionCount = new int[]{0};
        List loadedSections = new ArrayList();
        ComicReadStartUpDirector.getComicManager(this.director).loadSections(this.state.comicId, ComicReadStartUpDirector.getPluginRuntime(this.director).getCurrentAccountUin(), comicId1, comicId2, true, comicId3
                , this.state.isFreeSection, new ComicAndSectionListListener(this, totalSectionCount, loadedSections, subscriber));

    }
}
