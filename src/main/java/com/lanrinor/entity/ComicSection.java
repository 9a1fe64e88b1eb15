/*
 * Persisted chapter of a comic, one row per comicId and sectionId pair with REPLACE on conflict,
 * plus fields tagged notColumn such as the download history, pay and look state and selection.
 * Sections sort by their download history's section index and compare equal by comicId and
 * sectionId. getKey and getSectionKey build the same string key from that pair. Before a write,
 * prewrite checks the max picture width and height columns.
 */
package com.lanrinor.entity;

import android.text.TextUtils;

import com.tencent.mobileqq.persistence.ConflictClause;
import com.tencent.mobileqq.persistence.Entity;
import com.tencent.mobileqq.persistence.notColumn;
import com.tencent.mobileqq.persistence.uniqueConstraints;

import java.util.List;

@uniqueConstraints(clause=ConflictClause.REPLACE, columnNames="comicId,sectionId")
public class ComicSection
  extends Entity
  implements Comparable
{
  public static final int CAN_NOT_SHARE = 2;
  public static final int CAN_SHARE = 1;
  public static final int HAS_LOOKED = 2;
  public static final int LOOKING = 1;
  public static final int NOT_LOOK = 3;
  public static final int STATUS_PAYED_CANCEL = 3;
  public static final int STATUS_PAYED_FAIL = 2;
  public static final int STATUS_PAYING = 1;
  public static final int STATUS_PAY_NONE = 0;
  public static final int VOUCHER_BUY_BORROW = 1;
  public static final int VOUCHER_BUY_OTHER = 0;
  public boolean canDownload;
  public boolean canRead;
  public String cloudUrl;
  public String comicId;
  @notColumn
  public ComicSectionReaded comicSectionReaded;
  public String coverUrl;
  public String definition;
  @notColumn
  public DownloadHistory downloadHistory;
  @notColumn
  public boolean isExistDownloadHistory;
  @notColumn
  public boolean isSelected;
  @notColumn
  public int lookMode = 3;
  public int maxPicHeight;
  public int maxPicWidth;
  public String name;
  @notColumn
  public int payFlag = 0;
  @notColumn
  public int payStatus = 2;
  public int pageCount;
  public byte[] pageUrls;
  public int permission;
  @notColumn
  public List<ComicSectionPicInfo> picInfoList;
  public String sectionId;
  public String sectionImgUrl;
  public int sectionIndex;
  @notColumn
  public SectionPermissonByUser sectionPermissonByUser;
  public String sectionTitle;
  public int shareStatus;
  public long size;
  public long updateTime;
  @notColumn
  public String videoType;
  @notColumn
  public int voucherBought;
  
  public static String getSectionKey(String paramString1, String paramString2)
  {
    // Same format as getKey. For example, comicId "12" and sectionId "3" give "comic-12section-3",
    // with no separator before "section-".
    return "comic-" + paramString1 + "section-" + paramString2;
  }
  
  // orders by the download history's section index; 0 when either has none
  @Override
  public int compareTo(Object paramObject)
  {
    int i = 0;
    // A null or non-section argument compares as 0 instead of throwing.
    if ((paramObject == null) || (!(paramObject instanceof ComicSection))) {
      return i;
    }
    ComicSection localComicSection = (ComicSection)paramObject;
    // If either side has no download history, the result stays 0, the same as for equal indexes.
    if ((this.downloadHistory != null) && (localComicSection.downloadHistory != null)) {
      if (this.downloadHistory.sectionIndex < localComicSection.downloadHistory.sectionIndex) {
        i = -1;
      } else if (this.downloadHistory.sectionIndex > localComicSection.downloadHistory.sectionIndex) {
        i = 1;
      }
    }
    return i;
  }
  
  @Override
  public boolean equals(Object paramObject)
  {
    boolean bool = true;
    if ((paramObject == null) || (!(paramObject instanceof ComicSection))) {
      return false;
    }
    // When the base equals already holds, the result stays true without checking ids. Otherwise
    // two sections match when comicId and sectionId are both equal under TextUtils.equals, which
    // also counts two nulls as equal.
    if (!super.equals(paramObject))
    {
      ComicSection localComicSection = (ComicSection)paramObject;
      if ((!TextUtils.equals(this.comicId, localComicSection.comicId)) || (!TextUtils.equals(this.sectionId, localComicSection.sectionId))) {
        bool = false;
      }
    }
    return bool;
  }
  
  public String getKey()
  {
    return "comic-" + this.comicId + "section-" + this.sectionId;
  }
  
  @Override
  protected void prewrite()
  {
    Comic.checkColumnUpdate(ComicSection.class, "maxPicWidth");
    Comic.checkColumnUpdate(ComicSection.class, "maxPicHeight");
    super.prewrite();
  }
  
  @Override
  public String toString()
  {
    String str;
    if (this.downloadHistory != null) {
      // A download history at section index 5 gives "第5话", the index inside the Chinese chapter
      // marker. Without a history, the sectionId is shown instead.
      str = "第" + this.downloadHistory.sectionIndex + "话";
    } else {
      str = "sectionId -> " + this.sectionId;
    }
    return str;
  }
}
