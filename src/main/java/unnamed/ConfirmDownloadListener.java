package unnamed;

import android.content.DialogInterface;

import com.lanrinor.widget.VipComicIOSProgressBar;
import com.lanrinor.widget.VipComicMyComicItemAdapter;

/**
 * The user allowed downloading over mobile data: later taps skip the question and this one
 * starts the download.
 */
public class ConfirmDownloadListener implements DialogInterface.OnClickListener {
    final VipComicMyComicItemAdapter adapter;
    final VipComicIOSProgressBar progressBar;

    public ConfirmDownloadListener(VipComicMyComicItemAdapter adapter, VipComicIOSProgressBar progressBar) {
        this.adapter = adapter;
        this.progressBar = progressBar;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The flag is set before the click is replayed, so onProgressBarClick skips the question
        // and goes on to the download.
        VipComicMyComicItemAdapter.setMobileDownloadAllowed(this.adapter, true);
        VipComicMyComicItemAdapter.onProgressBarClick(this.adapter, this.progressBar);
    }
}
