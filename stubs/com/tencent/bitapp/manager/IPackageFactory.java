/*
 * Stand-in for the host app's RN package factory interface (com.tencent.bitapp.manager.IPackageFactory).
 * Only the members the plug-in calls.
 */
package com.tencent.bitapp.manager;

import com.facebook.react.ReactPackage;

public interface IPackageFactory {
    ReactPackage createPackage();
}
