/*
 * Runnable that hands its DownloadInfo to the DownloadManager singleton when run, so the caller
 * can post the download start to whatever thread or handler it chooses.
 */
package unnamed;

import com.lanrinor.widget.reader.VipComicReaderDiverter;
import com.tencent.open.downloadnew.DownloadInfo;
import com.tencent.open.downloadnew.DownloadManager;

public class DownloadStartTask implements Runnable {
    final DownloadInfo downloadInfo;
    final VipComicReaderDiverter diverter;
    public DownloadStartTask(final VipComicReaderDiverter diverter, final DownloadInfo info) {
        this.diverter = diverter; this.downloadInfo = info;
    }

    @Override
    public void run() {
        DownloadManager.getInstance().startDownload(downloadInfo);
    }
}
