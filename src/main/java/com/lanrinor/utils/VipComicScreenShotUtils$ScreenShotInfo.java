/*
 * Holds one screenshot result: the captured bitmap and a square crop rectangle inside it.
 */
package com.lanrinor.utils;

import android.graphics.Bitmap;
import android.graphics.RectF;

public class VipComicScreenShotUtils$ScreenShotInfo
{
  public RectF cropRect = new RectF();
  public Bitmap image;
}
