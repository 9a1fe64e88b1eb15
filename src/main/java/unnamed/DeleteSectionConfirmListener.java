package unnamed;

import android.content.DialogInterface;

import com.lanrinor.entity.ComicSection;
import com.lanrinor.widget.SectionDownloadInfoAdapter;

/**
 * The user confirmed deleting a downloaded section: it is released from the list and the
 * downloader.
 */
public class DeleteSectionConfirmListener implements DialogInterface.OnClickListener {
    final SectionDownloadInfoAdapter adapter;
    final ComicSection section;

    public DeleteSectionConfirmListener(SectionDownloadInfoAdapter adapter, ComicSection section) {
        this.adapter = adapter;
        this.section = section;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.adapter.currentDialog = null;
        // The dialog reference is cleared before the release, so it is already gone even if
        // releasing throws.
        SectionDownloadInfoAdapter.callReleaseSection(this.adapter, this.section);
    }
}
