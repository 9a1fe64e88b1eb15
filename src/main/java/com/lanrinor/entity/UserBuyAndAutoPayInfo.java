/*
 * Collects this state across responses through merge, which folds one result into another.
 */
package com.lanrinor.entity;

import java.util.HashSet;

/**
 * Holds the user's auto-pay state for a comic and the set of its section ids already bought.
 */
public class UserBuyAndAutoPayInfo
{
  public int autoPayStatus;
  public HashSet<String> boughtSectionIds;
  public String comicId;

  public UserBuyAndAutoPayInfo()
  {
  }

  public UserBuyAndAutoPayInfo(String paramString, int paramInt)
  {
    this.comicId = paramString;
    this.autoPayStatus = paramInt;
  }

  /**
   * Always takes the other comicId, even null. The status is taken only when it is 1 or 2, so any
   * other value keeps the current one.
   */
  public void merge(UserBuyAndAutoPayInfo paramUserBuyAndAutoPayInfo)
  {
    if (paramUserBuyAndAutoPayInfo != null)
    {
      this.comicId = paramUserBuyAndAutoPayInfo.comicId;
      if ((paramUserBuyAndAutoPayInfo.autoPayStatus == 1) || (paramUserBuyAndAutoPayInfo.autoPayStatus == 2))
        this.autoPayStatus = paramUserBuyAndAutoPayInfo.autoPayStatus;
      if (this.boughtSectionIds == null)
        this.boughtSectionIds = paramUserBuyAndAutoPayInfo.boughtSectionIds;
      else if (paramUserBuyAndAutoPayInfo.boughtSectionIds != null)
        this.boughtSectionIds.addAll(paramUserBuyAndAutoPayInfo.boughtSectionIds);
    }
  }
}
