/*
 * Extends RedTouchUI by remembering the last RedAppInfo passed to a(), after the superclass has
 * handled it, so getAppInfo can return it; that value is null until a() runs.
 */
package com.lanrinor.redtouch;

import android.content.Context;
import android.view.View;

import com.tencent.mobileqq.redtouch.RedAppInfo;
import com.tencent.mobileqq.redtouch.RedTouchUI;

public class RedTouchUiEx extends RedTouchUI
{
  private RedAppInfo appInfo;

  public RedTouchUiEx(Context context)
  {
    super(context);
  }

  public RedTouchUiEx(Context context, View parentView)
  {
    super(context, parentView);
  }

  @Override
  public void a(RedAppInfo appInfo)
  {
    super.a(appInfo);
    this.appInfo = appInfo;
  }

  public RedAppInfo getAppInfo()
  {
    return this.appInfo;
  }
}
