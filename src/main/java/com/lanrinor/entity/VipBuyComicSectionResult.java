/*
 * Result of buying comic sections: the two costs, plus the ids bought and the ids left.
 */
package com.lanrinor.entity;

import java.util.List;

public class VipBuyComicSectionResult
{
  public String comicId;
  public int costCiYuanDian;
  public int costDianQuan;
  public List<String> sectionIdListRemain;
  public List<String> sectionIdListSuccess;

  /**
   * The first int is costDianQuan and the second is costCiYuanDian, so swapping arguments swaps
   * the costs. The lists are kept by reference.
   */
  public VipBuyComicSectionResult(String paramString, int paramInt1, int paramInt2, List<String> paramList1, List<String> paramList2)
  {
    this.comicId = paramString;
    this.costDianQuan = paramInt1;
    this.costCiYuanDian = paramInt2;
    this.sectionIdListSuccess = paramList1;
    this.sectionIdListRemain = paramList2;
  }

  public String toString()
  {
    return "comicId = " + this.comicId + " , costDianQuan = " + this.costDianQuan + " , costCiYuanDian = " + this.costCiYuanDian + " , sectionIdListSuccess = " + this.sectionIdListSuccess + " , sectionIdListRemain = " + this.sectionIdListRemain;
  }
}
