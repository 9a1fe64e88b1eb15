/*
 * Persisted record of a comic in one user's collection, keyed by the uin and comicId pair; under
 * the REPLACE clause, a second row for the same pair replaces the first rather than failing.
 * Before each write, prewrite passes six column names to Comic.checkColumnUpdate and only then
 * runs the base prewrite.
 */
package com.lanrinor.entity;

import com.tencent.mobileqq.persistence.ConflictClause;
import com.tencent.mobileqq.persistence.Entity;
import com.tencent.mobileqq.persistence.notColumn;
import com.tencent.mobileqq.persistence.uniqueConstraints;

@uniqueConstraints(clause=ConflictClause.REPLACE, columnNames="uin,comicId")
public class ComicCollection
  extends Entity
{
  public int attentionUpdateOpt;
  public long collectTs;
  public String comicCoverUrl;
  public String comicId;
  public String comicName;
  public String detailPageFrom;
  public String fromCode;
  public int iegComicStatus;
  public boolean isSaveServer;
  public boolean isTsUpdate;
  public String landPageId;
  public long maxTs;
  public int opt;
  public String pageId;
  @notColumn
  public String picId;
  public int picSeq;
  @notColumn
  public String sectionId;
  public String sectionName;
  public int status;
  public int type;
  public String uin;
  public String updateSectionId;
  public long updateTs;
  
  @Override
  protected void prewrite()
  {
    Comic.checkColumnUpdate(ComicCollection.class, "attentionUpdateOpt");
    Comic.checkColumnUpdate(ComicCollection.class, "iegComicStatus");
    Comic.checkColumnUpdate(ComicCollection.class, "type");
    Comic.checkColumnUpdate(ComicCollection.class, "updateTs");
    Comic.checkColumnUpdate(ComicCollection.class, "sectionName");
    Comic.checkColumnUpdate(ComicCollection.class, "picSeq");
    // The base prewrite runs after all six checks, so any column those calls handle is dealt with
    // before the base write step.
    super.prewrite();
  }
  
  // IEG statuses 2 and 3 map to 1, everything else to 4
  public int convertIegStatus2Status(int paramInt)
  {
    // For example, an input of 3 gives 1 and an input of 0 gives 4. No fields are read, so any
    // instance gives the same answer.
    if ((paramInt == 2) || (paramInt == 3)) {
      return 1;
    }
    return 4;
  }
}
