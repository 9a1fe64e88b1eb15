/*
 * Pairs a section id with its pay status.
 */
package com.lanrinor.entity;

import com.tencent.qphone.base.util.QLog;

public class VipSectionBuyStatus
{
  public int payStatus;
  public String sectionId;

  public VipSectionBuyStatus(String paramString, int paramInt)
  {
    this.sectionId = paramString;
    this.payStatus = paramInt;
    // A pay status other than 1 or 2 is kept but logged under the VipComicBuyInfo tag.
    if ((this.payStatus != 1) && (this.payStatus != 2))
      if (QLog.isColorLevel())
        QLog.i("VipComicBuyInfo", QLog.CLR, "payStatus error , = " + this.payStatus);
  }
}
