/*
 * Stand-in for the host app's URL drawable helper (com.tencent.mobileqq.transfile.URLDrawableHelper):
 * holds the picture disk cache's directory. Only the members the plug-in uses.
 */
package com.tencent.mobileqq.transfile;

import java.io.File;

public class URLDrawableHelper {
    public static File diskCachePath;
}
