/*
 * Ties a view's visibility to a fade between two alpha values. A rising fade makes the view
 * VISIBLE as it starts, and a falling one sets it GONE once it ends, so a fade from 1.0 to 0.0
 * leaves it GONE. Equal values change nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.lanrinor.activity.VipComicDownloadSelectActivity;

public class FadeAnimationListener
	implements Animation.AnimationListener
{

	final VipComicDownloadSelectActivity activity;
	final float fromAlpha;
	final float toAlpha;
	final View view;

	public FadeAnimationListener(
		VipComicDownloadSelectActivity vipcomicdownloadselectactivity,
		float f, float f1, View view1)
	{
		activity = vipcomicdownloadselectactivity;
		fromAlpha = f;
		toAlpha = f1;
		view = view1;
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		if (fromAlpha > toAlpha)
			view.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
		if (fromAlpha < toAlpha)
			view.setVisibility(View.VISIBLE);
	}
}
