/*
 * Dialog button listener whose click only dismisses the dialog it came from. The which argument is
 * never read, so every button it serves acts the same.
 */
package unnamed;

import android.content.DialogInterface;

import com.lanrinor.widget.VipComicMyComicItemAdapter;

/**
 * The user declined downloading over mobile data: nothing starts.
 */
public class CancelDownloadListener implements DialogInterface.OnClickListener {
    final VipComicMyComicItemAdapter adapter;

    public CancelDownloadListener(VipComicMyComicItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
