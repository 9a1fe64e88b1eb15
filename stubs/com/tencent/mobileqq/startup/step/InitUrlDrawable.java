/*
 * Stand-in for the host app's start-up step that sets up URL drawables
 * (com.tencent.mobileqq.startup.step.InitUrlDrawable): holds the shared picture disk cache.
 */
package com.tencent.mobileqq.startup.step;

import com.tencent.mobileqq.transfile.DiskCache;

public class InitUrlDrawable {
    public static DiskCache diskCache;
}
