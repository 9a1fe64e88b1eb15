/*
 * Groups a comic's auto-buy status with its per-section buy statuses and section permissions.
 */
package com.lanrinor.entity;

import com.tencent.qphone.base.util.QLog;

import java.util.List;

public class VipComicBuyInfo
{
  public int autoBuyStatus;
  public String comicId;
  public List<VipSectionBuyStatus> sectionBuyStatuses;
  public List<SectionPermissonByUser> sectionPermissions;

  public VipComicBuyInfo()
  {
  }

  public VipComicBuyInfo(String paramString, int paramInt, List<VipSectionBuyStatus> paramList, List<SectionPermissonByUser> paramList1)
  {
    this.comicId = paramString;
    this.autoBuyStatus = paramInt;
    this.sectionBuyStatuses = paramList;
    this.sectionPermissions = paramList1;
    // Values other than 1 or 2 are only logged, at colour level. They are still stored, so callers
    // see them unchanged.
    if ((this.autoBuyStatus != 1) && (this.autoBuyStatus != 2))
      if (QLog.isColorLevel())
        QLog.i("VipComicBuyInfo", QLog.CLR, "isAutoBuy error , = " + this.autoBuyStatus);
  }
}
