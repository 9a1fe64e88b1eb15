/*
 * Asks the business handler numbered 1 for the comic's read progress. The activity's observer is
 * registered first so it is in place when the reply arrives; that observer, not this task, handles
 * the result.
 */
package unnamed;

import com.lanrinor.activity.VipComicMyDownloadBySectionActivity;
import com.lanrinor.sso.VipComicBusinessHandler;

public class DownloadQueryTask
  implements Runnable
{
  final VipComicMyDownloadBySectionActivity activity;
  
  public DownloadQueryTask(VipComicMyDownloadBySectionActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    VipComicBusinessHandler businessHandler = (VipComicBusinessHandler)this.activity.pluginRuntime.getBusinessHandler(1);
    this.activity.pluginRuntime.addObserver(this.activity.businessObserver, true);
    businessHandler.queryReadProgress(VipComicMyDownloadBySectionActivity.getComicId(this.activity), (String)null, 0);
  }
}
