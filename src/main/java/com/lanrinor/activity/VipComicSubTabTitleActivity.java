/*
 * Builds and styles the title bar used by comic plugin screens: a left back text, a centre title
 * and a right text or icon. Setting a layout by resource id looks up those views once, fills them
 * from intent extras, moves the bar below the translucent status bar when immersive mode is on,
 * and then applies the normal or transparent style chosen by transparentStyle. The style, title
 * and button helpers all work on the view fields that initTitleBar fills, and several of them
 * return early while those fields are still null. startLoading and stopLoading share saved
 * drawable state and are meant to be called as a pair.
 */
package com.lanrinor.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.common.config.AppSetting;
import com.tencent.mobileqq.util.SystemUtil;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.immersive.ImmersiveUtils;
import com.tencent.widget.immersive.SystemBarCompact;

import unnamed.BackClickListener;
import unnamed.TitleClickListener;
import com.lanrinor.R;

public class VipComicSubTabTitleActivity extends VipComicTabBaseActivity {
	public static final String TAG = "VipComicSubTabTitleActivity";
	
	/**
	 * onCreate reads this flag, so it only affects the status bar there if a subclass sets it
	 * before onCreate runs, for example in its own field initializer.
	 */
	public boolean transparentStyle = false;
	public static final int STYLE_NORMAL = 100;
	public static final int STYLE_TRANSPARENT = 101;
	/**
	 * Holds STYLE_NORMAL or STYLE_TRANSPARENT once a style method has passed its null checks, and
	 * stays 0 before that.
	 */
	public int titleStyle;
	
	protected SystemBarCompact systemBarCompact;

	protected ViewGroup titleBarLayout;
	/**左侧按钮的文字*/
	public TextView leftTextView;
	/**中间部分的文字*/
	public TextView titleTextView;
	/** 第一个右侧按钮，文字 */
	public TextView rightTextView;
	/** 第一个右侧按钮的灰色状态，文字 */
	protected TextView rightAltTextView;
	/** 第二个右侧按钮，图标 */
	protected ImageView rightIconView;

	protected View.OnClickListener titleClickListener = new TitleClickListener(this);
	protected View.OnClickListener leftClickListener = new BackClickListener(this);

	private Drawable[] savedDrawables;
	private Drawable loadingDrawable;
	private int savedDrawablePadding;
	private boolean rightEnabled;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before any setContentView call, so this runs before
		// subclasses set their layout.
		if (!mIsTab) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		if(ImmersiveUtils.isSupporImmersive() == 1)	{
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			
			systemBarCompact = new SystemBarCompact(this, true, Color.WHITE);
			systemBarCompact.init();
			boolean flag = SystemUtil.b() || SystemUtil.c();
			if(!flag) {
				systemBarCompact.b(0xFFbfbfbf);
			}
			
			if(transparentStyle) {
				systemBarCompact.a(false, 0);
			}
		}
	}
	
	public void setContentView(int layoutResId) {
		super.setContentView(layoutResId);
		// Only the resource-id overload wires up the title bar; a view passed to the other
		// overload leaves every title view field null unless initTitleBar is called by hand.
		initTitleBar(getIntent());
	}

	public void setContentView(View view) {
		super.setContentView(view);
	}
	
	public void initTitleBar(Intent intent) {
		if (QLog.isColorLevel()) {
			QLog.d(TAG, QLog.CLR, "initTitleBar");
		}
		
		((FrameLayout) findViewById(android.R.id.content)).setForeground(getResources().getDrawable(R.drawable.skin_header_bar_shadow));

		// leftTextView doubles as the "already initialised" marker, so the view lookups run once
		// and later calls only reapply the title, margin and style.
		if (leftTextView == null) {
			titleBarLayout = (ViewGroup) findViewById(R.id.ly_title);
			initLeftView();
			initTitleView();
			initRightView();
			initLeftText(intent);
		}
		if (intent != null) {
			// A missing titleName extra gives a null title, which clears the text. The fixed
			// string becomes the accessibility description and the Activity title.
			setTitleWithDesc(intent.getStringExtra("titleName"), "QQ动漫平台");
		}
		
		// 沉浸式状态栏下调整标题栏的上边距
		try {
			if(ImmersiveUtils.isSupporImmersive() == 1) 
	    	{
				if(titleBarLayout != null) {
					// The cast assumes the bar sits in a RelativeLayout; any exception here is
					// caught and printed, so the bar simply keeps its layout margin.
					RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) titleBarLayout.getLayoutParams();
					p.topMargin = ImmersiveUtils.a(this);
					titleBarLayout.setLayoutParams(p);
				}
	    	}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if (transparentStyle) {
			setTransparentStyle();
		} else {
			setNormalStyle();
		}
	}

	// 白色背景的标准标题栏样式 --左边返回文字+中间title+右边文字或图标
	@TargetApi(14)
	public void setNormalStyle() {
		if (QLog.isColorLevel()) {
			QLog.d(TAG, QLog.CLR, "set title bar normal style");
		}
		if(titleBarLayout == null  || leftTextView == null || titleTextView == null) {		
			return;
		}
		
		if(ImmersiveUtils.isSupporImmersive() == 1 && systemBarCompact != null) {
			systemBarCompact.a(true, 0);
			systemBarCompact.a(true);
		}
		
		// mutate() gives this view its own drawable state, so the alpha change does not spread to
		// other views sharing the same background resource.
		titleBarLayout.getBackground().mutate().setAlpha(255);
		leftTextView.setTextColor(getResources().getColorStateList(
				R.color.skin_color_button_blue));
		leftTextView.setBackgroundResource(R.drawable.top_back_left_selector);

		titleTextView.setVisibility(View.VISIBLE);
		titleTextView.setTextColor(Color.BLACK);

		rightTextView.setTextColor(getResources().getColorStateList(
				R.color.skin_color_button_blue));
		
		titleStyle = STYLE_NORMAL;
	}

	@TargetApi(14)
	public void setTransparentStyle() {
		if (QLog.isColorLevel()) {
			QLog.d(TAG, QLog.CLR, "set title bar transparent style");
		}
		if(titleBarLayout == null  || leftTextView == null || titleTextView == null) {		
			return;
		}
		
		if(ImmersiveUtils.isSupporImmersive() == 1 && systemBarCompact != null) {
			systemBarCompact.a(false, 0);
			systemBarCompact.a(false);
		}
		
		// Alpha 0 hides the bar background completely, and the white title and bar-button colours
		// are then drawn straight over the page content.
		titleBarLayout.getBackground().mutate().setAlpha(0);

		leftTextView.setTextColor(getResources().getColorStateList(
				R.color.skin_bar_btn));
		leftTextView.setBackgroundResource(R.drawable.title_arrow_bg);

		titleTextView.setVisibility(View.VISIBLE);
		titleTextView.setTextColor(Color.WHITE);

		rightTextView.setTextColor(getResources().getColorStateList(
				R.color.skin_bar_btn));
		
		titleStyle = STYLE_TRANSPARENT;
	}
	
	public void setTitle(CharSequence title) {
		if (titleTextView != null && titleTextView instanceof TextView) {
			titleTextView.setText(title);
			// The Activity title is only updated together with the visible text, so nothing
			// changes while the title view is null.
			super.setTitle(title);
		}
	}
	
	/**
	 * 设置标题及其描述
	 */
	public void setTitleWithDesc(CharSequence title, String desc) {
		if (titleTextView != null && titleTextView instanceof TextView) {
			titleTextView.setText(title);
			if(AppSetting.i)
				titleTextView.setContentDescription(desc);
			// The visible text shows title, while the Activity title is set to desc rather than to
			// title.
			super.setTitle(desc);
		}
	}
	
	public String getTitleText() {
		String title = null;
		if (titleTextView != null && titleTextView instanceof TextView) {
			CharSequence ct = titleTextView.getText();
			if (ct != null) {
				title = ct.toString();
			}
		}

		// Returns null when the title view is not yet bound or has no text.
		return title;
	}
	
	@Override
	public void setTitle(int titleId) {
		setTitle(getString(titleId));
	}

	protected View initLeftView() {
		leftTextView = (TextView) findViewById(R.id.ly_title_textNleft);
		leftTextView.setOnClickListener(leftClickListener);
		return leftTextView;
	}

	protected void initLeftText(Intent intent) {
		if (leftTextView != null && leftTextView instanceof TextView) {
			if (intent != null && intent.getExtras() != null) {
				String websiteText = intent.getExtras().getString("leftViewText");
				// An absent leftViewText extra falls back to the back label. Nothing is set when
				// the intent has no extras at all.
				if(websiteText == null) {
					websiteText = getString(R.string.button_back);
				}
				leftTextView.setText(websiteText);
			}
		}
	}

	/**
	 * 设置左侧文字
	 * 
	 * @param resId
	 */
	protected void setLeftText(int resId) {
		if (leftTextView != null && leftTextView instanceof TextView) {
			String leftText = getString(resId);
			// An empty resource string also falls back to the back label.
			if (leftText == null || "".equals(leftText)) {
				leftText = getString(R.string.button_back);
			}
			leftTextView.setText(leftText);
		}
	}

	protected View initTitleView() {
		titleTextView = (TextView) findViewById(R.id.ly_title_textview);
		titleTextView.setOnClickListener(titleClickListener);
		return titleTextView;
	}

	protected View initRightView() {
		rightTextView = (TextView) findViewById(R.id.ly_title_textNbtn);
		rightIconView = (ImageView) findViewById(R.id.ly_title_img);
		return rightTextView;
	}

	protected void setLeftButton(int resid, View.OnClickListener listener) {
		// This swaps leftTextView to a second view, so later style calls and text setters act on
		// the new one. A null listener keeps the default back behaviour.
		leftTextView.setVisibility(View.GONE);
		leftTextView = (TextView) findViewById(R.id.ly_title_textNleft_2);
		leftTextView.setVisibility(View.VISIBLE);
		leftTextView.setText(resid);
		if (listener == null) {
			leftTextView.setOnClickListener(leftClickListener);
		} else {
			leftTextView.setOnClickListener(listener);
		}
	}

	protected void setRightButton(int resid, View.OnClickListener listener) {
		// Clearing rightEnabled makes switchRightView a no-op after this call. A null listener
		// leaves any earlier click listener in place.
		rightEnabled = false;
		rightTextView.setVisibility(View.VISIBLE);
		rightTextView.setText(resid);
		rightTextView.setEnabled(true);
		if (listener != null) {
			rightTextView.setOnClickListener(listener);
		}
	}

	protected void setRightIcon(int resid, String logDesc, View.OnClickListener listener) {
		if (rightIconView != null) {
			rightIconView.setImageResource(resid);

			// The content description is only replaced when logDesc is non-empty, so a blank one
			// keeps the previous description.
			if (!TextUtils.isEmpty(logDesc)) {
				rightIconView.setContentDescription(logDesc);
			}

			rightIconView.setVisibility(View.VISIBLE);
			if (listener != null) {
				rightIconView.setOnClickListener(listener);
			}
		}
	}

	protected void switchRightView(boolean showgray) {
		// Acts only when an alternate view has been assigned and rightEnabled is true; otherwise
		// the visibility of both views is left unchanged.
		if (rightAltTextView != null && rightEnabled) {
			if (showgray) {
				rightTextView.setVisibility(View.GONE);
				rightAltTextView.setVisibility(View.VISIBLE);
			} else {
				rightTextView.setVisibility(View.VISIBLE);
				rightAltTextView.setVisibility(View.GONE);
			}
		}
	}

	// 返回键处理：直接关闭页面
	public boolean onBackKey() {
		finish();
		// Returns false after finishing, so the screen is closed whatever the caller does with the
		// result.
		return false;
	}

	/**
	 * 给View启用软件layer
	 * 
	 * @param title
	 */
	public static void enableSoftwareLayer(View title) {
		// setLayerType exists from API 11, hence the check for versions above 10.
		if (title != null && Build.VERSION.SDK_INT > 10) {
			title.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
	}

	protected String getTitleOrDefault() {
		String txt;
		if (titleTextView != null && titleTextView.getText() != null && titleTextView.getText().length() > 0) {
			txt = titleTextView.getText().toString();
		} else {
			txt = getString(R.string.button_back);
		}
		return txt;
	}

	@TargetApi(11)
	public void resetLayerType() {
		// Clears the layer type only on API 16; every other version keeps whatever layer the bar
		// already has.
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN) {
			titleBarLayout.setLayerType(View.LAYER_TYPE_NONE, null);
		}
	}

	// 在标题左侧显示加载动画
	protected boolean startLoading() {
		boolean show = false;
		// A non-null loadingDrawable marks loading as active, so a second call changes nothing and
		// returns false. The title's current drawables and padding are saved so stopLoading can
		// restore them.
		if (loadingDrawable == null) {
			loadingDrawable = getResources().getDrawable(R.drawable.common_loading6);
			savedDrawables = titleTextView.getCompoundDrawables();
			savedDrawablePadding = titleTextView.getCompoundDrawablePadding();
			titleTextView.setCompoundDrawablePadding(10);
			// Only the left slot is replaced; the top, right and bottom drawables are passed back
			// unchanged. The 10 is a pixel padding between the spinner and the text.
			titleTextView.setCompoundDrawablesWithIntrinsicBounds(loadingDrawable, savedDrawables[1], savedDrawables[2], savedDrawables[3]);

			((Animatable) loadingDrawable).start();
			show = true;
		}
		return show;
	}
	
	protected boolean stopLoading() {
		boolean hide = false;
		// Returns false without touching the view when startLoading was never called or loading
		// has already stopped.
		if (loadingDrawable != null) {
			((Animatable) loadingDrawable).stop();
			loadingDrawable = null;

			titleTextView.setCompoundDrawablePadding(savedDrawablePadding);
			titleTextView.setCompoundDrawablesWithIntrinsicBounds(savedDrawables[0], savedDrawables[1], savedDrawables[2], savedDrawables[3]);
			hide = true;
		}
		return hide;
	}
	
	/**
	 * get the title bar height
	 * @return
	 */
	public int getTitleBarHeight() {
		// The dimension resource is converted to whole pixels for the current screen density.
		return getResources().getDimensionPixelSize(
				R.dimen.title_bar_height);
	}
}
