package unnamed;

import android.content.DialogInterface;

import com.lanrinor.downloader.VipComicDownloader;
import com.lanrinor.widget.SectionDownloadInfoAdapter;
import com.lanrinor.widget.SectionDownloadInfoAdapter$ChildViewHolder;

import java.util.LinkedList;

/**
 * Off Wi-Fi, the user agreed to resume: the section download starts and the row cannot be
 * paused again until it is rebound.
 */
public class ResumeDownloadConfirmListener implements DialogInterface.OnClickListener {
    final SectionDownloadInfoAdapter adapter;
    final LinkedList sections;
    final SectionDownloadInfoAdapter$ChildViewHolder holder;

    public ResumeDownloadConfirmListener(SectionDownloadInfoAdapter adapter, LinkedList sections, SectionDownloadInfoAdapter$ChildViewHolder holder) {
        this.adapter = adapter;
        this.sections = sections;
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is closed and its reference cleared before the download starts.
        dialog.dismiss();
        this.adapter.currentDialog = null;
        VipComicDownloader.getInstance().startDownload(this.sections, true);
        // Set after the download starts, so further taps cannot pause the row until it is rebound.
        this.holder.canPause = false;
    }
}
