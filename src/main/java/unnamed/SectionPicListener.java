/*
 * Turns the onComicSectionLoaded reply to loadSectionPics into a ComicSectionPicResult holding the
 * comic, its section list and the picture info. If something is missing, it fails with a
 * QueryComicAndSectionListInfoException that says what. The other callbacks are ignored, so the
 * stream ends only through this one.
 */
package unnamed;

import com.lanrinor.activity.reader.startup.ComicReadStartUpDirector$QueryComicAndSectionListInfoException;
import android.text.TextUtils;

import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.activity.reader.startup.ComicReadStartUpDirector;
import com.lanrinor.entity.Comic;
import com.lanrinor.entity.ComicSectionPicInfo;
import com.lanrinor.entity.VipComicVideoInfo;

import java.util.List;

import rx.Subscriber;

class SectionPicListener implements VipComicManager.OnComicListener{

    final SectionPicLoader loader;
    final Subscriber subscriber;

    SectionPicListener(SectionPicLoader loader, Subscriber subscriber) {
        this.loader = loader;
        this.subscriber = subscriber;
    }

    @Override
    public void onComicLoaded(Comic comic, int totalCount) {

    }

    @Override
    public void onPicInfoLoaded(List<ComicSectionPicInfo> picInfos, String comicId, String sectionId) {

    }

    @Override
    public void onComicSectionLoaded(String comicId, String sectionId, Comic comic, List<ComicSectionPicInfo> picInfos) {
        // Both ids must be non-empty and both comic and picInfos non-null. An empty picInfos list
        // still counts as success.
        if (!TextUtils.isEmpty(comicId) && !TextUtils.isEmpty(sectionId) && comic != null && picInfos != null) {
            ComicSectionPicResult data = new ComicSectionPicResult();
            data.comicInfo.comic = comic;
            // The sections come from the reply's own comic rather than from a separate request.
            data.comicInfo.sections = comic.sectionList;
            data.picInfo.comicId = comicId;
            data.picInfo.sectionId = sectionId;
            data.picInfo.picInfoList = picInfos;
            this.subscriber.onNext(data);
            this.subscriber.onCompleted();
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("req comicId: ").append(this.loader.state.comicId);
            sb.append("; req sectionId: ").append(this.loader.state.requestSectionId);
            // The reply's ids are recorded beside the requested ones, so a mismatch shows up in
            // the message.
            sb.append("; msg: resp comicId: ").append(comicId).append(" resp sectionId: ").append(sectionId);
            if (comic == null) {
                sb.append(" resp comic info is null; ");
            }

            // This note is added for a null or empty list. An empty list reaches here only when
            // another check has failed.
            if (picInfos == null || picInfos.isEmpty()) {
                sb.append(" resp pic info list is null.");
            }

            this.subscriber.onError(new ComicReadStartUpDirector$QueryComicAndSectionListInfoException(sb.toString()));
        }
    }

    @Override
    public void onVideoInfoLoaded(List<VipComicVideoInfo> videoInfos, String comicId, String sectionId) {

    }
}
