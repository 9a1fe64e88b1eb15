/*
 * Positive-button handler of a play confirmation dialog. It sets the controller's
 * setMobileNetConfirmed flag, dismisses the dialog, then calls onPlayConfirmed on the listener it
 * was built with. The flag is set first, so it is already true when that callback runs.
 */
package unnamed;

import android.content.DialogInterface;

import com.lanrinor.activity.media.VipComicMediaUiController$OnPlayConfirmedListener;
import com.lanrinor.widget.media.MediaControllerView;

public class PlayConfirmDialogListener implements DialogInterface.OnClickListener {
	final VipComicMediaUiController$OnPlayConfirmedListener listener;
	final MediaControllerView view;

	public PlayConfirmDialogListener(MediaControllerView view, VipComicMediaUiController$OnPlayConfirmedListener listener) {
		this.view = view;
		this.listener = listener;
	}


	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		MediaControllerView.setMobileNetConfirmed(this.view, true);
		dialogInterface.dismiss();
		this.listener.onPlayConfirmed();
	}
}
