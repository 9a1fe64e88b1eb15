package unnamed;

import android.widget.SeekBar;

import com.lanrinor.utils.VipComicUtils;
import com.lanrinor.widget.media.MediaControllerView;
import com.lanrinor.widget.media.VideoUiInfo;

import cooperation.comic.VipComicReportUtils;

/**
 * Maps the 0 to 1000 bar onto screen brightness 0 to 255.
 */
public class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
	final MediaControllerView view;

	public BrightnessSeekListener(MediaControllerView view) {
		this.view = view;
	}

	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Progress 0 is clamped to 1.
		if (seekBar.getProgress() < 1) {
			VipComicUtils.setScreenBrightness(MediaControllerView.getHostContext(this.view), 1);
		} else {
			// For example 500*255/1000 = 127; 1000 gives 255.
			VipComicUtils.setScreenBrightness(MediaControllerView.getHostContext(this.view), (seekBar.getProgress() * 255) / 1000);
		}
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
		if (MediaControllerView.getListener(this.view) != null) {
			VideoUiInfo uiInfo = MediaControllerView.getListener(this.view).getVideoInfo();
			VipComicReportUtils.report(this.view.pluginRuntime, "3003", "2", "40014", uiInfo.comicId, new String[]{uiInfo.sectionId});
		}
	}
}
