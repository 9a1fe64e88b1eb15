/*
 * Click handler that hides the gesture guide overlay and, only when the controller's playState is
 * 2, also calls its hideLoading.
 */
package unnamed;

import android.view.View;

import com.lanrinor.widget.media.MediaControllerView;

public class HideOnClickListener implements View.OnClickListener {
	final MediaControllerView view;

	public HideOnClickListener(MediaControllerView view) {
		this.view = view;
	}

	@Override
	public void onClick(View vv) {
		MediaControllerView.getGestureGuideView(this.view).setVisibility(View.GONE);
		if (this.view.playState == 2) {
			this.view.hideLoading();
		}
	}
}
