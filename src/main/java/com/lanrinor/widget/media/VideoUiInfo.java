package com.lanrinor.widget.media;

import com.lanrinor.entity.ComicCollection;

import java.util.List;

public class VideoUiInfo
{
  public ComicCollection collection;
  public String comicId;
  public List<DefnUiInfo> definitions;
  public String sectionId;
  public int selectedIndex;
  public DefnUiInfo selectedDefn;
  public String cloudUrl;
  public int type;
  public String url;
  public String vid;
  public boolean vip;

  /**
   * Type 1 uses the cloud url; every other type uses the section id.
   */
  public String getTitle()
  {
    if (this.type == 1)
      return this.cloudUrl;
    return this.sectionId;
  }
}
