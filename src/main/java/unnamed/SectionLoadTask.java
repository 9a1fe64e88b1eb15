/*
 * Loads picture info for one comic section, using the network, the local section cache, or both.
 * When the network is up and cacheOnly is off, run() queries the network with the false flag; with
 * cacheOnly on it tries the cache first; with no network it uses only the cache. Network results
 * come back through the SectionDetailObserver created in run(), which may call loadSection(true)
 * again. run() must therefore execute before loadSection(true) is used, since that path relies on
 * the observer field.
 */
package unnamed;

import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.entity.ComicSection;
import com.lanrinor.sso.VipComicBusinessHandler;
import com.lanrinor.sso.VipComicBusinessObserver;
import com.tencent.mobileqq.utils.NetworkUtil;

public class SectionLoadTask implements Runnable {
	final VipComicManager manager;
	VipComicBusinessHandler handler;
	VipComicBusinessObserver observer;
	String comicId;
	String sectionId;
	boolean isCurrent;
	boolean cacheOnly;
	VipComicManager.OnComicListener listener;

	public SectionLoadTask(VipComicManager manage, String comicId, String sectionId,
			boolean isCurrent, boolean cacheOnly,
			VipComicManager.OnComicListener listener) {
		this.manager = manage;
		this.handler = null;
		this.observer = null;
		this.comicId = comicId;
		this.sectionId = sectionId;
		this.isCurrent = isCurrent;
		this.cacheOnly = cacheOnly;
		this.listener = listener;
		this.handler = (VipComicBusinessHandler) VipComicManager.getPluginRuntime(this.manager).getBusinessHandler(1);
	}

	@Override
	public void run() {
		if (NetworkUtil.isNetworkAvailable(VipComicManager.getPluginRuntime(this.manager).getApplication())) {
			this.observer = new SectionDetailObserver(this, this.comicId, this.sectionId);
			if (this.cacheOnly) {
				loadSection(true);
			} else {
				VipComicManager.getPluginRuntime(this.manager).addObserver(this.observer, true);
				this.handler.querySectionDetail(this.comicId, this.sectionId, false);
			}
		} else {
			loadSection(false);
		}
	}

	/**
	 * If cacheOnly is true, a cache miss falls back to a network query with the true flag. If it
	 * is false, a miss reports a null list and, when this is the current section, sends message
	 * 1000 to the main handler.
	 */
	final void loadSection(boolean cacheOnly) {
		boolean cached = false;
		ComicSection section = this.manager.loadComicSection(this.comicId, this.sectionId);
		if (section != null && section.picInfoList != null && section.picInfoList.size() != 0) {
			cached = true;
		}
		if (cached) {
			this.listener.onPicInfoLoaded(section.picInfoList, section.comicId, section.sectionId);
			if (cacheOnly) {
				// The observer may still be registered from an earlier network attempt, and
				// removing it ends that request.
				VipComicManager.getPluginRuntime(this.manager).removeObserver(this.observer);
			}
			StringBuilder append = new StringBuilder().append("section.comicId = ")
					.append(section.comicId).append(", section.sectionId = ")
					.append(section.sectionId).append(" section.picInfoList.size() = ");
			int size = section.picInfoList.size();
			VipComicManager.log(this.manager, append.append(size).toString());
		} else if (cacheOnly) {
			VipComicManager.getPluginRuntime(this.manager).addObserver(this.observer, true);
			this.handler.querySectionDetail(this.comicId, this.sectionId, true);
		} else {
			this.listener.onPicInfoLoaded(null, this.comicId, this.sectionId);
			StringBuilder append = new StringBuilder().append("isCurrentSection = ").append(this.isCurrent).append(" , sectionId = ");
			VipComicManager.log(this.manager, append.append(this.sectionId).toString());
			if (this.isCurrent) {
				VipComicManager.getMainHandler(this.manager).sendEmptyMessage(1000);
			}
		}
	}
}
