/*
 * Shows a loading placeholder for a comic page: a centred title above a smaller loading message,
 * on the reading background colour. initViews builds both text views and caches the screen size.
 * fitToScreen later uses that cached size to scale the placeholder to the picture's proportions.
 * Every touch goes to a gesture detector whose double taps reach a pager listener.
 * setAttachedActivity flags the reading activity as loading.
 */
package com.lanrinor.widget.reader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrinor.activity.reader.VipComicPortraitReadingActivity;
import com.lanrinor.entity.ComicSectionPicInfo;

import unnamed.PagerDoubleTapListener;
import com.lanrinor.R;

public class VipComicPagerLoading extends LinearLayout
{
  protected TextView titleView;
  protected TextView subTextView;
  public VipComicPortraitReadingActivity activity;
  protected GestureDetector gestureDetector;
  private int screenHeight;
  private int screenWidth;
  /**
   * This field is initialised before the constructor body runs, so initViews can hand it to the
   * gesture detector.
   */
  GestureDetector.OnDoubleTapListener doubleTapListener = new PagerDoubleTapListener(this);

  public VipComicPagerLoading(Context context)
  {
    super(context);
    initViews();
  }

  public VipComicPagerLoading(Context context, AttributeSet attributeSet)
  {
    super(context, attributeSet);
    initViews();
  }

  /**
   * Returning true keeps each gesture sequence, including the second tap of a double tap, reaching
   * this view.
   */
  public boolean onTouchEvent(MotionEvent event)
  {
    this.gestureDetector.onTouchEvent(event);
    return true;
  }

  public void setAttachedActivity(VipComicPortraitReadingActivity activity)
  {
    this.activity = activity;
    this.activity.setPageLoading(true);
  }

  public void initViews()
  {
    setOrientation(VERTICAL);
    setBackgroundColor(getResources().getColor(R.color.reading_loading_color_bg));
    setGravity(Gravity.CENTER);
    this.gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener());
    this.gestureDetector.setOnDoubleTapListener(this.doubleTapListener);
    this.titleView = new TextView(getContext());
    this.titleView.setGravity(Gravity.CENTER);
    this.titleView.setTextColor(getResources().getColor(R.color.reading_loading_color_text_main));
    // Unit 0 is pixels, so the integer resource is used as a raw pixel size; setTextSize below
    // does the same.
    this.titleView.setTextSize(0, getResources().getInteger(R.integer.pager_loading_title_text_size));
    addView(this.titleView);
    this.subTextView = new TextView(getContext());
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
    params.topMargin = ((int)getResources().getDimension(R.dimen.reader_loading_top_margin));
    this.subTextView.setTextColor(getResources().getColor(R.color.reading_loading_color_text_sub));
    this.subTextView.setTextSize(0, getResources().getInteger(R.integer.pager_loading_sub_text_size));
    this.subTextView.setText(R.string.comic_reader_loading_msg);
    addView(this.subTextView, params);
    // The screen size is read once here and is not refreshed if the display changes later.
    this.screenWidth = getResources().getDisplayMetrics().widthPixels;
    this.screenHeight = getResources().getDisplayMetrics().heightPixels;
  }

  /**
   * Scales the picture's size so its width matches the screen width while keeping its aspect
   * ratio; a 720x1280 picture on a 1080-pixel-wide screen gives scale 1.5 and a 1080x1920 view.
   * The cast requires that this view sit inside a RelativeLayout.
   */
  public void fitToScreen(ComicSectionPicInfo picInfo)
  {
    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)getLayoutParams();
    int width = picInfo.width;
    int height = picInfo.height;
    float scale = (float)this.screenWidth / width;
    layoutParams.height = (int)(height * scale);
    layoutParams.width = (int)(width * scale);
    // Rule 13 centres the view in its RelativeLayout parent.
    layoutParams.addRule(13);
    setLayoutParams(layoutParams);
  }

  public void setText(String text)
  {
    if (this.titleView != null)
      this.titleView.setText(text);
  }

  public void setSubText(String text)
  {
    if (this.subTextView != null)
      this.subTextView.setText(text);
  }

  public void setTextSize(int size)
  {
    if (this.titleView != null)
      this.titleView.setTextSize(0, size);
  }

  public void setSubTextVisible(int visibility)
  {
    if (this.subTextView != null)
      this.subTextView.setVisibility(visibility);
  }
}
