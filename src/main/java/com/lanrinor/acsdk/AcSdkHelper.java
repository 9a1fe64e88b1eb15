/*
 * Wraps the comic SDK so callers receive one chapter's pictures through a Callback. initSdk sets
 * the app id, key and a QQ-type uid with unknown gender. requestChapterList starts a chapter-list
 * request whose result goes to ChapterLookupListener together with the chapter id and callback,
 * and loadChapterPictures fetches one chapter's pictures and packs them into an AcData. Both
 * request paths return without calling the callback when required arguments are missing.
 */
package com.lanrinor.acsdk;

import android.content.Context;
import android.text.TextUtils;

import com.qq.ac.sdk.api.AcChapterList;
import com.qq.ac.sdk.api.AcInterface;
import com.qq.ac.sdk.api.AcMultiPictureList;
import com.qq.ac.sdk.api.AcType;
import com.qq.ac.sdk.bean.AcChapter;
import com.qq.ac.sdk.bean.AcMultiPictureListResponse;
import com.qq.ac.sdk.bean.AcPicture;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ChapterLookupListener;

public class AcSdkHelper {

    private static final String ACSDK_APPID = "YOUR_APP_ID";
    private static final String ACSDK_APPKEY = "YOUR_APP_KEY";


    /**
     * Passed to Callback.onSuccess: the comic id, the chapter asked for, and that chapter's
     * picture list from the SDK response.
     */
    public static class AcData {
        public String comicId;
        public AcChapter chapter;
        public List<AcPicture> pictures;
    }

    /**
     * fetchChapterPictures reports -9998 through onError when the response or the chapter's entry
     * is missing.
     */
    public interface Callback {
        void onSuccess(AcData data);

        void onError(int errorCode);
    }

    public static void initSdk(Context context, String uid) {
        AcInterface.init(context);
        AcInterface.setAppID(ACSDK_APPID);
        AcInterface.setAppKey(ACSDK_APPKEY);
        AcInterface.setUid(uid, AcType.UidType.QQ, AcType.Gender.UNKNOWN);
    }

    /**
     * 请求漫画章节列表
     */
    public static void requestChapterList(String comidId, String chapterId, Callback callback) {
        // Empty ids or a null callback end the call with no callback invoked.
        if (TextUtils.isEmpty(comidId) || TextUtils.isEmpty(chapterId) ||  null == callback) {
            return;
        }

        AcChapterList acChapterList = new AcChapterList();
        acChapterList.setListener(new ChapterLookupListener(chapterId, comidId, callback));
        acChapterList.getChapterList(comidId);
    }

    /**
     * 加载指定漫画的指定章节的所有图片
     */
    public static void loadChapterPictures(String comicId, AcChapter chapter, Callback callback) {
        fetchChapterPictures(comicId, chapter, callback);
    }

    private static void fetchChapterPictures(String comicId, AcChapter chapter, Callback callback) {
        if (chapter == null || callback == null) {
            return;
        }

        // The int chapter id becomes a string used both as the only requested id and as the key
        // read back from the response map.
        int cid = chapter.getChapterId();

        String chapterid = String.valueOf(cid);
        AcMultiPictureList acMultiPictureList = new AcMultiPictureList();
        List<String> listIds = new ArrayList<>();
        listIds.add(chapterid);

        // The response is used on the calling thread, so the callback fires within this call.
        AcMultiPictureListResponse acMultiPictureListRep = acMultiPictureList.syncGetMultiPictureList(comicId, listIds);
        if (acMultiPictureListRep != null) {
            Map<String, List<AcPicture>> map = acMultiPictureListRep.getData();
            if (map != null && map.containsKey(chapterid)) {
                AcData acData = new AcData();
                acData.comicId = comicId;
                acData.chapter = chapter;
                acData.pictures = map.get(chapterid);
                callback.onSuccess(acData);
            }else{
                // A null map or one without this chapter's key is reported the same way as a null
                // response.
                callback.onError(-9998);
            }
        } else {
            callback.onError(-9998);
        }
    }
}
