/*
 * Observer for one comic's read-progress reply, keyed by the comic id passed to the superclass.
 * onCmd7 and onCmd8 act alike except for the message code they post, 3 and 4. Each loads the
 * stored read progress for the current account and sends it to the activity's handler.
 */
package unnamed;

import com.lanrinor.activity.VipComicMyDownloadBySectionActivity;
import com.lanrinor.sso.VipComicBusinessHandler;
import com.lanrinor.sso.VipComicBusinessObserver;

public class QueryRPObserver
  extends VipComicBusinessObserver
{
  final VipComicMyDownloadBySectionActivity activity;
  
  public QueryRPObserver(VipComicMyDownloadBySectionActivity activity, String comicId)
  {
    super(comicId);
    this.activity = activity;
  }
  
  @Override
  public void onCmd7(Object result)
  {
    if ((result instanceof VipComicBusinessHandler.QueryRPNotifyPac))
    {
      VipComicBusinessHandler.QueryRPNotifyPac pac = (VipComicBusinessHandler.QueryRPNotifyPac)result;
      // A reply for another comic is ignored. A matching reply is delivered and the observer
      // removes itself, so it fires once for that query.
      if (this.key.equals(pac.comicId))
      {
        VipComicMyDownloadBySectionActivity.getHandler(this.activity).obtainMessage(3, this.activity.comicManager.loadComicReadProgress(this.activity.pluginRuntime.getCurrentAccountUin(), this.key)).sendToTarget();
        this.activity.pluginRuntime.removeObserver(this);
      }
    }
    else
    {
      // A result of any other type still posts the stored progress but leaves the observer
      // registered.
      VipComicMyDownloadBySectionActivity.getHandler(this.activity).obtainMessage(3, this.activity.comicManager.loadComicReadProgress(this.activity.pluginRuntime.getCurrentAccountUin(), this.key)).sendToTarget();
    }
  }
  
  @Override
  public void onCmd8(Object result)
  {
    if ((result instanceof VipComicBusinessHandler.QueryRPNotifyPac))
    {
      VipComicBusinessHandler.QueryRPNotifyPac pac = (VipComicBusinessHandler.QueryRPNotifyPac)result;
      if (this.key.equals(pac.comicId))
      {
        VipComicMyDownloadBySectionActivity.getHandler(this.activity).obtainMessage(4, this.activity.comicManager.loadComicReadProgress(this.activity.pluginRuntime.getCurrentAccountUin(), this.key)).sendToTarget();
        this.activity.pluginRuntime.removeObserver(this);
      }
    }
    else
    {
      VipComicMyDownloadBySectionActivity.getHandler(this.activity).obtainMessage(4, this.activity.comicManager.loadComicReadProgress(this.activity.pluginRuntime.getCurrentAccountUin(), this.key)).sendToTarget();
    }
  }
}
