/*
 * Listens to the downloader for the favourites screen. A download list reply updates the download
 * entry's status and, on the download tab only, rebuilds the adapter's items from the statuses. It
 * then ends the refresh and updates the empty view. Both status callbacks ignore their arguments
 * and push the downloader's current count to the fragment.
 */
package unnamed;

import com.lanrinor.activity.fragment.VipComicFavFragment;
import com.lanrinor.downloader.VipComicDownloadStatus;
import com.lanrinor.downloader.VipComicDownloader;
import com.lanrinor.downloader.VipComicDownloaderObserver;
import com.lanrinor.downloader.VipComicNotification;
import com.lanrinor.downloader.VipComicStatus;
import com.lanrinor.entity.ComicInfoWrapper;
import com.lanrinor.widget.VipComicMyComicItemAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Downloader answers for the favourites screen: the download list fills the download entry's
 * status and, on the download tab, the list itself; status changes update the download count.
 */
public class FavDownloaderObserver extends VipComicDownloaderObserver {
    final VipComicFavFragment fragment;

    public FavDownloaderObserver(VipComicFavFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGetDownloadList(ArrayList<VipComicDownloadStatus> list, boolean success) {
        // A failed query only ends the refresh; the shown list and empty view are left as they
        // were.
        if (!success) {
            VipComicFavFragment.accessSetRefreshing(this.fragment, false);
            return;
        }
        // Runs on every tab, before the tab check below.
        VipComicFavFragment.accessUpdateDownloadStatus(this.fragment, list);
        VipComicMyComicItemAdapter adapter = VipComicFavFragment.getItemAdapter(this.fragment);
        // The list is rebuilt only while the download tab is shown and an adapter exists.
        if (VipComicFavFragment.getFavType(this.fragment) == VipComicFavFragment.FAV_TYPE_DOWNLOAD && adapter != null) {
            ArrayList<ComicInfoWrapper> items = new ArrayList<ComicInfoWrapper>();
            // A null list yields no items, so the adapter is emptied.
            for (int i = 0; list != null && i < list.size(); i++) {
                VipComicDownloadStatus status = list.get(i);
                ComicInfoWrapper item = new ComicInfoWrapper();
                // The download status keeps the comic id in tag, its name in filePath, the cover
                // in fileName and the comic type in retryCount.
                item.comicId = status.tag;
                item.comicName = status.filePath;
                item.coverUrl = status.fileName;
                item.type = status.retryCount;
                item.downloadStatus = status;
                items.add(item);
            }
            // Replaces all items at once, so the items follow the order of the download list.
            adapter.replaceItems(items);
        }
        // The refresh ends before the empty view is updated, so the view reflects the list just
        // set.
        VipComicFavFragment.accessSetRefreshing(this.fragment, false);
        VipComicFavFragment.accessUpdateEmptyView(this.fragment);
    }

    @Override
    public void onComicStatusChanged(HashMap<String, String> map, boolean success, VipComicStatus status) {
        updateCount();
    }

    @Override
    public void onComicStatusUpdate(VipComicStatus status, boolean success) {
        updateCount();
    }

    /**
     * Reads the count fresh each time; without a notification object it reports 0.
     */
    private void updateCount() {
        VipComicNotification notification = VipComicDownloader.getInstance().notification;
        VipComicFavFragment.accessUpdateDownloadCount(this.fragment, notification == null ? 0 : notification.downloadCount);
    }
}
