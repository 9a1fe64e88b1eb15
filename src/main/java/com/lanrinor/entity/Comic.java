package com.lanrinor.entity;

import com.tencent.mobileqq.persistence.Entity;
import com.tencent.mobileqq.persistence.TableBuilder;
import com.tencent.mobileqq.persistence.notColumn;
import com.tencent.mobileqq.persistence.unique;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * One row per comic. The section id list (or, for comics split into chapters, the chapter list) is
 * stored serialized in chapterInfo; the page range fields describe the request that loaded it.
 */
public class Comic
  extends Entity
{
  public int chapterCount;
  public byte[] chapterInfo;
  @notColumn
  public List<Chapter> chapterList;
  public String comicCoverUrl;
  @unique
  public String comicId;
  public String comicName;
  public long comicSize;
  public int comicStatus;
  @notColumn
  public int detailMode;
  @notColumn
  public int end;
  public String firstPaySectionId;
  public boolean isChapterSplit;
  @notColumn
  public String lastReadPicId;
  @notColumn
  public String lastReadSectionId;
  public int maxPicHeight;
  public int maxPicWidth;
  public int nationState;
  @notColumn
  public int pageType;
  public int sectionCount;
  @notColumn
  public List<String> sectionIdListAll;
  @notColumn
  public List<ComicSection> sectionList;
  @notColumn
  public boolean showJumpTip;
  @notColumn
  public int start;
  public int type;
  public long updateTime;
  
  // true when the entity class maps the field to a column of its table; the factory's upgrade adds
  // the columns a table lacks
  public static boolean checkColumnUpdate(Class<?> paramClass, String paramString)
  {
    // Matches the field name exactly, including case.
    for (Field localField : TableBuilder.getColumnFields(paramClass)) {
      if (localField.getName().equals(paramString)) {
        return true;
      }
    }
    return false;
  }
  
  // for a comic split into chapters, the chapters' section ids joined in order
  public List<String> getSectionIdListAll()
  {
    // Built once and then cached, so later changes to chapterList are not seen until
    // sectionIdListAll is set back to null. Stays null when neither list is set.
    if ((this.sectionIdListAll == null) && (this.chapterList != null))
    {
      // sectionCount only sizes the list ahead. The result holds as many ids as the chapters
      // carry, and a negative sectionCount throws.
      this.sectionIdListAll = new ArrayList<String>(this.sectionCount);
      for (Chapter localChapter : this.chapterList) {
        // Chapter order decides id order, and an id found in two chapters appears twice.
        this.sectionIdListAll.addAll(localChapter.sectionIdList);
      }
    }
    return this.sectionIdListAll;
  }
}
