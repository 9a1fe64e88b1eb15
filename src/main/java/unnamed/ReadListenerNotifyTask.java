/*
 * Reports one picture-load failure to every listener in a given set by calling onLoadFailed with
 * the stored picInfo, integer and message.
 */
package unnamed;

import com.lanrinor.downloader.VipComicReadTask;
import com.lanrinor.downloader.VipComicReadTaskListener;
import com.lanrinor.entity.ComicSectionPicInfo;

import java.util.HashSet;
import java.util.Iterator;

public class ReadListenerNotifyTask implements Runnable {
    final VipComicReadTask task;
    final HashSet listeners;
    final ComicSectionPicInfo picInfo;
    final int pageIndex;
    final String message;

    public ReadListenerNotifyTask(VipComicReadTask readTask, HashSet listenerSet,
                                  ComicSectionPicInfo info, int errorCode, String errorMsg) {
        this.task = readTask;
        this.listeners = listenerSet;
        this.picInfo = info;
        // The constructor's errorCode argument is kept in the field named pageIndex and becomes
        // onLoadFailed's second argument.
        this.pageIndex = errorCode;
        this.message = errorMsg;
    }

    @Override
    public void run() {
        // A null set notifies no one. The set is iterated directly, so it must not be changed
        // while this runs.
        if (this.listeners != null) {
            Iterator iterator = this.listeners.iterator();
            while (iterator.hasNext()) {
                ((VipComicReadTaskListener) iterator.next()).onLoadFailed(this.picInfo, this.pageIndex, this.message);
            }
        }
    }
}
