/*
 * On the dismiss button, closes the tab's dialog and reports action "5" while leaving the activity
 * open.
 */
package unnamed;

import android.content.DialogInterface;

import com.lanrinor.screenshot.tab.PreviewTab;

public class PreviewDialogDismissListener implements DialogInterface.OnClickListener {
	final PreviewTab tab;
	public PreviewDialogDismissListener(PreviewTab tab){
		this.tab = tab;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// A null dialog means it was already handled, so nothing is reported twice.
		if (tab.confirmDialog != null) {
			tab.confirmDialog.dismiss();
			tab.confirmDialog = null;
			tab.activity.reportAction("5");
		}
	}
}
