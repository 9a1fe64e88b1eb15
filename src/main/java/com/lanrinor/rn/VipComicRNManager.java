/*
 * Binds the comic plugin runtime to a BitApp instance manager. The constructor runs the base setup
 * and then initBitApp, which creates the manager with VipComicPackageFactory and a false flag; the
 * constructor ignores the returned instance.
 */
package com.lanrinor.rn;

import com.lanrinor.app.VipComicPluginRuntime;
import com.tencent.bitapp.manager.BitAppInstanceManager;
import com.tencent.common.app.AppInterface;

public class VipComicRNManager extends PluginRNManager
{
  public VipComicRNManager(VipComicPluginRuntime paramVipComicPluginRuntime)
  {
    super(paramVipComicPluginRuntime);
    initBitApp(paramVipComicPluginRuntime);
  }

  public BitAppInstanceManager initBitApp(AppInterface paramAppInterface)
  {
    return createInstanceManager(paramAppInterface, false, VipComicPackageFactory.class);
  }
}
