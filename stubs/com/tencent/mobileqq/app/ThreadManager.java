/*
 * Stand-in for the host app's thread pool (com.tencent.mobileqq.app.ThreadManager): tasks really
 * run, on a shared pool of worker threads; the sub-thread and file-thread handlers run on their own
 * handler threads, the UI handler on the main looper. The priority and listener arguments are taken
 * and not used. Only the members the plug-in calls.
 */
package com.tencent.mobileqq.app;

import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import mqq.os.MqqHandler;

public class ThreadManager {
    private static final ExecutorService sPool = Executors.newCachedThreadPool();
    private static MqqHandler sSubHandler;
    private static MqqHandler sFileHandler;
    private static MqqHandler sWorkerHandler;
    private static MqqHandler sUIHandler;

    public static void post(Runnable job, int priority, Object listener, boolean canAutoRetrieve) {
        sPool.execute(job);
    }

    public static void post(Runnable job, Object listener, boolean canAutoRetrieve) {
        sPool.execute(job);
    }

    public static void postImmediately(Runnable job, Object listener, boolean canAutoRetrieve) {
        sPool.execute(job);
    }

    public static void postDownLoadTask(Runnable job, int priority, Object listener, boolean canAutoRetrieve) {
        sPool.execute(job);
    }

    public static void a(Runnable job, int priority, Object listener, boolean canAutoRetrieve) {
        sPool.execute(job);
    }

    public static void executeOnSubThread(Runnable job) {
        getSubThreadHandler().post(job);
    }

    public static void executeOnFileThread(Runnable job) {
        getFileThreadHandler().post(job);
    }

    public static HandlerThread newFreeHandlerThread(String name, int priority) {
        return new HandlerThread(name, priority);
    }

    private static MqqHandler newThreadHandler(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return new MqqHandler(thread.getLooper());
    }

    public static synchronized MqqHandler getSubThreadHandler() {
        if (sSubHandler == null) {
            sSubHandler = newThreadHandler("QQ_SUB");
        }
        return sSubHandler;
    }

    public static Looper getSubThreadLooper() {
        return getSubThreadHandler().getLooper();
    }

    public static synchronized MqqHandler getFileThreadHandler() {
        if (sFileHandler == null) {
            sFileHandler = newThreadHandler("QQ_FILE_RW");
        }
        return sFileHandler;
    }

    /** A worker thread's handler of its own. */
    public static synchronized MqqHandler a() {
        if (sWorkerHandler == null) {
            sWorkerHandler = newThreadHandler("QQ_WORKER");
        }
        return sWorkerHandler;
    }

    /** The UI thread's handler. */
    public static MqqHandler c() {
        return getUIHandler();
    }

    public static synchronized MqqHandler getUIHandler() {
        if (sUIHandler == null) {
            sUIHandler = new MqqHandler(Looper.getMainLooper());
        }
        return sUIHandler;
    }
}
