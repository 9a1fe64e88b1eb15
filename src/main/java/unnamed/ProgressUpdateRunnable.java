/*
 * Refreshes the progress bar, buffer bar and time display from the player listener's position,
 * duration and buffer percent. It does nothing while a touch seek is active, so the timer does not
 * pull the bar away from the user's drag.
 */
package unnamed;

import com.lanrinor.widget.media.MediaControllerView;

class ProgressUpdateRunnable implements Runnable {
	final ProgressTimerTask task;

	ProgressUpdateRunnable(ProgressTimerTask task) {
		this.task = task;
	}

	public void run() {
		if (!MediaControllerView.isTouchSeeking(this.task.view)) {
			long curTime = MediaControllerView.getListener(this.task.view).getPlayPosition();
			long totalTime = MediaControllerView.getListener(this.task.view).getDuration();
			// progress bar runs from 0 to 1000
			if (totalTime == 0) {
				MediaControllerView.getProgressBar(this.task.view).setProgress(0);
			} else {
				// For example, position 30000 of duration 120000 gives 1000 * 30000 / 120000 =
				// 250; a duration of 0 shows 0 instead of dividing by zero.
				MediaControllerView.getProgressBar(this.task.view).setProgress((int) ((1000 * curTime) / totalTime));
			}
			int bufPercent = MediaControllerView.getListener(this.task.view).getBufferPercent();
			// The buffer bar is scaled by 10 to the same 0 to 1000 range. Values of 0 or 100 and
			// above leave the last secondary progress in place.
			if (bufPercent > 0 && bufPercent < 100) {
				MediaControllerView.getProgressBar(this.task.view).setSecondaryProgress(bufPercent * 10);
			}
			this.task.view.setCurrentPlayTime(curTime);
		}
	}
}
