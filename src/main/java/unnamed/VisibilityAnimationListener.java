/*
 * Animation listener that turns the controller's auto-hide suppression on when an animation starts
 * and off again when it ends, so auto-hide stays off while a show or hide animation runs; repeats
 * change nothing.
 */
package unnamed;

import android.view.animation.Animation;

import com.lanrinor.widget.media.MediaControllerView;

public class VisibilityAnimationListener implements Animation.AnimationListener {
	final MediaControllerView view;

	public VisibilityAnimationListener(MediaControllerView view) {
		this.view = view;
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
		MediaControllerView.setAutoHideSuppressed(this.view,true);
	}

	public void onAnimationEnd(Animation animation) {
		MediaControllerView.setAutoHideSuppressed(this.view,false);
	}
}
