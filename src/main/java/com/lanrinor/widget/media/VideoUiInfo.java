package com.lanrinor.widget.media;

import com.lanrinor.entity.ComicCollection;

import java.util.List;

public class VideoUiInfo
{
  public ComicCollection collection;
  public String coverUrl;
  public List<DefnUiInfo> definitions;
  public String fullTitle;
  public int selectedIndex;
  public DefnUiInfo selectedDefn;
  public String shortTitle;
  public int type;
  public String url;
  public String vid;
  public boolean vip;

  /**
   * Type 1 uses the short title; every other type uses the full title.
   */
  public String getTitle()
  {
    if (this.type == 1)
      return this.shortTitle;
    return this.fullTitle;
  }
}
