/*
 * Drives a slide-and-fade from a value animation. Each update writes the animated value into
 * either the top or the bottom margin and sets the frame alpha between the two endpoints.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Transformation;

import com.lanrinor.activity.VipComicDownloadSelectActivity;
import com.tencent.mobileqq.utils.ValueAnimation;

public class MarginAnimationListener
	implements ValueAnimation.AnimationUpdateListener
{

	final VipComicDownloadSelectActivity activity;
	final float fromAlpha;
	final boolean isTop;
	final android.view.ViewGroup.MarginLayoutParams params;
	final float toAlpha;
	final View view;

	public MarginAnimationListener(
		VipComicDownloadSelectActivity vipcomicdownloadselectactivity,
		boolean flag, android.view.ViewGroup.MarginLayoutParams marginlayoutparams,
		float f, float f1, View view1)
	{
		activity = vipcomicdownloadselectactivity;
		isTop = flag;
		params = marginlayoutparams;
		fromAlpha = f;
		toAlpha = f1;
		view = view1;
	}

	public void onAnimationUpdate(ValueAnimation valueanimation,
		float f, Object obj, Transformation transformation)
	{
		// The animated value arrives as an Object and is parsed through its string form, so a
		// value of 12.7 becomes a 12 pixel margin by truncation.
		if (isTop)
			params.topMargin = (int)Float.parseFloat(obj.toString());
		else
			params.bottomMargin = (int)Float.parseFloat(obj.toString());
		transformation.setAlpha(fromAlpha + (toAlpha - fromAlpha) * f);
		view.setLayoutParams(params);
	}
}
