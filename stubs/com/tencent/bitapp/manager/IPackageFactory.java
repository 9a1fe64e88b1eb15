/*
 * Stand-in for the host app's IPackageFactory (com.tencent.bitapp.manager.IPackageFactory). Only the members the plug-in calls.
 */
package com.tencent.bitapp.manager;

public interface IPackageFactory {
}
