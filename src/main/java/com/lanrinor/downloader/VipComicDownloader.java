/*
 * Holds the process-wide download state and queues. Section downloads are registered in tasks by
 * key, given a sequence number and run one at a time on a priority executor. Picture reads for the
 * reader run on a three-thread FIFO executor. putSectionStatus and onSectionStatusChanged roll the
 * per-section states up into one VipComicStatus per comic, refresh the notification counters and
 * report to observers. notifyResult posts each result to UI observers on the main thread and to
 * background observers through ThreadManager. Loading, restarting and deleting are handed to
 * ThreadManager as runnables.
 */
package com.lanrinor.downloader;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.Manager.VipComicPluginManager;
import com.lanrinor.app.VipComicPluginRuntime;
import com.lanrinor.downloader.cache.VipComicMemCache;
import com.lanrinor.entity.Comic;
import com.lanrinor.entity.ComicSection;
import com.lanrinor.entity.ComicSectionPicInfo;
import com.lanrinor.entity.DownloadHistory;
import com.lanrinor.widget.ComicGifImage;
import com.tencent.mobileqq.app.BusinessObserver;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.utils.TimeTraceUtil;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.ComicListLoader;
import unnamed.ComicRestartTask;
import unnamed.DownloadNotifyTask;
import unnamed.DownloaderServiceConnection;
import unnamed.ObserverNotifyTask;
import unnamed.RemoveComicsTask;
import unnamed.SectionRemoveTask;

/**
 * The download queue: section downloads for offline reading run one at a time (highest priority
 * first, VipComicAbstractTask$VipComicTaskComparator), picture reads for the reader run on a few
 * threads. Keeps the live status of every section and comic, and reports results to the
 * runtime's observers (types in VipComicDownloaderObserver).
 */
public class VipComicDownloader {
    private static final String TAG = "lanrinor.downloader.VipComicDownloader";
    /**
     * Created lazily under the class lock in getInstance; the constructor is private.
     */
    private static VipComicDownloader instance;
    // section key -> task
    public final ConcurrentHashMap<String, VipComicAbstractTask> tasks = new ConcurrentHashMap<String, VipComicAbstractTask>();
    // comic id -> status
    public final ConcurrentHashMap<String, VipComicStatus> comicStatusMap = new ConcurrentHashMap<String, VipComicStatus>();
    // comic id -> (section id -> status)
    public final ConcurrentHashMap<String, ConcurrentHashMap<String, VipComicSectionStatus>> sectionStatusMap = new ConcurrentHashMap<String, ConcurrentHashMap<String, VipComicSectionStatus>>();
    /**
     * Volatile, so a binder stored by one thread is seen by threads that read it later.
     */
    public volatile VipComicDownloadService.ServiceBinder serviceBinder;
    /**
     * Set back to false in onSectionStatusChanged when a comic that had finished becomes
     * unfinished again.
     */
    public final AtomicBoolean stopped = new AtomicBoolean(false);
    /**
     * Its counters are rewritten by onSectionStatusChanged on each section status change.
     */
    public final VipComicNotification notification = new VipComicNotification();
    public final AtomicLong lastRefreshTime = new AtomicLong();
    public final AtomicLong lastActiveTime = new AtomicLong();
    /**
     * Ids of comics with queued work. enqueue adds them, and onSectionStatusChanged removes a
     * comic once it is neither waiting nor downloading. isDownloading reads this set.
     */
    private final Set<String> downloadingComics = Collections.synchronizedSet(new HashSet<String>());
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single worker means sections download one after another. The priority queue (initial
     * capacity 11) orders waiting tasks by the comparator rather than by arrival. The idle thread
     * ends after 60 seconds.
     */
    private final ThreadPoolExecutor sectionExecutor = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>(11, new VipComicAbstractTask$VipComicTaskComparator()));
    /**
     * Three workers share an unbounded FIFO queue, so reads wait rather than being rejected;
     * stopAll empties this queue.
     */
    private final ThreadPoolExecutor readExecutor = new ThreadPoolExecutor(3, 3, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    /**
     * One counter serves both executors: enqueue takes a number for each section task, and
     * downloadPics takes one for each batch of pictures.
     */
    private final AtomicLong queueSeq = new AtomicLong();
    private final ConcurrentHashMap<String, List<Rect>> storyboards = new ConcurrentHashMap<String, List<Rect>>();
    private boolean serviceBound;

    private VipComicDownloader() {
        // Core threads may time out too, so both pools hold no threads while idle.
        this.sectionExecutor.allowCoreThreadTimeOut(true);
        this.readExecutor.allowCoreThreadTimeOut(true);
    }

    public static synchronized VipComicDownloader getInstance() {
        if (instance == null) instance = new VipComicDownloader();
        return instance;
    }

    private static VipComicPluginRuntime getRuntime() {
        return VipComicPluginManager.getInstance().getRuntime();
    }

    /** Animation comics (types 100 to 300) have their own section covers. */
    public static boolean isAnimationComic(String comicId) {
        // An empty id returns false without loading the comic; manager 8 loads it otherwise. The
        // range is inclusive: type 100 or 300 is an animation, 301 is not, and a missing comic is
        // not.
        if (TextUtils.isEmpty(comicId)) return false;
        Comic comic = ((VipComicManager) getRuntime().getManager(8)).loadComic(comicId);
        return comic != null && comic.type >= 100 && comic.type <= 300;
    }

    public static boolean useSectionImgUrl(String comicId) {
        return isAnimationComic(comicId);
    }

    public static boolean isDownloading(String comicId) {
        return getInstance().downloadingComics.contains(comicId);
    }

    public static void addDownloadingComic(VipComicDownloader downloader, String comicId) {
        // Empty ids are skipped. The set keeps one entry per comic however many of its sections
        // are enqueued.
        if (!TextUtils.isEmpty(comicId)) downloader.downloadingComics.add(comicId);
    }

    public Handler getHandler() {
        return this.handler;
    }

    /** Starts (or resumes) the download of these sections; resume marks sections already listed. */
    public void startDownload(LinkedList sections, boolean resume) {
        // A null or empty list does nothing; otherwise the work is handed to ThreadManager as a
        // SectionStartTask.
        if (sections == null || sections.isEmpty()) return;
        ThreadManager.post(new SectionStartTask(sections, resume), 5, null, false);
    }

    /** Restarts every unfinished section of these comics. */
    public void startDownload(List comicIds) {
        ThreadManager.post(new ComicRestartTask(this, new TimeTraceUtil(), comicIds), 5, null, false);
    }

    public void pauseDownload(ComicSection section) {
        if (section == null) return;
        // Only a section whose task is registered in tasks under its key is cancelled; an unknown
        // section is ignored.
        VipComicAbstractTask task = this.tasks.get(section.getKey());
        if (task instanceof VipComicSectionTask) ((VipComicSectionTask) task).cancel(true, true);
    }

    /** Pauses every section of the comic still waiting or downloading. */
    public void pauseAll(String comicId) {
        if (TextUtils.isEmpty(comicId)) return;
        for (VipComicAbstractTask task : this.tasks.values()) {
            if (task instanceof VipComicSectionTask) {
                VipComicSectionTask sectionTask = (VipComicSectionTask) task;
                int status = sectionTask.progress.status;
                // Status 100 is waiting and 101 downloading, as counted in onSectionStatusChanged.
                // Paused, failed and finished sections are left alone.
                if (comicId.equals(sectionTask.section.comicId) && (status == 100 || status == 101)) sectionTask.cancel(true, true);
            }
        }
    }

    public void pauseDownloads(List comicIds) {
        if (comicIds == null) return;
        // Each element is cast to String, so a list of other types throws ClassCastException.
        for (Object comicId : comicIds) pauseAll((String) comicId);
    }

    public void deleteDownloads(List comicIds) {
        ThreadManager.post(new RemoveComicsTask(this, new TimeTraceUtil(), comicIds), 5, null, false);
    }

    public void deleteSections(ArrayList sections) {
        ThreadManager.post(new SectionRemoveTask(this, new TimeTraceUtil(), sections), 5, null, false);
    }

    /** Loads the stored download list of the account (reported as type 9). */
    public void queryDownloads() {
        ThreadManager.post(new ComicListLoader(this, new TimeTraceUtil()), 5, null, false);
    }

    /** Loads the downloaded sections of one comic (reported as type 7). */
    public void reloadComic(String comicId) {
        ThreadManager.post(new SectionMapLoadTask(comicId), 5, null, false);
    }

    public VipComicStatus getComicStatus(String comicId) {
        return TextUtils.isEmpty(comicId) ? null : this.comicStatusMap.get(comicId);
    }

    public int getDownloadTaskCount(String comicId) {
        int count = 0;
        for (VipComicAbstractTask task : this.tasks.values()) {
            if (task instanceof VipComicSectionTask) {
                VipComicSectionTask sectionTask = (VipComicSectionTask) task;
                int status = sectionTask.progress.status;
                // TextUtils.equals lets a null comicId match tasks whose section has a null comic
                // id.
                if (TextUtils.equals(comicId, sectionTask.section.comicId) && (status == 100 || status == 101)) count++;
            }
        }
        return count;
    }

    public boolean hasDownloadTask() {
        for (VipComicAbstractTask task : this.tasks.values()) {
            if (task instanceof VipComicSectionTask) {
                int status = ((VipComicSectionTask) task).progress.status;
                if (status == 100 || status == 101) return true;
            }
        }
        return false;
    }

    /** A mobile network or no network pauses the running downloads. */
    public void onNetChange(int type) {
        // Only type 100 acts. Every waiting or downloading section task is then cancelled, across
        // all comics.
        if (type != 100) return;
        for (VipComicAbstractTask task : this.tasks.values()) {
            if (task instanceof VipComicSectionTask) {
                int status = ((VipComicSectionTask) task).progress.status;
                if (status == 100 || status == 101) ((VipComicSectionTask) task).cancel(true, true);
            }
        }
    }

    /** Reads these pictures for the reader; each listener hears of its picture. */
    public void downloadPics(LinkedList pics, VipComicReadTaskListener listener, boolean front) {
        if (pics == null) return;
        // All pictures of one call share a sequence number. Each becomes its own VipComicReadTask,
        // so up to three of them are read at once.
        long seq = this.queueSeq.incrementAndGet();
        for (Object pic : pics) {
            VipComicReadTask task = new VipComicReadTask(seq, 0L, (ComicSectionPicInfo) pic, listener);
            this.readExecutor.execute(task);
        }
    }

    /** Drops the picture reads not yet started. */
    public void stopAll() {
        // Reads already running on a worker are not interrupted.
        this.readExecutor.getQueue().clear();
    }

    public void putBitmap(VipComicMemCache.ComicMemKey key, Bitmap bitmap) {
        VipComicMemCache cache = getRuntime().mComicMemCache;
        // Skipped when the runtime has no memory cache or the bitmap is null.
        if (cache != null && bitmap != null) cache.putCached(key, bitmap);
    }

    public void putGif(VipComicMemCache.ComicMemKey key, ComicGifImage gif) {
        VipComicMemCache cache = getRuntime().mGifMemCache;
        if (cache != null && gif != null) cache.putCached(key, gif);
    }

    /** Keeps the panel rectangles found in a picture, by its cache key. */
    public void putStoryboard(VipComicMemCache.ComicMemKey key, List<Rect> storyboard) {
        // Null or empty lists are not stored, so an earlier list for the same key is kept; a
        // non-empty list replaces it.
        if (key != null && storyboard != null && !storyboard.isEmpty()) this.storyboards.put(key.cacheKey, storyboard);
    }

    public void notifyResult(int type, boolean isSuccess, Object data) {
        VipComicPluginRuntime runtime = getRuntime();
        // Both observer lists are copied first, so observers added or removed during delivery do
        // not disturb this pass. Only VipComicDownloaderObserver instances are told: UI observers
        // get the result on the main thread, background ones through ThreadManager.
        ArrayList<BusinessObserver> observers = new ArrayList<BusinessObserver>(runtime.uiObservers);
        for (BusinessObserver observer : observers) {
            if (observer instanceof VipComicDownloaderObserver) this.handler.post(new ObserverNotifyTask(this, observer, type, isSuccess, data));
        }
        for (BusinessObserver observer : new ArrayList<BusinessObserver>(runtime.bgObservers)) {
            if (observer instanceof VipComicDownloaderObserver) ThreadManager.post(new ObserverNotifyTask(this, observer, type, isSuccess, data), 5, null, false);
        }
    }

    public void notifyStateChanged(int type, boolean isSuccess, VipComicSectionStatus progress) {
        notifyResult(type, isSuccess, progress);
    }

    /** Tells observers that a comic's download changed as a whole (type names the change). */
    public void notifyComicStatus(String type, VipComicStatus status) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", type);
        // Observers receive an Object[] of two: first the map holding the change name under
        // "type", then the comic status.
        notifyResult(VipComicDownloaderObserver.TYPE_COMIC_STATUS_CHANGED, true, new Object[] { map, status });
    }

    void enqueue(VipComicSectionTask task) {
        String key = task.getTaskKey();
        // A task without a key is not queued. A task whose key is already present replaces the
        // earlier entry in tasks. Its sequence number is set before execute puts it in the
        // priority queue.
        if (TextUtils.isEmpty(key)) return;
        this.tasks.put(key, task);
        task.setSeqNo(this.queueSeq.incrementAndGet());
        addDownloadingComic(this, task.section.comicId);
        bindService();
        this.sectionExecutor.execute(task);
    }

    void dequeue(VipComicSectionTask task) {
        // Removes the task only while it still waits in the queue. A running task keeps running,
        // and its entry in tasks stays.
        this.sectionExecutor.remove(task);
    }

    void putSectionStatus(VipComicSectionStatus status) {
        ComicSection section = status.section;
        // Statuses lacking a section, comic id or section id are ignored.
        if (section == null || TextUtils.isEmpty(section.comicId) || TextUtils.isEmpty(section.sectionId)) return;
        ConcurrentHashMap<String, VipComicSectionStatus> map = this.sectionStatusMap.get(section.comicId);
        if (map == null) {
            map = new ConcurrentHashMap<String, VipComicSectionStatus>();
            // If another thread created the comic's map first, putIfAbsent returns that map and it
            // is used instead, so no status is lost to a second map.
            ConcurrentHashMap<String, VipComicSectionStatus> old = this.sectionStatusMap.putIfAbsent(section.comicId, map);
            if (old != null) map = old;
        }
        map.put(section.sectionId, status);
    }

    /**
     * Counts the comic's sections per status again, reports the comic's status (type 12) and
     * refreshes the notification.
     */
    void onSectionStatusChanged(VipComicSectionTask task) {
        String comicId = task.section.comicId;
        VipComicStatus status = new VipComicStatus();
        status.comicId = comicId;
        status.updateTime = System.currentTimeMillis();
        ConcurrentHashMap<String, VipComicSectionStatus> map = this.sectionStatusMap.get(comicId);
        if (map != null) {
            // Every section in the map counts toward sectionCount and adds its downloaded bytes to
            // downloadSize. Codes outside 100 to 104 count toward nothing else.
            for (VipComicSectionStatus sectionStatus : map.values()) {
                status.sectionCount++;
                status.downloadSize += sectionStatus.downloadedBytes.get();
                switch (sectionStatus.status) {
                    case 100: status.waitingCount++; break;
                    case 101: status.downloadingCount++; break;
                    case 102: status.pausedCount++; break;
                    case 103: status.failedCount++; break;
                    case 104: status.finishedCount++; break;
                    default: break;
                }
            }
        }
        // Precedence is downloading, then waiting, paused and failed, else finished. Example:
        // sections with statuses 102, 104 and 104 give 102 (paused). A comic with no sections in
        // the map counts as finished (104).
        if (status.downloadingCount > 0) status.status = 101;
        else if (status.waitingCount > 0) status.status = 100;
        else if (status.pausedCount > 0) status.status = 102;
        else if (status.failedCount > 0) status.status = 103;
        else status.status = 104;
        // status is stored by reference, so raising its sectionCount on the next line also updates
        // the stored entry. Example: with 10 sections stored before and 4 in the map now, the
        // count stays 10.
        VipComicStatus previous = this.comicStatusMap.put(comicId, status);
        // The stored count of all the comic's sections stays when fewer are in the queue.
        if (previous != null) status.sectionCount = Math.max(status.sectionCount, previous.sectionCount);
        if (previous != null && previous.status == 104 && status.status != 104) this.stopped.set(false);
        // A comic neither waiting nor downloading leaves downloadingComics, so isDownloading turns
        // false for it.
        if (status.status != 100 && status.status != 101) this.downloadingComics.remove(comicId);
        notifyResult(VipComicDownloaderObserver.TYPE_COMIC_STATUS_UPDATE, true, status);
        int downloading = 0;
        int unfinished = 0;
        // Across all comics, waiting or downloading comics count as downloading, and paused or
        // failed comics as unfinished. The notification shows only while some comic is
        // downloading.
        for (VipComicStatus comicStatus : this.comicStatusMap.values()) {
            if (comicStatus.status == 100 || comicStatus.status == 101) downloading++;
            else if (comicStatus.status != 104) unfinished++;
        }
        if (status.status == 104) this.notification.hasPending = true;
        this.notification.downloadCount = downloading;
        this.notification.unfinished = unfinished;
        this.notification.isShowing = downloading > 0;
        ThreadManager.post(new DownloadNotifyTask(this, comicId, downloading), 5, null, false);
    }

    private void bindService() {
        if (this.serviceBound) return;
        Context context = getRuntime().getApplication();
        // BIND_AUTO_CREATE creates the service when binding. If bindService returns false,
        // serviceBound stays false and the next enqueue tries again.
        this.serviceBound = context.bindService(new Intent(context, VipComicDownloadService.class), new DownloaderServiceConnection(this), Context.BIND_AUTO_CREATE);
    }

    /** Starts a task for each section not already queued. */
    class SectionStartTask implements Runnable {
        final LinkedList sections;
        final boolean resume;

        SectionStartTask(LinkedList sectionList, boolean isResume) {
            this.sections = sectionList;
            this.resume = isResume;
        }

        @Override
        public void run() {
            for (Object item : this.sections) {
                ComicSection section = (ComicSection) item;
                String key = section.getKey();
                // Sections without a key are skipped. An existing task for the key is started
                // again rather than a second task being made; otherwise a new VipComicSectionTask
                // is built.
                if (TextUtils.isEmpty(key)) continue;
                VipComicAbstractTask task = VipComicDownloader.this.tasks.get(key);
                if (!(task instanceof VipComicSectionTask)) task = new VipComicSectionTask(section);
                ((VipComicSectionTask) task).start(this.resume, false);
            }
        }
    }

    /** Builds the comic's downloaded sections from their stored histories, live status first. */
    class SectionMapLoadTask implements Runnable {
        final String comicId;

        SectionMapLoadTask(String id) {
            this.comicId = id;
        }

        @Override
        public void run() {
            VipComicPluginRuntime runtime = getRuntime();
            String uin = runtime.getCurrentAccountUin();
            // Without an account uin or a comic id, the result is reported as failed with null
            // data.
            if (TextUtils.isEmpty(uin) || TextUtils.isEmpty(this.comicId)) {
                notifyResult(VipComicDownloaderObserver.TYPE_SECTION_MAP, false, null);
                return;
            }
            VipComicManager manager = (VipComicManager) runtime.getManager(8);
            HashMap<String, ComicSection> sectionMap = new HashMap<String, ComicSection>();
            List histories = manager.loadDownloadHistoryList(this.comicId, uin);
            ConcurrentHashMap<String, VipComicSectionStatus> live = VipComicDownloader.this.sectionStatusMap.get(this.comicId);
            if (histories != null) {
                for (Iterator iterator = histories.iterator(); iterator.hasNext(); ) {
                    DownloadHistory history = (DownloadHistory) iterator.next();
                    ComicSection section = manager.loadComicSection(history.historyComicId, history.historySectionId);
                    // A section missing from the manager is rebuilt from the fields its history
                    // stores.
                    if (section == null) {
                        section = new ComicSection();
                        section.comicId = history.historyComicId;
                        section.sectionId = history.historySectionId;
                        section.sectionIndex = history.sectionIndex;
                        section.size = history.size;
                        section.cloudUrl = history.cloudUrl;
                        section.sectionImgUrl = history.sectionImgUrl;
                    }
                    VipComicSectionStatus sectionStatus = live != null ? live.get(history.historySectionId) : null;
                    // The live status of a section in progress overrides the stored status,
                    // percentage and size, so the list shows current progress.
                    if (sectionStatus != null) {
                        history.status = sectionStatus.status;
                        history.percentage = sectionStatus.percentage;
                        history.downloadSize = sectionStatus.downloadedSize;
                    }
                    section.downloadHistory = history;
                    section.isExistDownloadHistory = true;
                    // Entries are keyed by section key, and for histories with the same key the
                    // last one wins. Null histories give an empty map, which is still reported as
                    // success.
                    sectionMap.put(section.getKey(), section);
                }
            }
            if (QLog.isColorLevel()) QLog.d(TAG, QLog.CLR, "reloadComic " + this.comicId + " sections=" + sectionMap.size());
            notifyResult(VipComicDownloaderObserver.TYPE_SECTION_MAP, true, sectionMap);
        }
    }
}
