/*
 * Database entity for one downloaded comic section per user, holding URLs, sizes, progress, status
 * and error details.
 */
package com.lanrinor.entity;

import com.tencent.mobileqq.persistence.ConflictClause;
import com.tencent.mobileqq.persistence.Entity;
import com.tencent.mobileqq.persistence.notColumn;
import com.tencent.mobileqq.persistence.uniqueConstraints;

/**
 * REPLACE on uin, comic id and section id means writing a second row with the same three values
 * replaces the first.
 */
@uniqueConstraints(clause=ConflictClause.REPLACE, columnNames="uin,historyComicId,historySectionId")
public class DownloadHistory extends Entity
{
  public String cloudUrl;
  public long downloadSize;
  public int errorCode;
  public String errorMsg;
  public String historyComicId;
  public String historySectionId;
  public long historyUpdatetime;
  public int percentage;
  public String sectionImgUrl;
  public int sectionIndex;
  public long size;

  /**
   * Marked notColumn, so it is held in memory only and never stored.
   */
  @notColumn
  public long speed;
  public int status;
  public int successNum;
  public String uin;
  public String videoType;

  /**
   * Passes three column names to Comic.checkColumnUpdate before the base prewrite runs.
   */
  protected void prewrite()
  {
    Comic.checkColumnUpdate(DownloadHistory.class, "sectionIndex");
    Comic.checkColumnUpdate(DownloadHistory.class, "successNum");
    Comic.checkColumnUpdate(DownloadHistory.class, "videoType");
    super.prewrite();
  }
}
