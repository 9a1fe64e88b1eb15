/*
 * Turns the comic manager's picture-info callback into an RxJava emission: a non-empty list
 * becomes one PicInfoResult followed by completion, and a null or empty list becomes an error. The
 * other three callbacks do nothing. On success it also asks the director's barrage manager to
 * fetch barrages for the loaded pictures.
 */
package unnamed;

import com.lanrinor.activity.reader.startup.ComicReadStartUpDirector$QuerySectionPicInfoException;
import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.activity.reader.startup.ComicReadStartUpDirector;
import com.lanrinor.entity.Comic;
import com.lanrinor.entity.ComicSectionPicInfo;
import com.lanrinor.entity.VipComicVideoInfo;
import com.tencent.qphone.base.util.QLog;

import java.util.List;

import rx.Subscriber;

class SectionPicInfoListener implements VipComicManager.OnComicListener {

    final SectionPicInfoLoader director;
    final Subscriber subscriber;

    SectionPicInfoListener(SectionPicInfoLoader director, Subscriber subscriber) {
        this.director = director;
        this.subscriber = subscriber;
    }

    @Override
    public void onComicLoaded(Comic comic, int code) {
    }

    @Override
    public void onComicSectionLoaded(String comicId, String sectionId, Comic comic, List<ComicSectionPicInfo> picInfoList) {
    }

    @Override
    public void onPicInfoLoaded(List<ComicSectionPicInfo> picInfoList, String comicId, String sectionId) {
        // An empty list is treated like null. The error message uses the requested ids from the
        // loader's state, while the log uses the ids the callback reported, and the two may
        // differ.
        if (picInfoList == null || picInfoList.size() <= 0) {
            String reqComicId = director.state.comicId;
            String reqSectionId = director.state.requestSectionId;
            // The null or empty list is attached to the exception along with the message.
            Throwable ex = new ComicReadStartUpDirector$QuerySectionPicInfoException(String.format("req comicId: %s; req sectionId: %s; msg: resp pic info list is empty", reqComicId, reqSectionId), picInfoList);
            subscriber.onError(ex);
            if (QLog.isColorLevel()) {
                QLog.i("ComicReadStartUpDirector", QLog.CLR, String.format("picInfoList is null : comicId is %s, sectionId is %s", comicId, sectionId));
            }
        } else {
            PicInfoResult result = new PicInfoResult();
            result.comicId = comicId;
            result.sectionId = sectionId;
            result.picInfoList = picInfoList;
            // The subscriber gets exactly one value and then completion, which is what a zip
            // partner expects.
            subscriber.onNext(result);
            subscriber.onCompleted();

            // The barrage fetch starts only after the subscriber has already been completed.
            ComicReadStartUpDirector.getBarrageManager(director.director).requestBarragesByPage(picInfoList);
        }
    }

    @Override
    public void onVideoInfoLoaded(List<VipComicVideoInfo> videoInfoList, String comicId, String sectionId) {
    }
}
