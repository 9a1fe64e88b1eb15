/*
 * Starts a simple comic-data query for one comic section. The business handler is fetched when the
 * task is built. run() creates a SimpleComicDataObserver and registers it with the plugin runtime
 * before sending querySectionInfo, so the observer is in place for the reply. That observer reads
 * this task's listener to report the result.
 */
package unnamed;

import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.sso.VipComicBusinessHandler;
import com.lanrinor.sso.VipComicBusinessObserver;

public class SimpleComicDataTask implements Runnable {
	final VipComicManager manager;
	VipComicBusinessHandler handler;
	VipComicBusinessObserver observer;
	String comicId;
	String sectionId;
	VipComicManager.OnComicListener listener;

	public SimpleComicDataTask(VipComicManager manag, String comicId, String sectionId,
			VipComicManager.OnComicListener listener) {
		this.manager = manag;
		this.handler = null;
		this.observer = null;
		this.comicId = comicId;
		this.sectionId = sectionId;
		this.listener = listener;
		this.handler = (VipComicBusinessHandler) VipComicManager.getPluginRuntime(this.manager).getBusinessHandler(1);
	}

	@Override
	public void run() {
		this.observer = new SimpleComicDataObserver(this, this.comicId, this.sectionId);
		VipComicManager.getPluginRuntime(this.manager).addObserver(this.observer, true);
		this.handler.querySectionInfo(this.comicId, this.sectionId);
	}
}
