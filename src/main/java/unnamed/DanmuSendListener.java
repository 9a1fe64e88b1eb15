/*
 * Click handler for the danmu send button. It trims the field's text and stores it in the helper.
 * Empty text shows a warning toast and keeps the input open. Otherwise it clears the field,
 * dismisses the helper, then passes the trimmed text to the helper's listener.
 */
package unnamed;

import android.view.View;

import com.lanrinor.Manager.VipComicPluginManager;
import com.lanrinor.widget.media.DanmuOperatorHelper;
import com.lanrinor.R;

public class DanmuSendListener implements View.OnClickListener {
	final DanmuOperatorHelper helper;

	public DanmuSendListener(DanmuOperatorHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onClick(View view) {
		DanmuOperatorHelper.setText(helper,DanmuOperatorHelper.getEditText(helper).getEditableText().toString().trim());
		// The toast needs a context, so when getContext returns null even empty text falls through
		// to the send branch.
		if (DanmuOperatorHelper.getText(helper).length() == 0 && DanmuOperatorHelper.getContext(helper) != null) {
			VipComicPluginManager.getInstance().showToast(DanmuOperatorHelper.getContext(helper).getResources().getString(R.string.danmu_empty_warning), 1);
		} else {
			DanmuOperatorHelper.getEditText(helper).setText("");
			DanmuOperatorHelper.dismiss(helper);
			if (DanmuOperatorHelper.getListener(helper) != null) {
				DanmuOperatorHelper.getListener(helper).onSend(DanmuOperatorHelper.getText(helper));
			}
		}
	}
}
