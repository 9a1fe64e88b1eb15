/*
 * Collects the sections of one or more comic loads into a shared list and calls the callback when
 * the number of finished loads equals the loadType passed to onComicLoaded. pendingCount is a
 * one-element array held by reference, so every holder of the same array sees each increment. Only
 * onComicLoaded has a body; the other three callbacks do nothing.
 */
package unnamed;

import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.Manager.VipComicSectionPreloadManager;
import com.lanrinor.activity.reader.listeners.IRequestComicAndSectionsListener;
import com.lanrinor.entity.Comic;
import com.lanrinor.entity.ComicSectionPicInfo;
import com.lanrinor.entity.VipComicVideoInfo;
import com.tencent.qphone.base.util.QLog;

import java.util.List;

public class SectionPreloadListener implements VipComicManager.OnComicListener {
	final VipComicSectionPreloadManager manager;
	final int[] pendingCount;
	final List sections;
	final IRequestComicAndSectionsListener callback;

	public SectionPreloadListener(VipComicSectionPreloadManager manage, int[] pendingCount, List sections,
			IRequestComicAndSectionsListener callback, boolean isCurrentRequest) {
		this.manager = manage;
		this.pendingCount = pendingCount;
		this.sections = sections;
		this.callback = callback;
	}

	@Override
	public void onComicLoaded(Comic comic, int loadType) {
		// The count goes up before the null checks, so a null comic still counts toward
		// completion.
		this.pendingCount[0] = this.pendingCount[0] + 1;
		if (comic == null && QLog.isColorLevel()) {
			QLog.i("VipComicSectionPreloadManager", QLog.CLR, "comic info is null");
		}
		if (comic != null && comic.sectionList != null && comic.sectionList.size() > 0) {
			this.sections.addAll(comic.sectionList);
		}
		// Example: with loadType 2, the first load makes the count 1 and nothing is called. The
		// second makes it 2, and the callback gets every section gathered so far but only the
		// comic of that last load. Once the count passes loadType, the callback is not called
		// again.
		if (this.callback != null && this.pendingCount[0] == loadType) {
			this.callback.onComicAndSectionsResult(comic, this.sections);
		}
	}

	@Override
	public void onComicSectionLoaded(String comicId, String sectionId,
			Comic comic, List<ComicSectionPicInfo> sections) {
	}

	@Override
	public void onPicInfoLoaded(List<ComicSectionPicInfo> pictures, String comicId,
			String sectionId) {
	}

	@Override
	public void onVideoInfoLoaded(List<VipComicVideoInfo> videoInfos, String comicId,
			String sectionId) {
	}
}
