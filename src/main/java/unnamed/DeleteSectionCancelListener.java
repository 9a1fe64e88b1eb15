/*
 * Answers the delete dialog's other button by closing it and clearing the adapter's currentDialog,
 * just as the confirm listener does.
 */
package unnamed;

import android.content.DialogInterface;

import com.lanrinor.widget.SectionDownloadInfoAdapter;

/**
 * The user kept the section: the dialog closes.
 */
public class DeleteSectionCancelListener implements DialogInterface.OnClickListener {
    final SectionDownloadInfoAdapter adapter;

    public DeleteSectionCancelListener(SectionDownloadInfoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.adapter.currentDialog = null;
    }
}
