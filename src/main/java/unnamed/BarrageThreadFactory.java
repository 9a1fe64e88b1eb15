/*
 * Creates worker threads that share one thread group and are named with a counter starting at 1,
 * so the names end in -1, -2 and so on.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class BarrageThreadFactory implements ThreadFactory
{
    private final AtomicInteger threadCounter = new AtomicInteger(1);
    private final ThreadGroup threadGroup = new ThreadGroup("VipComicBarrageDispatcherGroup");

    @Override
    public Thread newThread(Runnable paramRunnable)
    {
        String name = new StringBuilder().append("VipComicBarrageDispatcherThread-").append(this.threadCounter.getAndIncrement()).toString();
        // A stack size of 0 lets the runtime choose its default.
        Thread thread = new Thread(this.threadGroup, paramRunnable, name, 0L);
        thread.setDaemon(false);
        // 5 equals Thread.NORM_PRIORITY.
        thread.setPriority(5);
        return thread;
    }
}
