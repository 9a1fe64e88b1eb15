/*
 * Receives section-detail results for a SectionLoadTask and passes picture info to that task's
 * listener. A success is accepted only when its ids match this observer's comic and section and
 * the observer is still registered; the ids come from the first picture entry, or are the
 * requested ids when the list is empty. A failure without a SectionDetailError, or with an
 * unhandled code, gives the listener a null list, and two codes send the task back to
 * loadSection(true). Each path here that notifies the listener also unregisters the observer.
 */
package unnamed;

import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.entity.ComicSectionPicInfo;
import com.lanrinor.sso.VipComicBusinessHandler.SectionDetailError;
import com.lanrinor.sso.VipComicBusinessObserver;
import com.tencent.qphone.base.util.QLog;

import java.util.List;

class SectionDetailObserver extends VipComicBusinessObserver {
	final SectionLoadTask loader;

	SectionDetailObserver(SectionLoadTask loader, String comicId,
			String sectionId) {
		super(comicId, sectionId);
		this.loader = loader;
	}

	@Override
	public void onCmd3(Object result) {
		String realComicId;
		String realSectionId;
		if (QLog.isColorLevel()) {
			QLog.d("VipComicManager", QLog.CLR, new StringBuilder("onSectionDetailSuccess comicId = ").append(this.key).append(" , sectionId = ").append(this.extra).toString());
		}
		List<ComicSectionPicInfo> list = (List) result;
		String comicId = this.key;
		String sectionId = this.extra;
		// An empty or null list carries no ids, so the requested ids are used and the null or
		// empty list still reaches the listener.
		if (list == null || list.size() == 0) {
			realComicId = comicId;
			realSectionId = sectionId;
		} else {
			realComicId = (list.get(0)).comicId;
			realSectionId = (list.get(0)).sectionId;
		}
		boolean cond =  (realComicId.equals(this.key) &&
		realSectionId.equals(this.extra)) &&
		VipComicManager.getPluginRuntime(this.loader.manager).containObsever(this, true);
		if (cond) {
			if (QLog.isColorLevel()) {
				StringBuilder append = new StringBuilder().append("onSectionDetailSuccess onSectionPicInfo realComicId=").append(realComicId).append(",realSectionId=").append(realSectionId);
				String threadName = Thread.currentThread().getName();
				QLog.d("VipComicManager", QLog.CLR, append.append(" Thread = ").append(threadName).toString());
			}
			this.loader.listener.onPicInfoLoaded(list, realComicId, realSectionId);
			VipComicManager.getPluginRuntime(this.loader.manager).removeObserver(this);
		}
	}

	@Override
	public void onCmd4(Object data) {
		if (QLog.isColorLevel()) {
			QLog.d("VipComicManager", QLog.CLR, new StringBuilder("onSectionDetailFailure comicId=").append(this.key).append(",sectionId=").append(this.extra).toString());
		}
		if (data == null || !(data instanceof SectionDetailError)) {
			this.loader.listener.onPicInfoLoaded(null, this.key, this.extra);
			VipComicManager.getPluginRuntime(this.loader.manager).removeObserver(this);
			return;
		}
		SectionDetailError error = (SectionDetailError) data;
		boolean cond = this.key.equals(error.comicId) && this.extra.equals(error.sectionId) && VipComicManager.getPluginRuntime(this.loader.manager).containObsever(this, true);
		if (cond) {
			switch (error.code) {
			case 190000:
			case 120000:
				// Retries through the cache path: cached pictures are delivered if present,
				// otherwise the detail is queried again with the true flag.
				this.loader.loadSection(true);
				break;
			case 120100:
				// There is no break here, so after the comic-detail query the listener still gets
				// a null list and the observer is removed.
				this.loader.handler.queryComicDetail(this.key, 1, 1, 1, 0, true);
			default:
				this.loader.listener.onPicInfoLoaded(null, this.key, this.extra);
				VipComicManager.getPluginRuntime(this.loader.manager).removeObserver(this);
				break;
			}
		}
	}
}
