/*
 * Attaches an ad's data and this presenter to a view as tags; reportClick reads the data back and
 * sends an asynchronous report to its ap url.
 */
package com.lanrinor.widget.reader;

import android.view.View;

import com.lanrinor.utils.VipComicCGIReporter;
import com.tencent.gdtad.statistics.GdtImpressionPolicy;

public class VipComicAdPresenter
  implements GdtImpressionPolicy.ReportListener
{
  public void bindAdData(View paramView, VipComicAdHelper.AdData paramAdData)
  {
    if (paramAdData != null)
    {
      paramView.setTag(2131428016, paramAdData);
      paramView.setTag(2131428017, this);
      return;
    }
    // Null data clears both tags, so a later reportClick finds nothing and reports nothing.
    paramView.setTag(2131428016, null);
    paramView.setTag(2131428017, null);
  }

  public void reportClick(View paramView)
  {
    Object localObject = paramView.getTag(2131428016);
    if ((localObject != null) && ((localObject instanceof VipComicAdHelper.AdData)))
      VipComicCGIReporter.reportAsync(((VipComicAdHelper.AdData)localObject).getApUrl());
  }
}
