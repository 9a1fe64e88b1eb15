/*
 * Draws a bitmap that may exceed the canvas's maximum bitmap size by cutting it into a grid of
 * sub-bitmaps and drawing each scaled into its share of the bounds. A BitmapDrawable delegate
 * supplies intrinsic size, opacity and the Paint used for tiles, so alpha, color filter and dither
 * set on it also apply to tiles; below API 14 the delegate draws the whole bitmap instead. On API
 * 14 and up, draw re-splits whenever the canvas limits change, and drawTiles places tiles using
 * the scale factors set in onBoundsChange.
 */
package com.lanrinor.widget.reader;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import java.lang.reflect.Array;

public class CompactBitmapDrawable extends Drawable
  implements Drawable.Callback
{
  private Bitmap bitmap;
  private BitmapDrawable delegate;
  private Rect destRect = new Rect();
  /**
   * The last canvas limits seen by draw; they start at 0, so the first draw on a canvas reporting
   * nonzero limits triggers a split.
   */
  private int maxBitmapHeight;
  private int maxBitmapWidth;
  private final Paint paint;
  /**
   * Bounds size divided by bitmap pixel size, set in onBoundsChange; 1 until the first bounds
   * change.
   */
  private float scaleX = 1.0F;
  private float scaleY = 1.0F;
  private Rect tempBounds = new Rect();
  /**
   * Rows of columns of tiles; null until the first split, and one entry holding the original
   * bitmap when it fits.
   */
  private Bitmap[][] tiles;

  public CompactBitmapDrawable(Resources paramResources, Bitmap paramBitmap)
  {
    this.delegate = new BitmapDrawable(paramResources, paramBitmap);
    // Targets the bitmap's own density so the delegate's intrinsic size is the bitmap's pixel
    // size, with no density scaling.
    this.delegate.setTargetDensity(paramBitmap.getDensity());
    // The delegate's invalidate and schedule requests arrive at this drawable and are relayed by
    // the Callback methods below.
    this.delegate.setCallback(this);
    this.bitmap = this.delegate.getBitmap();
    // This is the Paint the delegate owns, so setAlpha, setColorFilter and setDither on the
    // delegate change how tiles are drawn.
    this.paint = this.delegate.getPaint();
  }

  private void drawTiles(Canvas paramCanvas)
  {
    Bitmap[][] arrayOfBitmap = this.tiles;
    if (arrayOfBitmap != null)
    {
      copyBounds(this.tempBounds);
      int i = this.tempBounds.left;
      int j = this.tempBounds.top;
      int k = 0;
      int m = j;
      while (k < arrayOfBitmap.length)
      {
        int n = this.tempBounds.left;
        // Every tile in a row uses the height of the row's first tile, scaled and rounded; for
        // example, 2048 px at scaleY 0.5 gives 1024.
        int i1 = (int)(arrayOfBitmap[k][0].getHeight() * this.scaleY + 0.5F);
        int i2 = 0;
        while (i2 < arrayOfBitmap[k].length)
        {
          Bitmap localBitmap = arrayOfBitmap[k][i2];
          // A tile left null by a failed allocation is skipped without advancing n, so the next
          // tile in that row starts at its x.
          if (localBitmap != null)
          {
            int i3 = (int)(arrayOfBitmap[k][i2].getWidth() * this.scaleX + 0.5F);
            this.destRect.set(n, m, n + i3, m + i1);
            paramCanvas.drawBitmap(localBitmap, null, this.destRect, this.paint);
            n += i3;
          }
          i2++;
        }
        m += i1;
        k++;
      }
    }
  }

  // Cuts the bitmap into tiles no larger than the canvas's maximum bitmap size.
  private void splitBitmap()
  {
    Bitmap localBitmap = this.bitmap;
    if (localBitmap == null)
      return;
    int i = this.maxBitmapWidth;
    int j = this.maxBitmapHeight;
    int k = localBitmap.getWidth();
    int m = localBitmap.getHeight();
    // When the bitmap fits both limits, the single tile is the original bitmap itself, with no
    // copy.
    if ((k <= i) && (m <= j))
    {
      this.tiles = new Bitmap[1][];
      this.tiles[0] = new Bitmap[1];
      this.tiles[0][0] = localBitmap;
      return;
    }
    int n;
    if (k > i)
      n = i;
    else
      n = k;
    int i1;
    if (m > j)
      i1 = j;
    else
      i1 = m;
    // Example: a 5000x3000 bitmap with 2048x2048 limits gives remainders 904 and 952, so 3 columns
    // and 2 rows, with tile widths 2048, 2048, 904 and heights 2048, 952.
    int i2 = k % i;
    int i3 = m % j;
    int i4 = k / i + (i2 > 0 ? 1 : 0);
    int i5 = m / j + (i3 > 0 ? 1 : 0);
    this.tiles = ((Bitmap[][])Array.newInstance(Bitmap.class, new int[] { i5, i4 }));
    int i6 = 0;
    int i7 = 0;
    while (i6 < i5)
    {
      this.tiles[i6] = new Bitmap[i4];
      int i8 = 0;
      int i9 = 0;
      while (i8 < i4)
      {
        try
        {
          // Offsets advance by the full tile size; only the last column or row takes the remainder
          // width or height, when there is one.
          this.tiles[i6][i8] = Bitmap.createBitmap(localBitmap, i9, i7, (i4 - 1 == i8) && (i2 > 0) ? i2 : n,
              (i5 - 1 == i6) && (i3 > 0) ? i3 : i1);
        }
        catch (OutOfMemoryError localOutOfMemoryError)
        {
          // Running out of memory leaves this tile null and continues with the rest; drawTiles
          // skips null tiles.
          this.tiles[i6][i8] = null;
        }
        i8++;
        i9 += n;
      }
      i6++;
      i7 += i1;
    }
  }

  @Override
  @TargetApi(14)
  public void draw(Canvas paramCanvas)
  {
    try
    {
      if (this.bitmap != null)
      {
        if (Build.VERSION.SDK_INT >= 14)
        {
          int i = paramCanvas.getMaximumBitmapWidth();
          int j = paramCanvas.getMaximumBitmapHeight();
          // Splitting only when the limits change keeps the bitmap from being cut again on every
          // frame.
          if ((this.maxBitmapWidth != i) || (this.maxBitmapHeight != j))
          {
            this.maxBitmapWidth = i;
            this.maxBitmapHeight = j;
            // Zero limits are stored but cause no split, leaving any earlier tiles in place; with
            // no tiles, drawTiles draws nothing.
            if ((i != 0) && (j != 0))
              splitBitmap();
          }
          drawTiles(paramCanvas);
        }
        else
        {
          // Below API 14 the canvas limits can't be queried, so the delegate draws the whole
          // bitmap in one call.
          this.delegate.draw(paramCanvas);
        }
      }
    }
    catch (RuntimeException localRuntimeException)
    {
      // A failure while drawing is printed and swallowed, so it never propagates out of draw.
      localRuntimeException.printStackTrace();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  @Override
  public int getIntrinsicHeight()
  {
    return this.delegate.getIntrinsicHeight();
  }

  @Override
  public int getIntrinsicWidth()
  {
    return this.delegate.getIntrinsicWidth();
  }

  @Override
  public int getOpacity()
  {
    return this.delegate.getOpacity();
  }

  @Override
  @TargetApi(11)
  public void invalidateDrawable(Drawable paramDrawable)
  {
    // Passes the delegate's request, with the drawable argument as received, to the callback set
    // on this drawable; with none set, the request is dropped.
    Drawable.Callback localCallback = getCallback();
    if (localCallback != null)
      localCallback.invalidateDrawable(paramDrawable);
  }

  @Override
  protected void onBoundsChange(Rect paramRect)
  {
    this.delegate.setBounds(paramRect);
    // Example: bounds 1000 px wide over a 2000 px wide bitmap give scaleX 0.5, so every tile is
    // drawn at half its width.
    this.scaleX = ((float)paramRect.width() / this.bitmap.getWidth());
    this.scaleY = ((float)paramRect.height() / this.bitmap.getHeight());
  }

  @Override
  @TargetApi(11)
  public void scheduleDrawable(Drawable paramDrawable, Runnable paramRunnable, long paramLong)
  {
    Drawable.Callback localCallback = getCallback();
    if (localCallback != null)
      localCallback.scheduleDrawable(paramDrawable, paramRunnable, paramLong);
  }

  @Override
  public void setAlpha(int paramInt)
  {
    this.delegate.setAlpha(paramInt);
  }

  @Override
  public void setColorFilter(ColorFilter paramColorFilter)
  {
    this.delegate.setColorFilter(paramColorFilter);
  }

  @Override
  public void setDither(boolean paramBoolean)
  {
    this.delegate.setDither(paramBoolean);
  }

  @Override
  public boolean setVisible(boolean paramBoolean1, boolean paramBoolean2)
  {
    return this.delegate.setVisible(paramBoolean1, paramBoolean2);
  }

  @Override
  @TargetApi(11)
  public void unscheduleDrawable(Drawable paramDrawable, Runnable paramRunnable)
  {
    Drawable.Callback localCallback = getCallback();
    if (localCallback != null)
      localCallback.unscheduleDrawable(paramDrawable, paramRunnable);
  }
}
