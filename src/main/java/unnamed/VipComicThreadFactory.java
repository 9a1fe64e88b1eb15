/*
 * Makes worker threads for the comic task dispatcher, each numbered in order and all in one shared
 * thread group.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class VipComicThreadFactory implements ThreadFactory {

    /**
     * Numbering starts at 1 and is safe across threads, so the names run "-1", "-2" and so on.
     */
    private final AtomicInteger threadNumber = new AtomicInteger(1);
    private final ThreadGroup threadGroup;

    public VipComicThreadFactory() {
        threadGroup = new ThreadGroup("VipComicTaskDispatcherGroup");
    }

    @Override
    public Thread newThread(Runnable r) {
        String name = "VipComicTaskDispatcherThread-" +
                threadNumber.getAndIncrement();
        // A stack size of 0 leaves the stack size to the virtual machine.
        Thread thread = new Thread(threadGroup, r, name, 0);
        // Non-daemon threads keep the process alive while they run.
        thread.setDaemon(false);
        thread.setPriority(Thread.NORM_PRIORITY);
        return thread;
    }
}
