/*
 * Reacts to two commands for the preview tab: a list of result codes either starts an upload or
 * signals failure through the tab's handler, and the other command sends handler message 1.
 */
package unnamed;

import com.lanrinor.screenshot.tab.PreviewTab;
import com.lanrinor.sso.VipComicBusinessObserver;

import java.util.List;

public class PreviewBusinessObserver extends VipComicBusinessObserver {
	final PreviewTab tab;
	public PreviewBusinessObserver(PreviewTab tab){
		this.tab = tab;
	}
	@Override
	public void onCmd41(Object data) {
		// Null or non-list data is ignored with no message; an empty list counts as success and
		// starts the upload.
		if (data != null && (data instanceof List)) {
			List<Integer> rets = (List)data;
			// 返回一个list，全部为0才是成功
			boolean isOK = true;
			for (Integer ret : rets) {
				if (ret != 0) {
					isOK = false;
					break;
				}
			}
			if (isOK) {
				PreviewTab.uploadFromTab(tab);
			} else {
				// On failure sends message 3 and reports "7"; onCmd42 sends 1 instead.
				tab.handler.sendEmptyMessage(3);
				tab.activity.reportAction("7");
			}
		}
	}

	@Override
    public void onCmd42(Object data) {
		tab.handler.sendEmptyMessage(1);
    }
}
