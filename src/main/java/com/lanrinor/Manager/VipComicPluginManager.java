package com.lanrinor.Manager;

import android.widget.Toast;

import com.lanrinor.app.VipComicPluginRuntime;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.pluginsdk.PluginInterface;
import com.tencent.mobileqq.widget.QQToast;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.InitQbPluginTask;

public class VipComicPluginManager
{
  private static VipComicPluginManager instance;
  /**
   * Static flag shared by all callers; initPlugin only checks it, so whatever runs the init task
   * is expected to set it.
   */
  private static AtomicBoolean initialized = new AtomicBoolean(false);
  protected Toast toast;
  private VipComicPluginRuntime runtime;

  public static AtomicBoolean getInitializedFlag()
  {
    return initialized;
  }

  private VipComicPluginManager()
  {
  }

  /**
   * Double-checked locking on an instance field that is not volatile.
   */
  public static VipComicPluginManager getInstance()
  {
    if (instance == null)
    {
      synchronized (VipComicPluginManager.class)
      {
        if (instance == null)
          instance = new VipComicPluginManager();
      }
    }
    return instance;
  }

  public VipComicPluginRuntime getRuntime()
  {
    return this.runtime;
  }

  public void setRuntime(VipComicPluginRuntime runtime)
  {
    this.runtime = runtime;
  }

  public void showToast(String text, int type)
  {
    showQQToast(text, type, 0);
  }

  public void showQQToast(String text, int type, int flag)
  {
    try
    {
      // Cancels the previous toast so repeated messages replace each other instead of queueing.
      // The flag parameter is not used.
      if (this.toast != null)
        this.toast.cancel();
      // A null runtime throws here and is swallowed by the catch, so no toast appears.
      this.toast = QQToast.makeText(this.runtime.getApplication(), type, text, 0).show();
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public synchronized void initPlugin(PluginInterface pluginInterface)
  {
    if ((!initialized.get()) && (pluginInterface != null))
      ThreadManager.post(new InitQbPluginTask(this, pluginInterface), null, false);
  }

}
