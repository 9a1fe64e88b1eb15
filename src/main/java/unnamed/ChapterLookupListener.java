/*
 * Receives the chapter list for a comic and picks the entry whose id matches the wanted chapter.
 * That chapter goes to AcSdkHelper.loadChapterPictures with the same callback. A null response or
 * no matching chapter reports error -9998 to the callback, and a transport failure forwards its
 * own error code.
 */
package unnamed;

import com.qq.ac.sdk.bean.AcChapter;
import com.qq.ac.sdk.bean.AcChapterListResponse;
import com.qq.ac.sdk.listener.AcChapterListListener;
import com.lanrinor.acsdk.AcSdkHelper;

import java.util.List;

public final class ChapterLookupListener implements AcChapterListListener {
	final String chapterId;
	final String comicId;
	final AcSdkHelper.Callback callback;

	public ChapterLookupListener(String chapterId, String comicId, AcSdkHelper.Callback callback) {
		this.chapterId = chapterId;
		this.comicId = comicId;
		this.callback = callback;
	}

	@Override
	public void onResponse(AcChapterListResponse response) {
		if (response != null) {
			List<AcChapter> list = response.getData();
			AcChapter chapter = null;
			if (list != null && !list.isEmpty()) {
				for (AcChapter chapter2 : list) {
					// Ids are compared as strings, so a wanted "12" matches a chapter whose
					// getChapterId() gives 12. chapterId must not be null, because equals is
					// called on it.
					if (this.chapterId.equals(String.valueOf(chapter2.getChapterId()))) {
						chapter = chapter2;
						break;
					}
				}
			}
			if (chapter != null) {
				AcSdkHelper.loadChapterPictures(this.comicId, chapter, this.callback);
			} else {
				this.callback.onError(-9998);
			}
		} else {
			this.callback.onError(-9998);
		}
	}

	@Override
	public void onFailure(int errCode) {
		this.callback.onError(errCode);
	}
}
