/*
 * Limits how long the danmu input field of the helper can grow. onTextChanged records the latest
 * full text. afterTextChanged runs next, reads the field's cursor range and checks that text
 * against the cap. When the text is over the cap, it removes the character before the cursor
 * together with any selected range, writes the result back into the field and puts the cursor at
 * the old selection start.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.lanrinor.widget.media.DanmuOperatorHelper;

public class DanmuLengthWatcher implements TextWatcher {
	final DanmuOperatorHelper helper;
	private CharSequence lastText;
	private int selectionEnd;
	private int selectionStart;

	public DanmuLengthWatcher(DanmuOperatorHelper helper) {
		this.helper = helper;
	}


	public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
	}

	public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
		this.lastText = charSequence;
	}

	public void afterTextChanged(Editable editable) {
		this.selectionStart = DanmuOperatorHelper.getEditText(helper).getSelectionStart();
		this.selectionEnd = DanmuOperatorHelper.getEditText(helper).getSelectionEnd();
		// Danmu text is limited to 50 characters; drop the character just typed
		if (this.lastText.length() > 50) {
			editable.delete(this.selectionStart - 1, this.selectionEnd);
			int i = this.selectionStart;
			DanmuOperatorHelper.getEditText(helper).setText(editable);
			DanmuOperatorHelper.getEditText(helper).setSelection(i);
		}
	}
}
