/*
 * Adds a VipComicModule to the base package's native modules. The base list is copied into a new
 * ArrayList before the module is appended, so this call leaves the base list unchanged.
 */
package com.lanrinor.rn;

import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;
import java.util.List;

public class VipComicReactPackage extends PluginRNReactPackage
{
  @Override
  public List createNativeModules(ReactApplicationContext paramReactApplicationContext)
  {
    List localList1 = super.createNativeModules(paramReactApplicationContext);
    List localList2 = new ArrayList();
    localList2.addAll(localList1);
    localList2.add(new VipComicModule(paramReactApplicationContext));
    return localList2;
  }
}
