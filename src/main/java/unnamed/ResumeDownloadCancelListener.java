/*
 * Closes the resume-download dialog without downloading, drops the adapter's reference to it and
 * sets the row's canPause flag back to true.
 */
package unnamed;

import android.content.DialogInterface;

import com.lanrinor.widget.SectionDownloadInfoAdapter;
import com.lanrinor.widget.SectionDownloadInfoAdapter$ChildViewHolder;

/**
 * The user declined to resume off Wi-Fi: the row may be tapped again.
 */
public class ResumeDownloadCancelListener implements DialogInterface.OnClickListener {
    final SectionDownloadInfoAdapter adapter;
    final SectionDownloadInfoAdapter$ChildViewHolder holder;

    public ResumeDownloadCancelListener(SectionDownloadInfoAdapter adapter, SectionDownloadInfoAdapter$ChildViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Cleared so the adapter holds no reference to the dismissed dialog.
        this.adapter.currentDialog = null;
        this.holder.canPause = true;
    }
}
