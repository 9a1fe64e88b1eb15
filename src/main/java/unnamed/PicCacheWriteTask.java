/*
 * Stores one page picture's file data in the shared VipComicFileCache under the read task's
 * picInfo, then calls release on the data.
 */
package unnamed;

import com.lanrinor.downloader.VipComicReadTask;
import com.lanrinor.downloader.cache.VipComicFileCache;
import com.lanrinor.downloader.cache.VipComicFileData;
import com.lanrinor.entity.ComicSectionPicInfo;

public class PicCacheWriteTask implements Runnable {
    final VipComicReadTask task;
    final VipComicFileData data;

    public PicCacheWriteTask(VipComicReadTask readTask, VipComicFileData fileData) {
        this.task = readTask;
        this.data = fileData;
    }

    @Override
    public void run() {
        VipComicFileCache<ComicSectionPicInfo, VipComicFileData> cache = VipComicFileCache.getInstance();
        if (cache != null) {
            cache.put(this.task.picInfo, this.data);
        }
        // Release is called even when no cache instance exists, so the data is released whether or
        // not it was stored.
        this.data.release();
    }
}
