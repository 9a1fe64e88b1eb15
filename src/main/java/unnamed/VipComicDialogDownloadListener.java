package unnamed;

import com.lanrinor.widget.VipComicDialog;
import com.tencent.mobileqq.vip.DownloadListener;
import com.tencent.mobileqq.vip.DownloadTask;

/**
 * When the background picture has downloaded, the dialog is shown on the main thread; without
 * it the dialog is not shown.
 */
public class VipComicDialogDownloadListener extends DownloadListener {
    final VipComicDialog dialog;

    public VipComicDialogDownloadListener(VipComicDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDone(DownloadTask task) {
        super.onDone(task);
        // Only status 3 with error code 0 goes on to show. Any other result leaves the dialog
        // hidden.
        if (task.getStatus() == 3 && task.errCode == 0) {
            // Showing is posted to the dialog's handler instead of being done on the thread that
            // calls onDone.
            this.dialog.handler.post(this.dialog.showRunnable);
        }
    }
}
