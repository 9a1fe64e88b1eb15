package unnamed;

import com.lanrinor.activity.fragment.VipComicMainFragmentActivity;
import com.lanrinor.downloader.VipComicDownloader;

/**
 * Loads the download list off the main thread when the main screen opens, so the favourites tab
 * knows its downloads.
 */
public class MainInitTask implements Runnable {
    final VipComicMainFragmentActivity activity;

    public MainInitTask(VipComicMainFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Nothing comes back to this task; the query runs for its effect on the shared downloader
        // instance.
        VipComicDownloader.getInstance().queryDownloads();
    }
}
