package unnamed;

import com.lanrinor.activity.fragment.VipComicMainFragmentActivity;
import com.lanrinor.downloader.VipComicDownloader;
import com.lanrinor.downloader.VipComicNotification;

/**
 * The favourites tab has been shown, so the download news it was holding is no longer pending.
 */
public class FavNotificationTask implements Runnable {
    final VipComicMainFragmentActivity activity;

    public FavNotificationTask(VipComicMainFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        VipComicNotification notification = VipComicDownloader.getInstance().notification;
        if (notification != null) {
            notification.hasPending = false;
        }
    }
}
