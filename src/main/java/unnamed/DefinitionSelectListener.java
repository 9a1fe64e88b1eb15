/*
 * Applies a video definition picked from the definition list. It hides the list, shows the pick on
 * the controller's label, stores the pick's key in shared preferences and reports the event. It
 * then records the pick on the video info and asks the player listener to switch. Nothing beyond
 * hiding the list happens while the controller has no listener.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.SystemClock;

import com.lanrinor.Manager.VipComicPluginManager;
import com.lanrinor.app.VipComicConst;
import com.lanrinor.widget.media.DefnListLayout$OnItemClickListener;
import com.lanrinor.widget.media.DefnUiInfo;
import com.lanrinor.widget.media.MediaControllerView;
import com.lanrinor.widget.media.VideoUiInfo;

import cooperation.comic.VipComicReportUtils;

public class DefinitionSelectListener implements DefnListLayout$OnItemClickListener {
	final MediaControllerView view;

	public DefinitionSelectListener(MediaControllerView view) {
		this.view = view;
	}

	@Override
	public void onItemClick(DefnUiInfo item) {
		if (item != null) {
			MediaControllerView.hideDefinitionListFrom(this.view);
			if (MediaControllerView.getListener(this.view) != null) {
				// Only the first two characters of the label are shown, so every label must be at
				// least two characters long.
				MediaControllerView.getDefinitionLabel(this.view).setText(item.label.substring(0, 2));
				// Mode 4 is Context.MODE_MULTI_PROCESS, so other processes reading this account
				// file reload it rather than keep a cached copy.
				SharedPreferences prefs = VipComicPluginManager.getInstance().getRuntime().getApplication().getSharedPreferences(VipComicConst.getAccountFileName(), 4);
				// Player type 1 keeps its definition under a separate preference key and switches
				// in place. Other players replay from the current position.
				if (MediaControllerView.getListener(this.view).getVideoInfo().playerType == 1) {
					prefs.edit().putString("comic_qgplayer_definition_config", item.key).commit();
				} else {
					prefs.edit().putString("comic_definition_config", item.key).commit();
				}
				VideoUiInfo uiInfo = MediaControllerView.getListener(this.view).getVideoInfo();
				// Seconds of play since lastActionTime, sent only while playState is 1. The long
				// division truncates before Math.ceil, so 12500 ms gives 12 and the report gets
				// "12.0"; other states send an empty string.
				String curPlayDur = this.view.playState == 1 ? String.valueOf(Math.ceil((double) ((SystemClock.elapsedRealtime() - this.view.lastActionTime) / 1000))) : "";
				VipComicReportUtils.report(this.view.pluginRuntime, "3003", "2", "40011", uiInfo.comicId, new String[]{uiInfo.sectionId, curPlayDur});
				// Set before the listener is called, so onClarifyChanged or onVideoReady already
				// sees the new definition through getVideoInfo.
				uiInfo.selectedDefn = item;
				if (MediaControllerView.getListener(this.view).getVideoInfo().playerType == 1) {
					MediaControllerView.getListener(this.view).onClarifyChanged(item.key);
				} else {
					// Replays from the current play position, cast to int, with the new definition
					// key.
					MediaControllerView.getListener(this.view).onVideoReady((int) MediaControllerView.getListener(this.view).getPlayPosition(), MediaControllerView.getListener(this.view).getVideoInfo(), item.key);
				}
			}
		}
	}
}
