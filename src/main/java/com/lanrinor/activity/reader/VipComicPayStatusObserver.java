/*
 * Turns business updates of type 0 into onSectionsPaid calls: the list of paid section ids on
 * success with a List payload, and null otherwise. Other types are ignored, and onSectionsPaid
 * does nothing unless a subclass overrides it.
 */
package com.lanrinor.activity.reader;

import com.tencent.mobileqq.app.BusinessObserver;

import java.util.List;

public class VipComicPayStatusObserver
  implements BusinessObserver
{
  public void onSectionsPaid(List<String> paramList) {}
  
  @Override
  public void onUpdate(int paramInt, boolean paramBoolean, Object paramObject)
  {
    switch (paramInt)
    {
    case 0: 
      if ((paramBoolean) && ((paramObject instanceof List))) {
        onSectionsPaid((List)paramObject);
      } else {
        onSectionsPaid(null);
      }
      break;
    default: 
      break;
    }
  }
}
