/*
 * Builds the activity's custom title bar on top of PluginTab. The setContentView variants decide,
 * from an intent extra or a flag, whether to request a custom title window feature, then install
 * the layout and run initTitleBar. initTitleBar looks up the left, title and right views once and
 * caches them in fields. Later calls change those cached views: titles, left and right buttons, a
 * right alternate button toggled by switchRightAlt, and a loading spinner in the title whose start
 * and stop calls pair up.
 */
package com.lanrinor.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mobileqq.pluginsdk.PluginTab;
import com.tencent.mobileqq.widget.BounceScrollView;

import unnamed.TitleBarClickListener;
import com.lanrinor.R;

public class VipComicTabTitleBarActivity
  extends PluginTab
{
  /**
   * Used by the left view, and by setLeftButton when it is given no listener.
   */
  protected View.OnClickListener defaultClickListener = new TitleBarClickListener(this);
  /**
   * Set by every content-setting method; showRightAltButton reads it to turn dp into pixels.
   */
  protected float density;
  protected TextView rightTextView;
  protected ImageView iconView;
  /**
   * True only from showRightAltButton until the next setRightButton; switchRightAlt does nothing
   * while it is false.
   */
  private boolean rightAltMode;
  protected TextView leftTextView;
  protected TextView rightAltTextView;
  /**
   * Non-null exactly while the title spinner runs, so it doubles as the running flag.
   */
  private Drawable loadingDrawable;
  protected TextView titleView;
  /**
   * The title's left, top, right and bottom drawables, saved when the spinner starts and restored
   * when it stops.
   */
  private Drawable[] compoundDrawables;
  private int titleDrawablePadding;
  protected ViewGroup titleBar;
  
  /**
   * The intent extra showTitleBar, default true, chooses whether the custom title is used; with no
   * intent it is used.
   */
  public void setContentView(int paramInt)
  {
    Intent localIntent = getIntent();
    boolean showTitleBar = true;
    if (localIntent != null) {
      showTitleBar = localIntent.getBooleanExtra("showTitleBar", true);
    }
    if (showTitleBar) {
      // Feature 7 is Window.FEATURE_CUSTOM_TITLE, and Android only accepts window features
      // requested before content is set, hence this order.
      requestWindowFeature(7);
    }
    super.setContentView(paramInt);
    if (showTitleBar) {
      // The custom title layout is set after the content and before initTitleBar looks up its
      // views.
      getWindow().setFeatureInt(7, 2130903220);
    }
    this.density = getResources().getDisplayMetrics().density;
    if (showTitleBar) {
      initTitleBar(getIntent());
    }
  }
  
  public void setContentWithTitleBar(View paramView, boolean paramBoolean)
  {
    this.density = getResources().getDisplayMetrics().density;
    if (paramBoolean)
    {
      requestWindowFeature(7);
      super.setContentView(paramView);
      getWindow().setFeatureInt(7, 2130903220);
      initTitleBar(getIntent());
    }
    else
    {
      // Feature 1 is FEATURE_NO_TITLE, so the window has no title and initTitleBar is skipped.
      requestWindowFeature(1);
      super.setContentView(paramView);
    }
  }
  
  public void setContentView(View paramView)
  {
    setContentWithTitleBar(paramView, true);
  }
  
  public void setContentViewNoBackground(int paramInt)
  {
    setContentView(paramInt);
    getWindow().setBackgroundDrawable(null);
  }
  
  /**
   * No window title is requested, yet initTitleBar still runs, so the given layout must itself
   * contain the title bar views.
   */
  public void setPlainContentView(int paramInt)
  {
    this.density = getResources().getDisplayMetrics().density;
    requestWindowFeature(1);
    super.setContentView(paramInt);
    initTitleBar(getIntent());
  }
  
  public View inflateInScrollView(int paramInt)
  {
    // Wraps the inflated layout in a BounceScrollView and installs it with the custom title;
    // returns the inner view, not the scroll view.
    BounceScrollView localBounceScrollView = (BounceScrollView)View.inflate(this, 2130903143, null);
    View localView = View.inflate(this, paramInt, null);
    localBounceScrollView.addView(localView);
    setContentView(localBounceScrollView);
    return localView;
  }
  
  /**
   * The guard on leftTextView makes the view lookups run once; a repeated call only sets the
   * content foreground again.
   */
  protected void initTitleBar(Intent paramIntent)
  {
    ((FrameLayout)findViewById(android.R.id.content)).setForeground(getResources().getDrawable(2130842505));
    if (this.leftTextView == null)
    {
      this.titleBar = ((ViewGroup)findViewById(R.id.rlCommenTitle));
      useSoftwareLayer(this.titleBar);
      initLeftView();
      initTitleView();
      initRightViews();
      setLeftTextFromIntent(paramIntent);
    }
  }
  
  public void setTitle(CharSequence paramCharSequence)
  {
    // When there is no title view, the activity's own title is not set either.
    if ((this.titleView != null) && ((this.titleView instanceof TextView)))
    {
      this.titleView.setText(paramCharSequence);
      super.setTitle(paramCharSequence);
    }
  }
  
  public void setTitleWithFallback(CharSequence paramCharSequence1, String paramString)
  {
    if ((this.titleView != null) && ((this.titleView instanceof TextView)))
    {
      this.titleView.setText(paramCharSequence1);
      // The bar shows the first text while the activity's own title gets the second.
      super.setTitle(paramString);
    }
  }
  
  public String getTitleText()
  {
    String str = null;
    if ((this.titleView != null) && ((this.titleView instanceof TextView)))
    {
      CharSequence localCharSequence = this.titleView.getText();
      if (localCharSequence != null) {
        str = localCharSequence.toString();
      }
    }
    return str;
  }
  
  public void setTitle(int paramInt)
  {
    setTitle(getString(paramInt));
  }
  
  protected View initLeftView()
  {
    this.leftTextView = ((TextView)findViewById(R.id.ivTitleBtnLeft));
    this.leftTextView.setOnClickListener(this.defaultClickListener);
    useSoftwareLayer(this.leftTextView);
    return this.leftTextView;
  }
  
  protected void setLeftTextFromIntent(Intent paramIntent)
  {
    // Uses the extra leftViewText, or the back label when it is absent; nothing changes if the
    // intent has no extras.
    if ((this.leftTextView != null) && ((this.leftTextView instanceof TextView)) && (paramIntent != null) && (paramIntent.getExtras() != null))
    {
      TextView localTextView = this.leftTextView;
      String str = paramIntent.getExtras().getString("leftViewText");
      if (str == null) {
        str = getString(R.string.button_back);
      }
      localTextView.setText(str);
    }
  }
  
  protected void setLeftText(int paramInt)
  {
    if ((this.leftTextView != null) && ((this.leftTextView instanceof TextView)))
    {
      String str = getString(paramInt);
      // An empty resource string also falls back to the back label.
      if ((str == null) || ("".equals(str))) {
        str = getString(R.string.button_back);
      }
      this.leftTextView.setText(str);
    }
  }
  
  /**
   * Always finishes the activity and reports false.
   */
  public boolean handleBack()
  {
    finish();
    return false;
  }
  
  protected View initTitleView()
  {
    this.titleView = ((TextView)findViewById(R.id.ivTitleName));
    return this.titleView;
  }
  
  protected View initRightViews()
  {
    this.rightTextView = ((TextView)findViewById(R.id.ivTitleBtnRightText));
    this.iconView = ((ImageView)findViewById(R.id.ivTitleBtnRightImage));
    useSoftwareLayer(this.rightTextView);
    useSoftwareLayer(this.iconView);
    return this.rightTextView;
  }
  
  /**
   * Requires initTitleBar to have run. The plain left view is hidden and the field switches to the
   * separate left button, so later left-text calls change the button.
   */
  protected void setLeftButton(int paramInt, View.OnClickListener paramOnClickListener)
  {
    this.leftTextView.setVisibility(View.GONE);
    this.leftTextView = ((TextView)findViewById(R.id.ivTitleBtnLeftButton));
    useSoftwareLayer(this.leftTextView);
    this.leftTextView.setVisibility(View.VISIBLE);
    this.leftTextView.setText(paramInt);
    if (paramOnClickListener == null) {
      this.leftTextView.setOnClickListener(this.defaultClickListener);
    } else {
      this.leftTextView.setOnClickListener(paramOnClickListener);
    }
  }
  
  /**
   * The right text view stays visible but disabled, with the same label. The alternate view is
   * added to the bar hidden, and switchRightAlt later swaps the two.
   */
  protected void showRightAltButton(int paramInt, View.OnClickListener paramOnClickListener)
  {
    this.rightAltMode = true;
    this.rightTextView.setVisibility(View.VISIBLE);
    this.rightTextView.setText(paramInt);
    this.rightTextView.setEnabled(false);
    this.rightAltTextView = ((TextView)getLayoutInflater().inflate(2130903223, null));
    useSoftwareLayer(this.rightAltTextView);
    this.rightAltTextView.setText(paramInt);
    // WRAP_CONTENT size; rules 11 and 15 are ALIGN_PARENT_RIGHT and CENTER_VERTICAL.
    RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
    localLayoutParams.addRule(11, 1);
    localLayoutParams.addRule(15, 1);
    // 8 dp in pixels: with density 2.0 the margin is 16 px.
    localLayoutParams.rightMargin = ((int)(8.0F * this.density));
    this.titleBar.addView(this.rightAltTextView, localLayoutParams);
    this.rightAltTextView.setVisibility(View.GONE);
    if (paramOnClickListener != null) {
      this.rightAltTextView.setOnClickListener(paramOnClickListener);
    }
  }
  
  protected void setRightButton(int paramInt, View.OnClickListener paramOnClickListener)
  {
    // Leaves alternate mode, so switchRightAlt stops swapping views.
    this.rightAltMode = false;
    this.rightTextView.setVisibility(View.VISIBLE);
    this.rightTextView.setText(paramInt);
    this.rightTextView.setEnabled(true);
    if (paramOnClickListener != null) {
      this.rightTextView.setOnClickListener(paramOnClickListener);
    }
  }
  
  protected void switchRightAlt(boolean paramBoolean)
  {
    // True shows the alternate view in place of the right text; false restores the right text.
    if ((this.rightAltTextView != null) && (this.rightAltMode)) {
      if (paramBoolean)
      {
        this.rightTextView.setVisibility(View.GONE);
        this.rightAltTextView.setVisibility(View.VISIBLE);
      }
      else
      {
        this.rightTextView.setVisibility(View.VISIBLE);
        this.rightAltTextView.setVisibility(View.GONE);
      }
    }
  }
  
  public static void useSoftwareLayer(View paramView)
  {
    // setLayerType exists from API 11, so older devices skip it; 1 is LAYER_TYPE_SOFTWARE. Null
    // views are ignored.
    if ((paramView != null) && (Build.VERSION.SDK_INT > 10)) {
      paramView.setLayerType(1, null);
    }
  }
  
  protected String getTitleOrDefault()
  {
    // Falls back to the back label when the title view is missing or its text is null or empty.
    if ((this.titleView != null) && (this.titleView.getText() != null) && (this.titleView.getText().length() != 0)) {
      return this.titleView.getText().toString();
    }
    return getString(R.string.button_back);
  }
  
  @TargetApi(11)
  public void resetLayerType()
  {
    // On API 16 only, layer type 0 (LAYER_TYPE_NONE) undoes the software layer that initTitleBar
    // set on the bar; titleBar must already be set.
    if (Build.VERSION.SDK_INT == 16) {
      this.titleBar.setLayerType(0, null);
    }
  }
  
  protected boolean startLoadingAnimation()
  {
    // Returns false if a spinner is already running, so a repeated start does not overwrite the
    // saved drawables.
    if (this.loadingDrawable == null)
    {
      this.loadingDrawable = getResources().getDrawable(2130838173);
      this.compoundDrawables = this.titleView.getCompoundDrawables();
      this.titleDrawablePadding = this.titleView.getCompoundDrawablePadding();
      // Puts 10 px between the spinner and the text; only the left drawable is replaced, and the
      // other three are kept.
      this.titleView.setCompoundDrawablePadding(10);
      this.titleView.setCompoundDrawablesWithIntrinsicBounds(this.loadingDrawable, this.compoundDrawables[1], this.compoundDrawables[2], this.compoundDrawables[3]);
      ((Animatable)this.loadingDrawable).start();
      return true;
    }
    return false;
  }
  
  protected boolean stopLoadingAnimation()
  {
    // Returns false when no spinner is running; otherwise restores the padding and drawables saved
    // by startLoadingAnimation.
    if (this.loadingDrawable != null)
    {
      ((Animatable)this.loadingDrawable).stop();
      this.loadingDrawable = null;
      this.titleView.setCompoundDrawablePadding(this.titleDrawablePadding);
      this.titleView.setCompoundDrawablesWithIntrinsicBounds(this.compoundDrawables[0], this.compoundDrawables[1], this.compoundDrawables[2], this.compoundDrawables[3]);
      return true;
    }
    return false;
  }
}
