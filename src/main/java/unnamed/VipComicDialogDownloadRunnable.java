package unnamed;

import android.content.Context;

import com.lanrinor.widget.VipComicDialog;
import com.tencent.mobileqq.vip.DownloadTask;
import com.tencent.mobileqq.vip.DownloaderFactory;

/**
 * Downloads the dialog's background picture on a worker thread; the task's listener takes over
 * when it is done.
 */
public class VipComicDialogDownloadRunnable implements Runnable {
    final VipComicDialog dialog;
    final DownloadTask task;
    final Context context;

    public VipComicDialogDownloadRunnable(VipComicDialog dialog, DownloadTask task, Context context) {
        this.dialog = dialog;
        this.task = task;
        this.context = context;
    }

    @Override
    public void run() {
        // Runs with the task the dialog built. The task's listener, not this runnable, handles the
        // result.
        DownloaderFactory.a(this.task, null, this.context);
    }
}
