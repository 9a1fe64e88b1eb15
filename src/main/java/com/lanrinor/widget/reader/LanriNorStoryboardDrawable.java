/*
 * Fills everything outside rect with color inside a width-by-height area, leaving the rect itself
 * unpainted as a frame around a highlighted region. Both setters repaint only when a value
 * actually changes.
 */
package com.lanrinor.widget.reader;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class LanriNorStoryboardDrawable extends Drawable
{
  public int color = -16777216;
  public RectF rect = new RectF();
  Paint paint = new Paint();

  int width = 0;
  int height = 0;

  @Override
  public void draw(Canvas paramCanvas)
  {
    this.paint.setColor(this.color);
    // Four bands: full-width strips above and below rect, then left and right strips spanning only
    // rect's height; every edge is truncated to int.
    paramCanvas.drawRect(0.0F, 0.0F, this.width, (int)this.rect.top, this.paint);
    paramCanvas.drawRect(0.0F, (int)this.rect.bottom, this.width, this.height, this.paint);
    paramCanvas.drawRect(0.0F, (int)this.rect.top, (int)this.rect.left, (int)this.rect.bottom, this.paint);
    paramCanvas.drawRect((int)this.rect.right, (int)this.rect.top, this.width, (int)this.rect.bottom, this.paint);
  }

  @Override
  public int getOpacity()
  {
    return 0;
  }

  @Override
  public void setAlpha(int paramInt)
  {
  }

  @Override
  public void setColorFilter(ColorFilter paramColorFilter)
  {
  }

  public void setHighlight(RectF paramRectF, int paramInt)
  {
    // A null rect is ignored, and an equal rect with the same color causes no repaint.
    if ((paramRectF != null) && ((!paramRectF.equals(this.rect)) || (paramInt != this.color)))
    {
      this.rect.set(paramRectF);
      this.color = paramInt;
      invalidateSelf();
    }
  }

  public void setSize(int paramInt1, int paramInt2)
  {
    if ((this.width != paramInt1) || (this.height != paramInt2))
    {
      this.width = paramInt1;
      this.height = paramInt2;
      invalidateSelf();
    }
  }
}
