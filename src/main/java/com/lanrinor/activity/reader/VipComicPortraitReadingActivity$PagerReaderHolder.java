/*
 * Per-page view holder kept as the page view's tag, so a recycled view's image and loading widgets
 * are reused without looking them up again.
 */
package com.lanrinor.activity.reader;

import com.lanrinor.entity.ComicSectionPicInfo;
import com.lanrinor.widget.reader.VipComicPagerLoading;
import com.lanrinor.widget.reader.VipComicTouchImageView;

public class VipComicPortraitReadingActivity$PagerReaderHolder
{
  public ComicSectionPicInfo info;
  public String picUrl;
  public VipComicPagerLoading loading;
  public VipComicTouchImageView imageView;
  public String title;
}
