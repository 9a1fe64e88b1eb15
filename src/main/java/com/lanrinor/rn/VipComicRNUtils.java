/*
 * Starts React Native bundle preloading for the comic plugin at most once, guarded by the static
 * hasInitRN flag.
 */
package com.lanrinor.rn;

import com.lanrinor.app.VipComicPluginRuntime;
import com.tencent.bitapp.preDownload.RNPreDownloadFacade;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.qphone.base.util.QLog;

import unnamed.BundlePreloadTask;

public class VipComicRNUtils
{
  public static String LOG_TAG = "VipComicRNUtils";
  public static int defaultBundleId = 27;

  static boolean hasInitRN = false;

  /**
   * Every path past the guard sets hasInitRN, so only the first call does any work, even when the
   * support level or pre-download state blocks it. Only when both checks pass is a
   * BundlePreloadTask with the runtime and both ints queued on ThreadManager.
   */
  public static void preloadRN(VipComicPluginRuntime paramVipComicPluginRuntime, int paramInt1, int paramInt2)
  {
    if (hasInitRN)
    {
      if (QLog.isColorLevel())
        QLog.d(LOG_TAG, QLog.CLR, "hasInitRN=" + hasInitRN);
      return;}
    int i = PluginRNUtils.getSupportLevel();
    if (i != 0)
    {
      hasInitRN = true;
      if (QLog.isColorLevel()) {
        QLog.d(LOG_TAG, QLog.CLR, "can not use RN,ret:" + i);
        return;
      }
    } else if (!RNPreDownloadFacade.a()) {
      hasInitRN = true;
      if (QLog.isColorLevel())
        QLog.d(LOG_TAG, QLog.CLR, "RNPreDownloadFacade.isReady() == false");
    }
    else {
      hasInitRN = true;
      ThreadManager.a(new BundlePreloadTask(paramVipComicPluginRuntime, paramInt1, paramInt2), 5, null, false);
    }
  }
}
