/*
 * Persisted reading position for one comic per user: the last section, picture, vertical offset
 * and read time, with one row per uin and comicId pair that REPLACE overwrites on conflict.
 */
package com.lanrinor.entity;

import com.tencent.mobileqq.persistence.ConflictClause;
import com.tencent.mobileqq.persistence.Entity;
import com.tencent.mobileqq.persistence.notColumn;
import com.tencent.mobileqq.persistence.uniqueConstraints;

import java.util.List;

@uniqueConstraints(clause=ConflictClause.REPLACE, columnNames="uin,comicId")
public class ComicReadProgress
  extends Entity
{
  public String cloudUrl;
  public String comicId;
  public String comicName;
  public boolean isSaveServer;
  public int mSectionIndex;
  public int offsetY;
  public String picId;
  public int picSeq;
  public int player;
  public long readTs;
  public String sectionId;
  public String sectionImgUrl;
  public String sectionName;
  @notColumn
  public List<ComicSectionReaded> sectionReadedList;
  /**
   * Raw bytes kept beside the typed sectionReadedList; nothing shown here converts between the two
   * forms.
   */
  public byte[] sectionReadeds;
  public int type;
  public String uin;
}
