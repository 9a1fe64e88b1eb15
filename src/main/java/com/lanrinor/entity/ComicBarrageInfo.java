package com.lanrinor.entity;

import android.graphics.Color;

import java.io.Serializable;

/**
 * One barrage (danmu) on a picture. coordinateY is in the picture's pixels, percentCoordinateY in
 * thousandths of its drawn height; frontColor is a colour string such as "#ffffff".
 */
public class ComicBarrageInfo
  implements Serializable
{
  private static final long serialVersionUID = 1L;
  public String comicId;
  public String content;
  public int coordinateX;
  public int coordinateY;
  public String danmuId;
  public String frontColor;
  public int frontSize;
  public int percentCoordinateY;
  public String picId;
  public long postTs;
  public String sectionId;
  public String uin;
  
  public ComicBarrageInfo() {}
  
  public ComicBarrageInfo(String paramString1, String paramString2, String paramString3, String paramString4, int paramInt1, int paramInt2)
  {
    this.comicId = paramString1;
    this.sectionId = paramString2;
    this.picId = paramString3;
    this.content = paramString4;
    this.coordinateX = paramInt1;
    this.coordinateY = paramInt2;
  }
  
  // the font colour with the given alpha (0-255); white when frontColor is no colour
  public int getFontColor(int paramInt)
  {
    // White is the fallback when frontColor is null or not a colour Color.parseColor accepts. Any
    // alpha the string gives is dropped.
    int i = 0xFFFFFF;
    try
    {
      i = Color.parseColor(this.frontColor) & 0xFFFFFF;
    }
    catch (RuntimeException localRuntimeException) {}
    // Only the low 8 bits of paramInt survive the shift, so 256 gives alpha 0. For example, 128
    // with "#ff0000" gives 0x80FF0000.
    return paramInt << 24 | i;
  }
}
