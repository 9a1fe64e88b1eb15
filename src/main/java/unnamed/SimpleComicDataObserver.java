/*
 * Observer for one simple comic-data query made by SimpleComicDataTask. A success whose comic and
 * section ids match this observer's passes the comic and picture info to the task's listener. A
 * success with other ids, or any failure, passes four nulls instead. In every case the observer
 * unregisters itself after reporting.
 */
package unnamed;

import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.sso.VipComicBusinessHandler.SimpleComicDataBundle;
import com.lanrinor.sso.VipComicBusinessObserver;

class SimpleComicDataObserver extends VipComicBusinessObserver {
	final SimpleComicDataTask loader;

	SimpleComicDataObserver(SimpleComicDataTask loader, String comicId,
			String sectionId) {
		super(comicId, sectionId);
		this.loader = loader;
	}

	@Override
	public void onCmd49(Object result) {
		SimpleComicDataBundle bundle = (SimpleComicDataBundle) result;
		String comicId = bundle.comicId;
		String sectionId = bundle.sectionId;
		boolean equals = comicId.equals(this.key) && sectionId.equals(this.extra);
		if (equals) {
			this.loader.listener.onComicSectionLoaded(bundle.comicId, bundle.sectionId, bundle.comic, bundle.picInfoList);
		} else {
			this.loader.listener.onComicSectionLoaded(null, null, null, null);
		}
		VipComicManager.getPluginRuntime(this.loader.manager).removeObserver(this);
	}

	@Override
	public void onCmd50(Object data) {
		this.loader.listener.onComicSectionLoaded(null, null, null, null);
		VipComicManager.getPluginRuntime(this.loader.manager).removeObserver(this);
	}
}
