/*
 * Reacts to a successful bundle load by posting a BundleLoadedTask, holding this listener and the
 * loaded bundle, to the UI thread; the module name is ignored.
 */
package com.lanrinor.rn;

import com.facebook.react.bridge.UiThreadUtil;
import com.tencent.bitapp.bundle.Bundle;
import com.tencent.bitapp.bundle.BundleListener;

import unnamed.BundleLoadedTask;

public class VipComicRNUtils$PreLoadBundle extends BundleListener {
  @Override
  public void onLoadSuccess(final String moduleName, final Bundle bundle) {
    UiThreadUtil.runOnUiThread(new BundleLoadedTask(this, bundle));
  }
}
