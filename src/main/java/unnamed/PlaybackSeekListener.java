/*
 * Handles dragging the playback progress bar. The bar runs 0 to 1000. onStartTrackingTouch marks a
 * touch seek as active, saves the play state into the gesture state, calls onPlayFinished if that
 * state is 1, and keeps the play position at the moment the touch began. onProgressChanged turns
 * each user move into a target time and shows it. onStopTrackingTouch clears the flag and either
 * restarts a state 4 video at the target or seeks and reports the start and target positions.
 */
package unnamed;

import android.view.View;
import android.widget.SeekBar;

import com.lanrinor.widget.media.MediaControllerView;
import com.lanrinor.widget.media.VideoUiInfo;

import cooperation.comic.VipComicReportUtils;

public class PlaybackSeekListener implements SeekBar.OnSeekBarChangeListener {
	final MediaControllerView view;

	public PlaybackSeekListener(MediaControllerView view) {
		this.view = view;
	}

	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (fromUser) {
			// progress runs from 0 to 1000; map it onto the video duration
			int newTime = (int) (seekBar.getProgress() / 10 * MediaControllerView.getListener(this.view).getDuration()) / 100;
			this.view.setCurrentPlayTime((long) newTime);
			// This target is compared with the position saved at touch start when the drag ends.
			MediaControllerView.setSeekTargetPosition(this.view, (long) newTime);
			// Each move reschedules message 2 for 5000 later, so it is pushed back for as long as
			// the user keeps dragging.
			MediaControllerView.scheduleMessageFor(this.view,2, 5000L);
		}
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
		MediaControllerView.setTouchSeeking(this.view,true);
		// The play state at touch start is kept as the gesture state; value 1 leads to
		// onPlayFinished now and to hideLoading on release.
		MediaControllerView.setGestureState(this.view,this.view.playState);
		if (MediaControllerView.getGestureState(this.view) == 1) {
			this.view.onPlayFinished();
		}
		// The position before the drag, compared with the seek target in onStopTrackingTouch.
		MediaControllerView.setCurrentPosition(this.view,MediaControllerView.getListener(this.view).getPlayPosition());
		if (MediaControllerView.getSeekTimeBubble(this.view) != null) {
			MediaControllerView.getSeekTimeBubble(this.view).setVisibility(View.VISIBLE);
		}
		MediaControllerView.updateSeekMarkerFor(this.view,true);
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
		MediaControllerView.setTouchSeeking(this.view,false);
		// In state 4 the video is started again at the dragged position through onVideoReady, the
		// state is set to 3, and none of the reports below are sent.
		if (this.view.playState == 4) {
			MediaControllerView.getListener(this.view).onVideoReady((int) (seekBar.getProgress() / 10 * MediaControllerView.getListener(this.view).getDuration()) / 100, MediaControllerView.getListener(this.view).getVideoInfo(), null);
			this.view.playState = 3;
		} else {
			// Positions are compared in whole seconds; onSeek is skipped when calcSeekDirection
			// returns 0 for the two values.
			int direction = MediaControllerView.calcSeekDirection(this.view,MediaControllerView.getCurrentPosition(this.view) / 1000, MediaControllerView.getSeekTargetPosition(this.view) / 1000);
			if (direction != 0) {
				MediaControllerView.getListener(this.view).onSeek((int) (seekBar.getProgress() / 10 * MediaControllerView.getListener(this.view).getDuration()) / 100);
			}
			MediaControllerView.scheduleMessageFor(this.view,2, 5000L);
			if (MediaControllerView.getGestureState(this.view) == 1) {
				this.view.hideLoading();
			}
			if (MediaControllerView.getSeekTimeBubble(this.view) != null) {
				MediaControllerView.getSeekTimeBubble(this.view).setVisibility(View.GONE);
			}
			MediaControllerView.updateSeekMarkerFor(this.view,false);
			// Compact mode reports under its own event codes; both branches add "1" or "2" for the
			// gesture state.
			if (MediaControllerView.isCompactMode(this.view)) {
				VipComicReportUtils.report(this.view.pluginRuntime, "3051", "2", "200260", MediaControllerView.getListener(this.view).getVideoInfo().comicId, new String[]{MediaControllerView.getListener(this.view).getVideoInfo().sectionId, MediaControllerView.getGestureState(this.view) == 1 ? "1" : "2"});
			} else {
				VipComicReportUtils.report(this.view.pluginRuntime, "3003", "2", "40008", MediaControllerView.getListener(this.view).getVideoInfo().comicId, new String[]{MediaControllerView.getListener(this.view).getVideoInfo().sectionId, MediaControllerView.getGestureState(this.view) == 1 ? "1" : "2"});
			}
			long curTime = MediaControllerView.getCurrentPosition(this.view) / 1000;
			long seekSec = MediaControllerView.getSeekTargetPosition(this.view) / 1000;
			int seekAction = MediaControllerView.calcSeekDirection(this.view,curTime, seekSec);
			VideoUiInfo uiInfo = MediaControllerView.getListener(this.view).getVideoInfo();
			String gestureFlag = MediaControllerView.getGestureState(this.view) == 1 ? "1" : "2" ;
			// Direction flag: "1" for a positive calcSeekDirection result, "2" for a negative one
			// and "3" for zero.
			String directionFlag = seekAction > 0 ? "1" : seekAction < 0 ? "2" : "3" ;
			// Seconds moved, negative for a seek backward. For example, a start of 30000 and a
			// target of 90000 give 30 and 90, so "60" is sent.
			String seekDelta = String.valueOf(seekSec - curTime);
			VipComicReportUtils.report(this.view.pluginRuntime, "3003", "2", "40078", uiInfo.comicId, new String[]{uiInfo.sectionId, gestureFlag, directionFlag, seekDelta});
		}
	}
}
