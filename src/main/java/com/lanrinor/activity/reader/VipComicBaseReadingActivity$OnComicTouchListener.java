/*
 * Defines the touch callbacks for a comic view: whether touch handling is enabled, raw
 * MotionEvents, down and up with their event, move and scroll as float pairs, scroll-to positions
 * as int pairs, and start, end and cancel notices.
 */
package com.lanrinor.activity.reader;

import android.view.MotionEvent;

public abstract interface VipComicBaseReadingActivity$OnComicTouchListener
{
  public abstract boolean isComicTouchEnabled();
  
  public abstract void onComicScroll(float paramFloat1, float paramFloat2);
  
  public abstract void onScrollTo(int paramInt1, int paramInt2);
  
  public abstract void onTouchCancel();
  
  public abstract boolean onTouchDown(MotionEvent paramMotionEvent);
  
  public abstract void onTouchEnd();
  
  public abstract void onTouchEvent(MotionEvent paramMotionEvent);
  
  public abstract void onTouchMove(float paramFloat1, float paramFloat2);
  
  public abstract void onTouchStart();
  
  public abstract void onTouchUp(MotionEvent paramMotionEvent);
}
