/*
 * Posted to the UI handler by BarrageTaskQueryObserver when a batch query fails. It calls
 * onLoadFailed on each of the task's listeners with the picture info, the error code and an empty
 * message.
 */
package unnamed;

import com.lanrinor.sso.VipComicBusinessHandler;
import com.lanrinor.widget.barrage.data.VipComicBarrageTaskListener;

import java.util.Iterator;

class BarrageTaskFailureNotifier
        implements Runnable
{
    final BarrageTaskQueryObserver observer;
    final VipComicBusinessHandler.QueryDanmuBatchError error;

    BarrageTaskFailureNotifier(BarrageTaskQueryObserver paramBarrageTaskQueryObserver, VipComicBusinessHandler.QueryDanmuBatchError paramQueryDanmuBatchError)
    {
        this.observer = paramBarrageTaskQueryObserver;
        this.error = paramQueryDanmuBatchError;
    }

    @Override
    public void run()
    {
        // The listener list is read when this runs, not when it was posted, so listeners added in
        // between are also notified.
        Iterator localIterator = this.observer.task.listeners.iterator();
        while (localIterator.hasNext()) {
            ((VipComicBarrageTaskListener)localIterator.next()).onLoadFailed(this.observer.task.picInfo, this.error.code, "");
        }
    }
}
