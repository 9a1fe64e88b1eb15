/*
 * Captures the comic reader's current image view into a bitmap and works out a square region
 * inside it. The capture is narrowed in steps. Page mode keeps the vertically centered displayed
 * image, and a pending storyboard rect then crops the bitmap to its own size, centered. Finally a
 * square is placed around the touch point, or around the center when there is no touch. Results go
 * into the single static screenShotInfo, which each successful call updates and returns, so all
 * callers share one instance.
 */
package com.lanrinor.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import com.lanrinor.widget.reader.LanriNorStoryboardView;
import com.lanrinor.widget.reader.VipComicReaderViewPager;
import com.lanrinor.widget.reader.VipComicTouchImageView;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.qphone.base.util.QLog;
import com.lanrinor.R;

public class VipComicScreenShotUtils
{
  public static String TAG = "VipComicScreenShotUtils";
  /**
   * The image is replaced on each successful capture, but cropRect keeps the previous call's
   * values when the square does not fit.
   */
  public static VipComicScreenShotUtils$ScreenShotInfo screenShotInfo = new VipComicScreenShotUtils$ScreenShotInfo();

  /**
   * Returns null if the window, the view or any bitmap step fails. With type 1, readingMode 0
   * picks the scroll view and page mode picks the pager's current image view; other types use the
   * single reader page. A null event centers the square and uses a 175dp target instead of 150dp.
   */
  public static VipComicScreenShotUtils$ScreenShotInfo captureScreenShot(Activity activity, int type, int readingMode, MotionEvent event)
  {
    if (activity == null)
      return null;
    Window window = activity.getWindow();
    if (window == null)
      return null;
    View decorView = window.getDecorView();
    if (decorView == null)
      return null;
    View picView = null;
    if (type == 1)
    {
      if (readingMode == 0)
      {
        picView = decorView.findViewById(R.id.scroll_reader_page);
      }
      else if (VipComicBaseReadingActivity.isPageMode(readingMode))
      {
        picView = decorView.findViewById(R.id.view_reader_pager);
        if (picView != null)
          picView = ((VipComicReaderViewPager)picView).getCurrentImageView();
      }
    }
    else
    {
      picView = decorView.findViewById(R.id.reader_page);
    }
    LanriNorStoryboardView storyboardView = (LanriNorStoryboardView)decorView.findViewById(R.id.comic_storyboard_cover);
    if (picView == null)
    {
      if (QLog.isColorLevel())
        QLog.i(TAG, QLog.CLR, "picView is null");
      return null;
    }
    // width and height are later reused as the right edge and the height of the cropped area
    int width = picView.getWidth();
    int height = picView.getHeight();
    Bitmap bitmap;
    try
    {
      // RGB_565 uses 2 bytes per pixel instead of 4. Allocation errors, out-of-memory included,
      // are caught as Throwable and end in a null return.
      bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
    }
    catch (Throwable e)
    {
      QLog.e(TAG, QLog.USR, "create screenshot failed. " + QLog.getStackTraceString(e));
      bitmap = null;
    }
    if (bitmap == null)
      return null;
    // Draws the view's current content, so the capture matches what is on screen at call time.
    picView.draw(new Canvas(bitmap));
    int top = 0;
    int imageHeight;
    int offsetY;
    int bottom;
    if (VipComicBaseReadingActivity.isPageMode(readingMode))
    {
      // keep only the vertically centered image area of the page
      imageHeight = (int)((VipComicTouchImageView)picView).getDisplayedImageHeight();
      // Example: a view height of 1000 and a displayed image of 600 give top 200, so rows 200 to
      // 800 are kept and bottom becomes 800. An image taller than the view keeps top at 0 and the
      // full height.
      if (height > imageHeight)
        top = (height - imageHeight) / 2;
      try
      {
        bitmap = Bitmap.createBitmap(bitmap, 0, top, width, Math.min(height, imageHeight));
      }
      catch (Throwable e)
      {
        QLog.e(TAG, QLog.USR, "create screenshot failed. " + QLog.getStackTraceString(e));
        bitmap = null;
      }
      if (bitmap == null)
        return null;
      bottom = Math.min(height, imageHeight) + top;
      // offsetY records how far the page-mode bitmap starts below the view's top, so later crops
      // can be mapped back to view coordinates.
      offsetY = top;
    }
    else
    {
      bottom = height;
      imageHeight = height;
      offsetY = 0;
      top = 0;
    }
    int cropWidth;
    int left;
    // The storyboard rect is applied only while it reports a pending size change. Its size is
    // clamped to the bitmap and centered in it.
    if ((storyboardView != null) && (storyboardView.hasPendingSizeChange()))
    {
      RectF rect = storyboardView.getRect();
      cropWidth = Math.min(bitmap.getWidth(), (int)rect.width());
      height = Math.min(bitmap.getHeight(), (int)rect.height());
      // Example: a 720x600 bitmap and a 600x400 rect give left 60 and cropTop 100; width becomes
      // the right edge 660 and height becomes the crop height 400.
      left = (bitmap.getWidth() - cropWidth) / 2;
      int cropTop = (bitmap.getHeight() - height) / 2;
      width = left + cropWidth;
      int cropBottom = cropTop + height;
      try
      {
        bitmap = Bitmap.createBitmap(bitmap, left, cropTop, cropWidth, height);
      }
      catch (Throwable e)
      {
        QLog.e(TAG, QLog.USR, "create screenshot failed. " + QLog.getStackTraceString(e));
        bitmap = null;
      }
      if (bitmap == null)
        return null;
      // Adding offsetY maps top and bottom back into view coordinates; with offsetY 200 the crop
      // above spans 300 to 700.
      top = cropTop + offsetY;
      bottom = cropBottom + offsetY;
    }
    else
    {
      left = 0;
      // Without a storyboard crop the bitmap keeps its full width, starting at x 0.
      cropWidth = width;
    }
    screenShotInfo.image = bitmap;
    int touchX;
    int touchY;
    if (event != null)
    {
      touchX = (int)event.getX();
      touchY = (int)event.getY();
    }
    else
    {
      touchX = left + cropWidth / 2;
      touchY = top + Math.min(height, imageHeight) / 2;
    }
    // The square side is the dp target clamped to the captured width and height, so the square
    // never extends past the area.
    int size = Math.min(Math.min(AIOUtils.dp2px(event != null ? 150 : 175, activity.getResources()), cropWidth), bottom - top);
    int halfSize = size / 2;
    // When the area is smaller than the square, cropRect is left untouched.
    if ((cropWidth >= size) && (height >= size))
    {
      int centerX;
      int centerY;
      // A touch outside the captured area falls back to its center.
      if ((touchX >= left) && (touchX <= width) && (touchY >= top) && (touchY <= bottom))
      {
        // keep the square around the touch point inside the captured area
        centerX = touchX - halfSize < left ? left + halfSize : touchX;
        centerY = touchY - halfSize < top ? top + halfSize : touchY;
        // Example: left 0, right 720, top 0, bottom 1000 and size 300. A touch at (50, 500) gives
        // the center (150, 500), and a touch at (700, 980) gives (570, 850).
        if (touchX + halfSize > width)
          centerX = width - halfSize;
        if (touchY + halfSize > bottom)
          centerY = bottom - halfSize;
      }
      else
      {
        centerX = left + cropWidth / 2;
        centerY = Math.min(height, imageHeight) / 2 + top;
      }
      // Subtracting top and left stores cropRect relative to the final bitmap, so the first
      // example yields left 0, top 350, right 300 and bottom 650.
      screenShotInfo.cropRect.top = (centerY - halfSize - top);
      screenShotInfo.cropRect.left = (centerX - halfSize - left);
      screenShotInfo.cropRect.right = (centerX + halfSize - left);
      screenShotInfo.cropRect.bottom = (centerY + halfSize - top);
    }
    return screenShotInfo;
  }
}
