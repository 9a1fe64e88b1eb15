/*
 * Orders download statuses by total size, largest first, for any sort that takes a Comparator.
 */
package unnamed;

import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.downloader.VipComicDownloadStatus;

import java.util.Comparator;

public class DownloadStatusComparator implements Comparator
{
    final VipComicManager comicManager;

    public DownloadStatusComparator(VipComicManager manager)
    {
        comicManager = manager;
    }

    @Override
    public int compare(Object first, Object second)
    {
        return compareStatus((VipComicDownloadStatus)first, (VipComicDownloadStatus)second);
    }

    // Larger total size sorts first
    public int compareStatus(VipComicDownloadStatus firstStatus, VipComicDownloadStatus secondStatus)
    {
        // Second minus first is negative when the first is larger, placing it earlier; sizes 900
        // and 300 give -600.
        return (int)(secondStatus.totalSize - firstStatus.totalSize);
    }
}
