/*
 * Posted to the UI handler by BarrageTaskQueryObserver after a non-empty page arrives. It calls
 * onLoadSuccess on each of the task's listeners with the picture info and an empty string.
 */
package unnamed;

import com.lanrinor.widget.barrage.data.VipComicBarrageTaskListener;

import java.util.Iterator;

class BarrageTaskSuccessNotifier
        implements Runnable
{
    final BarrageTaskQueryObserver observer;

    BarrageTaskSuccessNotifier(BarrageTaskQueryObserver paramBarrageTaskQueryObserver)
    {
        this.observer = paramBarrageTaskQueryObserver;
    }

    @Override
    public void run()
    {
        Iterator localIterator = this.observer.task.listeners.iterator();
        while (localIterator.hasNext()) {
            ((VipComicBarrageTaskListener)localIterator.next()).onLoadSuccess(this.observer.task.picInfo, "");
        }
    }
}
