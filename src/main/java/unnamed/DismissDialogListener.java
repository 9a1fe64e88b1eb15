/*
 * Dialog button handler that lets the activity release its sections, then dismisses the dialog the
 * activity holds and clears the activity's stored reference to it.
 */
package unnamed;

import android.content.DialogInterface;

import com.lanrinor.activity.VipComicMyDownloadBySectionActivity;
import com.tencent.mobileqq.utils.QQCustomDialog;

public class DismissDialogListener
  implements DialogInterface.OnClickListener
{
  final VipComicMyDownloadBySectionActivity activity;
  
  public DismissDialogListener(VipComicMyDownloadBySectionActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    VipComicMyDownloadBySectionActivity.onSectionsReleased(this.activity);
    VipComicMyDownloadBySectionActivity.getDialog(this.activity).dismiss();
    VipComicMyDownloadBySectionActivity.setDialog(this.activity, (QQCustomDialog)null);
  }
}
