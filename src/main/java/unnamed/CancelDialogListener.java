/*
 * Dialog button handler whose click does nothing; it keeps the controller view it is given but
 * never reads it.
 */
package unnamed;

import android.content.DialogInterface;

import com.lanrinor.widget.media.MediaControllerView;

public class CancelDialogListener implements DialogInterface.OnClickListener {
	final MediaControllerView view;

	public CancelDialogListener(MediaControllerView view) {
		this.view = view;
	}

	public void onClick(DialogInterface dialogInterface, int i) {
	}

}
