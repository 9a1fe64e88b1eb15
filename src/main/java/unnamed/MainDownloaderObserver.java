package unnamed;

import com.lanrinor.activity.fragment.VipComicMainFragmentActivity;
import com.lanrinor.downloader.VipComicDownloaderObserver;
import com.lanrinor.entity.ComicSection;

/**
 * When a section download finishes, puts a red dot on the favourites tab, where downloads are
 * listed.
 */
public class MainDownloaderObserver extends VipComicDownloaderObserver {
    final VipComicMainFragmentActivity activity;

    public MainDownloaderObserver(VipComicMainFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComicSectionTaskFinish(ComicSection section, long size) {
        // runOnUiThread posts when called off the main thread and runs at once on it, so the red
        // dot is always updated on the main thread.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                VipComicMainFragmentActivity.updateRedTouchAt(MainDownloaderObserver.this.activity, 1);
            }
        });
    }
}
