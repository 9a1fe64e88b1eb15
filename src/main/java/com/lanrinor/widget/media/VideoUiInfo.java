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
  public int playerType;
  public String url;
  public String vid;
  public boolean vip;

  /**
   * Player type 1 plays the cloud url; the other players play the section id as the vid.
   */
  public String getPlaySource()
  {
    if (this.playerType == 1)
      return this.cloudUrl;
    return this.sectionId;
  }
}
