/*
 * Runnable that, when run, passes the stored section list and read-task listener to downloadPics
 * on the downloader obtained from the preload manager. The list is passed by reference, as
 * received in the constructor.
 */
package unnamed;

import com.lanrinor.Manager.VipComicSectionPreloadManager;
import com.lanrinor.downloader.VipComicReadTaskListener;

import java.util.LinkedList;

public class SectionPreloadTask implements Runnable {
	final VipComicSectionPreloadManager manager;
	final LinkedList sections;
	final VipComicReadTaskListener listener;

	public SectionPreloadTask(VipComicSectionPreloadManager manager, LinkedList sections,
			VipComicReadTaskListener listener) {
		this.manager = manager;
		this.sections = sections;
		this.listener = listener;
	}

	@Override
	public void run() {
		// The false flag is passed unchanged to downloadPics.
		VipComicSectionPreloadManager.getDownloader(this.manager).downloadPics(this.sections, this.listener, false);
	}
}
