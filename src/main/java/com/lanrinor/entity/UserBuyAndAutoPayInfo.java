package com.lanrinor.entity;

import java.util.HashSet;

/**
 * Holds a user's auto-pay state and the set of ids already bought.
 */
public class UserBuyAndAutoPayInfo
{
  public int autoPayStatus;
  public HashSet<String> boughtIds;
  public String uin;

  public UserBuyAndAutoPayInfo()
  {
  }

  public UserBuyAndAutoPayInfo(String paramString, int paramInt)
  {
    this.uin = paramString;
    this.autoPayStatus = paramInt;
  }

  public void merge(UserBuyAndAutoPayInfo paramUserBuyAndAutoPayInfo)
  {
    if (paramUserBuyAndAutoPayInfo != null)
    {
      this.uin = paramUserBuyAndAutoPayInfo.uin;
      // Only statuses 1 and 2 overwrite; any other value keeps the current status.
      if ((paramUserBuyAndAutoPayInfo.autoPayStatus == 1) || (paramUserBuyAndAutoPayInfo.autoPayStatus == 2))
        this.autoPayStatus = paramUserBuyAndAutoPayInfo.autoPayStatus;
      // With no set yet the incoming set is adopted by reference, so later merges also add into
      // that object.
      if (this.boughtIds == null)
        this.boughtIds = paramUserBuyAndAutoPayInfo.boughtIds;
      else if (paramUserBuyAndAutoPayInfo.boughtIds != null)
        this.boughtIds.addAll(paramUserBuyAndAutoPayInfo.boughtIds);
    }
  }
}
