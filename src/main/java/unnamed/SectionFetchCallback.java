/*
 * Built with the reading state, the request data it fills in, and the caller's callback. The same
 * object is passed to SectionPicForwarder, which can reach these through it.
 */
package unnamed;

import com.lanrinor.activity.reader.VipComicReadingState;
import com.lanrinor.activity.reader.VipComicReadingState$ReqData;
import com.lanrinor.activity.reader.listeners.IRequestComicAndSectionsListener;
import com.lanrinor.entity.Comic;
import com.lanrinor.entity.ComicSection;

import java.util.List;

/**
 * A section not yet cached arrived with the comic: it is cached, then its pictures are requested
 * and handed to the callback through SectionPicForwarder.
 */
public class SectionFetchCallback implements IRequestComicAndSectionsListener {
    final VipComicReadingState state;
    final VipComicReadingState$ReqData reqData;
    final SectionLoadCallback callback;

    public SectionFetchCallback(VipComicReadingState state, VipComicReadingState$ReqData reqData, SectionLoadCallback callback) {
        this.state = state;
        this.reqData = reqData;
        this.callback = callback;
    }

    @Override
    public void onComicAndSectionsResult(Comic comic, List<ComicSection> sections) {
        // A null list skips caching, but the lookup below still runs, so a section cached earlier
        // can still be found.
        if (sections != null) {
            this.state.cacheSections(sections);
        }
        // The lookup is by the requested index after caching. A miss means no fetched or earlier
        // section has that index, so onFailed is called and no pictures are requested.
        this.reqData.section = this.state.sectionsByIndex.get(this.reqData.sectionIndex);
        if (this.reqData.section == null) {
            this.callback.onFailed();
            return;
        }
        this.reqData.sectionId = this.reqData.section.sectionId;
        // Uses the resolved section id, the free-section flag from the state and true for the
        // boolean argument.
        this.state.preloadManager.requestPicInfo(this.state.comicId, this.reqData.sectionId, Boolean.valueOf(true),
                this.state.isFreeSection, new SectionPicForwarder(this));
    }
}
