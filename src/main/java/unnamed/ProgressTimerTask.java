/*
 * Timer task that only posts a new ProgressUpdateRunnable to the UI handler, so the progress views
 * are updated on the UI thread rather than on the Timer's thread.
 */
package unnamed;

import com.lanrinor.widget.media.MediaControllerView;
import com.tencent.mobileqq.app.ThreadManager;

import java.util.TimerTask;

public class ProgressTimerTask extends TimerTask {
	final MediaControllerView view;

	public ProgressTimerTask(MediaControllerView view) {
		this.view = view;
	}

	@Override
	public void run() {
		ThreadManager.getUIHandler().post(new ProgressUpdateRunnable(this));
	}
}
