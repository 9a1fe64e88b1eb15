/*
 * Handles comic-detail responses for one ComicSectionLoadTask. A response is used only if its
 * comic id, range, page type and detail mode match this observer's values and the observer is
 * still registered with the plugin runtime. A request for range 2..2 with an extraParam works as a
 * lookup: the section matching extraParam sets a new range, the task's indices are updated, and
 * the detail is queried again with this observer still registered. Other responses go to the
 * task's listener, merged with downloaded sections when the task prefers the cache, and the
 * observer then unregisters itself.
 */
package unnamed;

import android.text.TextUtils;

import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.entity.Comic;
import com.lanrinor.sso.VipComicBusinessHandler.ComicDetailError;
import com.lanrinor.sso.VipComicBusinessObserver;

import java.util.List;

class ComicSectionDetailObserver extends VipComicBusinessObserver {
	final ComicSectionLoadTask task;

	ComicSectionDetailObserver(ComicSectionLoadTask task, String comicId, int start,
			int end, int pageType, int detailMode) {
		super(comicId, start, end, pageType, detailMode);
		this.task = task;
	}

	@Override
	public void onCmd1(Object result) {
		int startIndex;
		Comic comic = (Comic) result;
		String comicId = comic.comicId;
		int start = comic.start;
		int end = comic.end;
		int pageType = comic.pageType;
		int comicDetailType = comic.detailMode;
		// Responses meant for other requests, or arriving after this observer was removed, fail
		// this check and are dropped without notifying the listener.
		boolean cond = comicId.equals(this.key) && start == this.arg1
				&& end == this.arg2 && pageType == this.arg3
				&& comicDetailType == this.arg4
				&& VipComicManager.getPluginRuntime(task.comicManager).containObsever(this, true);
		if (cond) {
			if (this.arg1 == 2 && this.arg2 == 2 && !TextUtils.isEmpty(task.extraParam)) {
				startIndex = 0;
				List<String> chapters = comic.getSectionIdListAll();
				for (int i = 0; i < chapters.size(); ++i) {
					if (TextUtils.equals(task.extraParam, chapters.get(i))) {
						// startIndex is the match position plus two. For example, extraParam at
						// index 3 gives 5, and with sourceType 10 the range becomes 5..14, lowered
						// to sectionCount if that is smaller. With no match, startIndex stays 0.
						startIndex = i + 2;
						break;
					}
				}
				// When startIndex is out of range, the comic is delivered with its section list
				// cleared and the lookup ends.
				if (startIndex <= 0 || startIndex > comic.getSectionIdListAll().size()) {
					comic.sectionList = null;
					task.listener.onComicLoaded(comic, task.loadType);
					VipComicManager.getPluginRuntime(task.comicManager).removeObserver(this);
				} else {
					// The updated args are the values the next response must match for this
					// observer to accept it.
					this.arg1 = startIndex;
					int endIndex = ((task.sourceType + startIndex) - 1);
					endIndex = Math.min(comic.sectionCount, endIndex);
					this.arg2 = endIndex;
					task.startIndex = this.arg1;
					task.endIndex = this.arg2;
					task.businessHandler.queryComicDetail(this.key, this.arg3, this.arg1, this.arg2, this.arg4,
							true);
				}
			} else {
				if (task.preferCache) {
					List<String> chapters = task.selectSections(comic);
					if (chapters != null && chapters.size() != 0) {
						comic.sectionList = task.comicManager.loadSectionsWithDownloadsFrom(this.key,
								task.chapterId, chapters, comic.sectionList);
						task.listener.onComicLoaded(comic, task.loadType);
					} else {
						task.listener.onComicLoaded(comic, task.loadType);
					}
				} else {
					task.listener.onComicLoaded(comic, task.loadType);
				}
				VipComicManager.getPluginRuntime(task.comicManager).removeObserver(this);
			}
		}
	}

	@Override
	public void onCmd2(Object result) {
		if (result != null && result instanceof ComicDetailError) {
			ComicDetailError error = (ComicDetailError) result;
			if (key.equals(error.comicId) && arg1 == error.code
					&& arg2 == error.end && arg3 == error.pageType
					&& arg4 == error.detailMode
					&& VipComicManager.getPluginRuntime(task.comicManager).containObsever(this, true)) {
				switch (error.resultCode) {
				case 190000:
				case 120000:
					task.deliverComic(true);
					break;
				default:
					task.listener.onComicLoaded(null, task.loadType);
					VipComicManager.getPluginRuntime(task.comicManager).removeObserver(this);
					break;
				}
			}
		} else {
			task.listener.onComicLoaded(null, task.loadType);
			VipComicManager.getPluginRuntime(task.comicManager).removeObserver(this);
		}
	}
}
