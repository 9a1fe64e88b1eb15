package com.lanrinor.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A chapter of a comic split into chapters (stored serialized in Comic.chapterInfo), or a group of
 * downloaded sections on the downloads screen.
 */
public class Chapter
  implements Serializable
{
  private static final long serialVersionUID = 1L;
  public String chapterName;
  public String chapterTitle;
  public boolean isSelected;
  public List<String> sectionIdList;
  public List<ComicSection> sectionList = new ArrayList<ComicSection>();
  
  public Chapter()
  {
    this.sectionIdList = new ArrayList<String>();
  }
  
  /**
   * Sizes the section id list for paramInt ids ahead; a negative paramInt makes the ArrayList
   * constructor throw.
   */
  public Chapter(int paramInt)
  {
    this.sectionIdList = new ArrayList<String>(paramInt);
  }
  
  // selected when it has sections and every one of them is selected
  public boolean getIsSelected()
  {
    // Starts false for an empty chapter, so a chapter with no sections is never selected. The
    // cached isSelected field is rewritten on every call.
    boolean bool = !this.sectionList.isEmpty();
    for (ComicSection localComicSection : this.sectionList) {
      if (!localComicSection.isSelected) {
        bool = false;
      }
    }
    this.isSelected = bool;
    return bool;
  }
  
  // bytes downloaded so far over the sections that have a download history
  public long getSizeFromDownloadHistory()
  {
    long l = 0L;
    for (ComicSection localComicSection : this.sectionList) {
      // Sections that were never downloaded have no history and add nothing.
      if (localComicSection.downloadHistory != null) {
        l += localComicSection.downloadHistory.downloadSize;
      }
    }
    return l;
  }
}
