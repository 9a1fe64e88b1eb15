package com.lanrinor.entity;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.lanrinor.widget.ComicGifImage;
import com.lanrinor.widget.reader.VipComicAdHelper$AdData;
import com.tencent.mobileqq.data.VipIPSiteInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One picture of a section as the reader shows it: its url and size, the decoded bitmap or gif,
 * where it is drawn, its barrages, and the ad or recommendation page a picture may stand for.
 */
public class ComicSectionPicInfo implements java.io.Serializable
{
  public List<ComicBarrageInfo> barrageList;
  public Bitmap bitmap;
  public String comicId;
  public int dstHeight;
  /**
   * isGif and isContentReady go only by whether this is set.
   */
  private ComicGifImage gif;
  public int height;
  public int index;
  public float initScale;
  public boolean isVisible;
  public int left;
  public VipComicAdHelper$AdData mAdData;
  public VipIPSiteInfo mComicIPSiteInfo;
  public ComicRecommendPageInfo mComicRecommendPageInfo;
  public long mDownloadTime;
  public boolean mHasQueriedBarrage;
  public boolean mIsRead;
  public int mState;
  public boolean needDraw;
  public String picId;
  public String picUrl;
  public int redundantXSpace;
  /**
   * The picture's storyboard panels in screen pixels.
   */
  public List<Rect> scaledStoryboard;
  public String sectionId;
  public int top;
  public int width;
  
  public ComicSectionPicInfo() {}
  
  /**
   * Arguments in order are url, picture id, width, height, index, comic id and section id.
   */
  public ComicSectionPicInfo(String paramString1, String paramString2, int paramInt1, int paramInt2, int paramInt3, String paramString3, String paramString4)
  {
    this.picUrl = paramString1;
    this.picId = paramString2;
    this.width = paramInt1;
    this.height = paramInt2;
    this.index = paramInt3;
    this.comicId = paramString3;
    this.sectionId = paramString4;
  }
  
  public Bitmap getBitmap()
  {
    return this.bitmap;
  }
  
  public void setBitmap(Bitmap paramBitmap)
  {
    this.bitmap = paramBitmap;
  }
  
  public ComicGifImage getGif()
  {
    return this.gif;
  }
  
  public void setGif(ComicGifImage paramComicGifImage)
  {
    this.gif = paramComicGifImage;
  }
  
  public boolean isGif()
  {
    return this.gif != null;
  }
  
  public boolean isBitmapReady()
  {
    // A recycled bitmap can no longer be drawn, so it counts as not ready while the field still
    // holds it.
    return (this.bitmap != null) && (!this.bitmap.isRecycled());
  }
  
  public boolean isContentReady()
  {
    // Either a drawable bitmap or a gif is enough to draw the picture.
    return (isBitmapReady()) || (isGif());
  }
  
  // scales the panels found in the picture (paramInt2 pixels wide) to the screen width paramInt1
  public void setupScaledStoryboard(List<Rect> paramList, int paramInt1, int paramInt2)
  {
    // paramInt2 must be above 0. For example, a 1080-wide screen and a 720-wide picture give f =
    // 1.5.
    float f = paramInt1 / (float)paramInt2;
    ArrayList<Rect> localArrayList = new ArrayList<Rect>(paramList.size());
    for (Rect localRect : paramList) {
      // The casts truncate: a panel from 101 to 201 with f = 1.5 becomes 151 to 301.
      localArrayList.add(new Rect((int)(localRect.left * f), (int)(localRect.top * f), (int)(localRect.right * f), (int)(localRect.bottom * f)));
    }
    // Replaces the old list with a new one; the given rectangles are not changed.
    this.scaledStoryboard = localArrayList;
  }
}
