/*
 * Carries one adjacent-section request: the target's 0-based index and id, the cached section and
 * picture list if any, and a past-the-end flag.
 */
package com.lanrinor.activity.reader;

import com.lanrinor.entity.ComicSection;
import com.lanrinor.entity.ComicSectionPicInfo;

import java.util.List;

public class VipComicReadingState$ReqData
{
  public boolean isLastSection = false;
  public List<ComicSectionPicInfo> picInfoList = null;
  public ComicSection section = null;
  public int sectionIndex;
  public String sectionId;
}
