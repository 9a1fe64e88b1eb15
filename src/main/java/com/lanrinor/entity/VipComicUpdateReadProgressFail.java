package com.lanrinor.entity;

import com.tencent.mobileqq.persistence.ConflictClause;
import com.tencent.mobileqq.persistence.Entity;
import com.tencent.mobileqq.persistence.uniqueConstraints;

/**
 * A read progress the server did not take, kept until it is sent again; one row per uin, comic and
 * section.
 */
@uniqueConstraints(clause=ConflictClause.REPLACE, columnNames="uin,comicId,sectionId")
public class VipComicUpdateReadProgressFail
  extends Entity
{
  /**
   * A newer failure for the same uin, comic and section replaces the stored row, so only the
   * latest progress is kept.
   */
  public String comicId;
  public int offsetY;
  public String picId;
  public long readTs;
  public String sectionId;
  public int type;
  public String uin;
}
