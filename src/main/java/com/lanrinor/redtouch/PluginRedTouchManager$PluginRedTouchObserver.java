/*
 * Observer that ignores the notification arguments and posts a RedTouchNotifyTask wrapping itself
 * through ThreadManager.c(); subclasses supply onRedTouchChanged.
 */
package com.lanrinor.redtouch;

import com.tencent.mobileqq.app.ThreadManager;

import java.util.Observable;
import java.util.Observer;

import unnamed.RedTouchNotifyTask;

public abstract class PluginRedTouchManager$PluginRedTouchObserver
  implements Observer
{
  public abstract void onRedTouchChanged();
  
  @Override
  public final void update(Observable o, Object arg)
  {
    ThreadManager.c().post(new RedTouchNotifyTask(this));
  }
}
