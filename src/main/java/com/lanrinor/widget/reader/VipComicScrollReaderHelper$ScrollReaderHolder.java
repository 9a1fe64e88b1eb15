package com.lanrinor.widget.reader;

import android.view.View;
import android.widget.ImageView;

import com.lanrinor.entity.ComicSectionPicInfo;

/**
 * Per-item view holder of the scroll reader, stored as the item view's tag.
 */
public class VipComicScrollReaderHelper$ScrollReaderHolder
{
  public ComicSectionPicInfo picInfo;
  /**
   * The picture whose barrage the item shows; it carries the item's visibility and top.
   */
  public ComicSectionPicInfo barragePic;
  public ImageView imageView;
  public VipComicPagerLoading tipView;
  public View recommendView;
  public Object recommendHolder;
  public boolean needsPrepare;
  public boolean dirty;
  /**
   * Position of the item in the helper's picture list.
   */
  public int offset;
}
