/*
 * On confirm, dismisses the tab's dialog, reports action "4" and closes the activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.lanrinor.screenshot.tab.PreviewTab;

public class PreviewDialogConfirmListener implements DialogInterface.OnClickListener {
	final PreviewTab tab;
	public PreviewDialogConfirmListener(PreviewTab tab){
		this.tab = tab;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Clearing confirmDialog makes any later click a no-op, so the report and close happen
		// once per dialog.
		if (tab.confirmDialog != null) {
			tab.confirmDialog.dismiss();
			tab.confirmDialog = null;
			tab.activity.reportAction("4");
			tab.activity.closeActivity();
		}
	}
}
