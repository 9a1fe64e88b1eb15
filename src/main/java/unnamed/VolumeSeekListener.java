/*
 * Sets the media volume from a 0 to 1000 seek bar while it moves, and reports the volume event
 * with the comic and section ids once the drag ends and a listener is present.
 */
package unnamed;

import android.widget.SeekBar;

import com.lanrinor.widget.media.MediaControllerView;
import com.lanrinor.widget.media.VideoUiInfo;

import cooperation.comic.VipComicReportUtils;

public class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
	final MediaControllerView view;

	public VolumeSeekListener(MediaControllerView view) {
		this.view = view;
	}

	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// stream 3 is the music stream; progress runs from 0 to 1000
		MediaControllerView.getAudioManager(this.view).setStreamVolume(3, seekBar.getProgress() * MediaControllerView.getMaxVolume(this.view) / 1000, 0);
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
		if (MediaControllerView.getListener(this.view) != null) {
			VideoUiInfo uiInfo = MediaControllerView.getListener(this.view).getVideoInfo();
			VipComicReportUtils.report(this.view.pluginRuntime, "3003", "2", "40015", uiInfo.comicId, new String[]{uiInfo.sectionId});
		}
	}
}
