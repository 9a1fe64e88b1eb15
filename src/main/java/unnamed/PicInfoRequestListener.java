/*
 * Forwards the manager's comic callbacks to the reader's picture-info listener. Only
 * onPicInfoLoaded acts; the other three callbacks ignore their data. A non-null list, even an
 * empty one, goes to onPicInfoResult, and a null list goes to onPicInfoError. The ids arrive as
 * comicId, sectionId and are passed on in the order sectionId, comicId.
 */
package unnamed;

import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.Manager.VipComicSectionPreloadManager;
import com.lanrinor.activity.reader.listeners.IRequestPicInfoListener;
import com.lanrinor.entity.Comic;
import com.lanrinor.entity.ComicSectionPicInfo;
import com.lanrinor.entity.VipComicVideoInfo;

import java.util.List;

/**
 * Passes the picture info of one section on to the reader's listener; no pictures count as an
 * error.
 */
public class PicInfoRequestListener implements VipComicManager.OnComicListener {
	final VipComicSectionPreloadManager manager;
	final IRequestPicInfoListener listener;

	public PicInfoRequestListener(VipComicSectionPreloadManager manager, IRequestPicInfoListener listener) {
		this.manager = manager;
		this.listener = listener;
	}

	@Override
	public void onComicLoaded(Comic comic, int loadType) {
	}

	@Override
	public void onComicSectionLoaded(String comicId, String sectionId,
			Comic comic, List<ComicSectionPicInfo> sections) {
	}

	@Override
	public void onPicInfoLoaded(List<ComicSectionPicInfo> pictures, String comicId,
			String sectionId) {
		// With no listener the result is dropped and no error is reported either.
		if (this.listener == null) {
			return;
		}
		if (pictures != null) {
			this.listener.onPicInfoResult(pictures, sectionId, comicId);
		} else {
			this.listener.onPicInfoError(sectionId, comicId);
		}
	}

	@Override
	public void onVideoInfoLoaded(List<VipComicVideoInfo> videoInfos, String comicId,
			String sectionId) {
	}
}
