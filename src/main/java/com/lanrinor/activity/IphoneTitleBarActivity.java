/*
 * Wraps an activity's content in a custom title bar with left text, title and right text or icon,
 * and can draw under a translucent status bar. onCreate requests the custom-title window feature
 * and sets up the status bar, so it must run before either setContentView overload. Each
 * setContentView either lets the window place the comic_titlebar layout or, when immersiveEnabled
 * is true, inflates a root layout and adds the content below the bar container, then calls
 * initViews to bind the bar views. inflateContent is a separate path that sets content unwrapped
 * and tries to hide the bar.
 */
package com.lanrinor.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mobileqq.util.SystemUtil;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.immersive.ImmersiveUtils;
import com.tencent.widget.immersive.SystemBarCompact;

import cooperation.plugin.PluginBaseActivity;

import unnamed.TitleBarClickListener;
import com.lanrinor.R;

public class IphoneTitleBarActivity extends PluginBaseActivity {

	/**
	 * Bound by initLeftText; while it is null, initViews keeps trying to bind the bar views.
	 */
	public TextView leftText;
	protected ImageView rightImageView;
	public TextView rightText;
	protected TextView titleText;
	protected TextView backButton;

	protected ViewGroup contentContainer;
	private RelativeLayout rootLayout;
	/**
	 * Attached to the left text in initLeftText, so replacing it only takes effect before
	 * initViews runs.
	 */
	protected View.OnClickListener leftClickListener = new TitleBarClickListener(this);
	/**
	 * Set only by inflateContent, which hides it; both setContentView overloads show it again when
	 * it is set.
	 */
	private View titleBar;

	private boolean rightClickPending;

	/**
	 * Stays null unless onCreate ran with immersiveEnabled true and immersive mode supported.
	 */
	public SystemBarCompact systemBar;
	// 是否开启沉浸式状态栏
	public boolean immersiveEnabled = true;
	
	//dp转成像素的倍数系数
	public float density;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before any content is set, which is why this happens
		// here and not in setContentView.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		if (immersiveEnabled && ImmersiveUtils.isSupporImmersive() == 1) {
			// Translucency needs both immersiveEnabled and the support check; the same support
			// check guards the root padding in setContentView.
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			systemBar = new SystemBarCompact(this, true, -1);
			systemBar.init();
			// When neither SystemUtil check holds, the bar gets an opaque light gray color;
			// otherwise it is switched to dark mode.
			if ((!SystemUtil.b()) && (!SystemUtil.d())) {
				systemBar.setStatusBarColor(0xFFBFBFBF);
			} else {
				systemBar.setStatusBarDarkMode(true);
			}
		}
	}

	@Override
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public void setContentView(int paramInt) {
		// Without immersive mode the content goes straight to the window, and feature id 7,
		// FEATURE_CUSTOM_TITLE, supplies the comic_titlebar layout.
		if (!immersiveEnabled) {
			super.setContentView(paramInt);
			getWindow().setFeatureInt(7, R.layout.comic_titlebar);
		} else {
			LayoutInflater localLayoutInflater = LayoutInflater.from(this);
			View localView = localLayoutInflater.inflate(R.layout.comic_titlebar_rootlayout, null);
			// The root is passed only so layout params can be built; attachToRoot is false and the
			// params are replaced when the view is added.
			View view = localLayoutInflater.inflate(paramInt, (ViewGroup) localView, false);
			rootLayout = ((RelativeLayout) localView.findViewById(R.id.comic_titlebar_rootView));
			if (ImmersiveUtils.isSupporImmersive() == 1) {
				rootLayout.setFitsSystemWindows(true);
				// ImmersiveUtils.a(this) becomes the top padding, shifting the bar and content
				// down by that amount.
				rootLayout.setPadding(0, ImmersiveUtils.a(this), 0, 0);
			}
			// MATCH_PARENT in both directions, and rule 3 (BELOW) places the content under the
			// title bar container.
			RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
			localLayoutParams.addRule(3, R.id.comic_titlebar_content_container);
			rootLayout.addView(view, localLayoutParams);
			super.setContentView(rootLayout);
		}
		if (this.titleBar != null) {
			this.titleBar.setVisibility(View.VISIBLE);
		}
		// density is set only here, in the View overload and in inflateContent, so it stays 0
		// after onCreate until content is set.
		density = getResources().getDisplayMetrics().density;
		initViews(getIntent());
	}

	@Override
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public void setContentView(View paramView) {
		density = getResources().getDisplayMetrics().density;
		if (!immersiveEnabled) {
			super.setContentView(paramView);
			getWindow().setFeatureInt(7, R.layout.comic_titlebar);
		} else {
			View localView = LayoutInflater.from(this).inflate(R.layout.comic_titlebar_rootlayout, null);
			rootLayout = ((RelativeLayout) localView.findViewById(R.id.comic_titlebar_rootView));
			if (ImmersiveUtils.isSupporImmersive() == 1) {
				rootLayout.setFitsSystemWindows(true);
				rootLayout.setPadding(0, ImmersiveUtils.a(this), 0, 0);
			}
			RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
			localLayoutParams.addRule(3, R.id.comic_titlebar_content_container);
			rootLayout.addView(paramView, localLayoutParams);
			super.setContentView(rootLayout);
		}
		if (this.titleBar != null) {
			this.titleBar.setVisibility(View.VISIBLE);
		}
		initViews(getIntent());
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public void inflateContent(int res) {
		density = getResources().getDisplayMetrics().density;
		try {
			View contentView = LayoutInflater.from(this).inflate(res, null, false);
			if (immersiveEnabled && ImmersiveUtils.isSupporImmersive() == 1) {
				contentView.setFitsSystemWindows(true);
				contentView.setPadding(0, ImmersiveUtils.a(this), 0, 0);
			}
			// The superclass version skips this class's wrapping and initViews, so leftText and
			// the other bar fields stay unbound on this path.
			super.setContentView(contentView);
		} catch (Throwable e) {
			// A failure is only logged; the custom title feature is still set afterwards, using
			// comic_titlebar2.
			QLog.e("IphoneTitleBarActivity", QLog.USR, "set content view failed. " + QLog.getStackTraceString(e));
		}
		getWindow().setFeatureInt(7, R.layout.comic_titlebar2);

		try {
			// a view inside the title bar; its parent is the bar itself
			titleBar = ((View) findViewById(2131429904).getParent());
			titleBar.setVisibility(View.GONE);
		} catch (Throwable e) {
			// if you use this method to inflate content, but there is no title
			// bar
			// it will catch exception, but this case is actually what we
			// expected.
		}
	}

	protected void initViews(Intent intent) {
		((FrameLayout) findViewById(android.R.id.content)).setForeground(getResources().getDrawable(R.drawable.comic_chapter_titlebar_refresh_bg));
		if (leftText == null) {
			contentContainer = (ViewGroup) findViewById(R.id.comic_titlebar_content_container);
			resetLayerType(contentContainer);

			initLeftText();
			initTitle();
			initRightViews();
			setLeftTextFromIntent(intent);
		}
	}

	/**
	 * Expects initViews to have bound leftText and rightText.
	 */
	protected void applyTheme() {
		View rootView = contentContainer;
		if (rootView == null)
			rootView = findViewById(R.id.comic_titlebar_content_container);
		if (rootView != null)
			rootView.setBackgroundColor(-1);
		Resources localResources = getActivity().getResources();
		ColorStateList localColorStateList = localResources.getColorStateList(R.color.iphone_titlebar_textcolor);
		leftText.setTextColor(localColorStateList);

		Drawable localDrawable = getResources().getDrawable(R.drawable.comic_chapter_titlebar_btn_bg);
		// Multiplying every color channel by zero and adding zero turns the button background
		// black while keeping its alpha.
		ColorFilter myColorFilter = new LightingColorFilter(0xFF000000, 0xFF000000);
		localDrawable.setColorFilter(myColorFilter);
		leftText.setBackgroundDrawable(localDrawable);

		rightText.setTextColor(localColorStateList);
	}

	@Override
	public void setTitle(CharSequence title) {
		// Without a bound titleText the call returns before super.setTitle, so the window title is
		// not updated either.
		if ((titleText == null) || (!(titleText instanceof TextView)))
			return;
		titleText.setText(title);
		super.setTitle(title);
	}

	@Override
	public void setTitle(int titleId) {
		setTitle(getString(titleId));
	}

	protected View initLeftText() {
		View back = findViewById(R.id.comic_titlebar_leftView);
		leftText = (TextView) back;
		// Returns null when the layout has no left view, leaving the listener unset.
		if ((leftText == null) || (!(leftText instanceof TextView)))
			return leftText;
		leftText.setOnClickListener(leftClickListener);
		resetLayerType(leftText);
		return leftText;
	}

	// 设置左上角按钮是文字
	public void setLeftTextFromIntent(Intent intent) {
		// With no extras nothing changes. A missing "leftViewText" falls back to the lanrinor_back
		// string.
		if ((leftText == null) || (!(leftText instanceof TextView)) || (intent == null) || (intent.getExtras() == null))
			return;
		if (backButton != null)
			backButton.setVisibility(View.GONE);
		String str = intent.getExtras().getString("leftViewText");
		if (str == null) {
			str = getString(R.string.lanrinor_back);
		}
		leftText.setText(str);
		leftText.setVisibility(View.VISIBLE);
	}

	public void setLeftTextById(int strId) {
		if ((leftText == null) || (!(leftText instanceof TextView)))
			return;
		if (backButton != null)
			backButton.setVisibility(View.GONE);
		String backText = getString(strId);
		// An empty resolved string falls back to button_back, not the lanrinor_back string used by
		// the intent path.
		if ((backText == null) || ("".equals(backText))) {
			backText = getString(R.string.button_back);
		}

		leftText.setText(backText);
		leftText.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The result of handleBack is ignored and the key still reaches super.onKeyDown.
			handleBack();
		}
		return super.onKeyDown(keyCode, event);
	}

	public boolean handleBack() {
		finish();
		return false;
	}

	protected View initTitle() {
		View title = findViewById(R.id.comic_titlebar_title);
		titleText = (TextView) title;
		return title;
	}

	protected View initRightViews() {
		View txt = findViewById(R.id.comic_titlebar_rightText);
		rightText = (TextView) txt;
		rightImageView = (ImageView) findViewById(R.id.comic_titlebar_rightIcon);
		if (rightText != null) {
			resetLayerType(rightText);
			resetLayerType(rightImageView);
		}
		return rightText;
	}

	/**
	 * Must follow initViews, since rightText is used without a null check; a null listener keeps
	 * any earlier one.
	 */
	public void setRightButton(int textId, View.OnClickListener clickListener) {
		rightClickPending = false;
		rightText.setVisibility(View.VISIBLE);
		rightText.setText(getResources().getText(textId));
		rightText.setEnabled(true);
		if (clickListener != null) {
			rightText.setOnClickListener(clickListener);
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static void resetLayerType(View view) {
		// Sets layer type 0, LAYER_TYPE_NONE, only on API 11 and above, where setLayerType exists.
		if ((view != null) && (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1))
			view.setLayerType(0, null);
	}

	protected String getTitleText() {
		// An unbound, null or empty title falls back to the lanrinor_back string.
		if ((titleText == null) || (titleText.getText() == null) || (titleText.getText().length() == 0)) {
			return getString(R.string.lanrinor_back);
		}
		return titleText.getText().toString();
	}

	/**
	 * The height of the title bar, 0 before it is laid out. Toasts are placed below it.
	 */
	public int getTitleBarHeight() {
		// Returns 0 until the content container is bound and laid out.
		return contentContainer == null ? 0 : contentContainer.getHeight();
	}

	//把dp转换成像素
	public int dpToPx(int dp){
		// The sum of g() and dp times the current density is truncated to an int.
		return (int)(g() + dp*getResources().getDisplayMetrics().density);
	}

}
