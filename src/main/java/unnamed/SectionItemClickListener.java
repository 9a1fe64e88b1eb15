/*
 * Switches playback to the episode clicked in the episode list. It reads the section from the
 * row's holder and, only for a section different from the current one, notifies the player
 * listener. It copies the section's ids into the shared video info, refreshes the list so the
 * highlight moves, and restarts playback at position 0. It then hides the episode list and any
 * error panel, stores the new index and reports the switch.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;
import android.widget.BaseAdapter;

import com.lanrinor.entity.ComicSection;
import com.lanrinor.widget.media.MediaControllerView;
import com.lanrinor.widget.media.MediaControllerView$EspiHolder;
import com.lanrinor.widget.media.VideoUiInfo;
import com.tencent.widget.AdapterView;

import cooperation.comic.VipComicReportUtils;

public class SectionItemClickListener implements AdapterView.OnItemClickListener {
	final MediaControllerView view;

	public SectionItemClickListener(MediaControllerView view) {
		this.view = view;
	}


	public void onItemClick(AdapterView<?> av, View v, int pos, long id) {
		// Only rows built by the episode adapter carry this holder; clicks on other rows are
		// ignored.
		if (v.getTag() != null && (v.getTag() instanceof MediaControllerView$EspiHolder)) {
			MediaControllerView$EspiHolder holder = (MediaControllerView$EspiHolder) v.getTag();
			ComicSection entity = holder.section;
			// A null sectionId counts as a different section, so the switch goes ahead; without
			// video info there is nothing to switch.
			if (entity != null && MediaControllerView.getListener(this.view) != null && MediaControllerView.getListener(this.view).getVideoInfo() != null && (entity.sectionId == null || !entity.sectionId.equals(MediaControllerView.getListener(this.view).getVideoInfo().sectionId))) {
				MediaControllerView.getListener(this.view).onEpisodeSelected(entity);
				MediaControllerView.applySectionFor(this.view,entity);
				// getVideoInfo is used without a null check from here on, as the condition above
				// ensures it is not null.
				MediaControllerView.getListener(this.view).getVideoInfo().sectionId = entity.sectionId;
				// The url field takes the section id, not a link taken from the section.
				MediaControllerView.getListener(this.view).getVideoInfo().url = entity.sectionId;
				MediaControllerView.getListener(this.view).getVideoInfo().cloudUrl = entity.cloudUrl;
				// The adapter colors rows by the current sectionId, so it must redraw after the id
				// changes above.
				if (av.getAdapter() != null) {
					((BaseAdapter) av.getAdapter()).notifyDataSetChanged();
				}
				// onVideoReady sees the sectionId and cloudUrl set just above.
				MediaControllerView.getListener(this.view).onVideoReady(0, MediaControllerView.getListener(this.view).getVideoInfo(), null);
				MediaControllerView.hideEpisodeListFor(this.view);
				if (MediaControllerView.getErrorPanel(this.view) != null) {
					MediaControllerView.getErrorPanel(this.view).setVisibility(View.GONE);
				}
				// The row position from the holder becomes the episode index.
				MediaControllerView.getListener(this.view).getEpisodeInfo().index = holder.position;
				VideoUiInfo uiInfo = MediaControllerView.getListener(this.view).getVideoInfo();
				// Seconds since lastActionTime while playState is 1, truncated before Math.ceil,
				// so 7800 ms reports "7.0".
				String curPlayDur = this.view.playState == 1 ? String.valueOf(Math.ceil((double) ((SystemClock.elapsedRealtime() - this.view.lastActionTime) / 1000))) : "";
				VipComicReportUtils.report(this.view.pluginRuntime, "3003", "2", "40009", uiInfo.comicId, new String[]{uiInfo.sectionId, curPlayDur});
			}
		}
	}
}
