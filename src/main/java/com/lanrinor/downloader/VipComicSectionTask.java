/*
 * Runs one section's offline download as a queued task whose execute blocks the worker thread at
 * each asynchronous step. At each step it creates a latch, passes itself as listener to the
 * request, and waits up to 60 seconds for onPicInfoLoaded, onVideoInfoLoaded or a(NetResp) to
 * store the answer and count down. The status moves from 100, set by start, to 101 while execute
 * runs, then to 104 on completion or 103 through fail; cancel with pause sets 102. The shared
 * cancelled flag, checked after every blocking step, lets cancel stop a running execute without
 * storing any failure.
 */
package com.lanrinor.downloader;

import android.text.TextUtils;

import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.Manager.VipComicPluginManager;
import com.lanrinor.app.VipComicPluginRuntime;
import com.lanrinor.downloader.cache.VipComicFileUtil;
import com.lanrinor.entity.Comic;
import com.lanrinor.entity.ComicSection;
import com.lanrinor.entity.ComicSectionPicInfo;
import com.lanrinor.entity.VipComicVideoInfo;
import com.tencent.commonsdk.pool.ByteArrayPool;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.transfile.HttpNetReq;
import com.tencent.mobileqq.transfile.INetEngine;
import com.tencent.mobileqq.transfile.NetEngineFactory;
import com.tencent.mobileqq.transfile.NetReq;
import com.tencent.mobileqq.transfile.NetResp;
import com.tencent.mobileqq.utils.PoolingByteArrayOutputStream;
import com.tencent.qphone.base.util.QLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.PauseSectionDownloadTask;
import unnamed.SaveSectionHistoryTask;
import unnamed.SectionCompleteUpdateTask;
import unnamed.SectionProgressUpdateTask;
import unnamed.UpdateSectionStatusTask;

/**
 * Downloads one section for offline reading: asks for its picture list, then fetches each picture
 * not yet on disk into the offline dir (VipComicOfflineFile reads them back); a video section's
 * playlist, key and segments go to its video dir. Progress, errors,
 * pause and completion are stored and reported through the unnamed store jobs.
 */
public class VipComicSectionTask extends VipComicAbstractTask implements VipComicManager.OnComicListener, INetEngine.INetEngineListener {
    private static final String TAG = "lanrinor.downloader.VipComicSectionTask";
    public final ComicSection section;
    public final VipComicSectionStatus progress;
    private final VipComicSectionState state;
    /**
     * Set by cancel and checked by execute after each blocking wait, so a running download stops
     * at its next check without storing a failure.
     */
    private volatile boolean cancelled;
    /**
     * Guards start against queuing the same task twice; it is cleared when execute begins or
     * cancel runs, after which start may queue the task again.
     */
    private volatile boolean queued;
    private List<ComicSectionPicInfo> picInfos;
    /**
     * Each latch is created just before its request and counted down by the matching callback; the
     * callbacks skip the count-down while the latch is still null.
     */
    private CountDownLatch picInfoLatch;
    private List<VipComicVideoInfo> videoInfos;
    private CountDownLatch videoInfoLatch;
    private CountDownLatch respLatch;
    private volatile NetResp resp;

    public VipComicSectionTask(ComicSection comicSection) {
        this.section = comicSection;
        this.progress = new VipComicSectionStatus(comicSection);
        this.state = new VipComicSectionState(this.progress);
    }

    @Override
    public String getTaskKey() {
        return this.section != null ? this.section.getKey() : null;
    }

    /**
     * Queues the section as waiting (100); resume puts it before the new ones, first before all.
     */
    public void start(boolean resume, boolean first) {
        if (this.queued) return;
        this.cancelled = false;
        this.queued = true;
        // Maps the flags to 300 for first, otherwise 200 for resume, otherwise 100; first wins
        // when both are set.
        this.priority = first ? 300 : (resume ? 200 : 100);
        setTimestamp(System.currentTimeMillis());
        setStatus(100);
        // The waiting record is stored on this thread before enqueue, so it exists before execute
        // can start.
        new SaveSectionHistoryTask(this.state, this.section, 100).run();
        VipComicDownloader.getInstance().enqueue(this);
    }

    /**
     * Stops the download; pause stores it as paused by the user (102), otherwise it is dropped
     * without a record (the section is being removed). notify updates the comic's status.
     */
    public void cancel(boolean pause, boolean notify) {
        this.cancelled = true;
        this.queued = false;
        // If execute is already running, it ends at its next cancelled check.
        VipComicDownloader.getInstance().dequeue(this);
        if (pause) {
            setStatus(102);
            // Unlike the waiting record in start, the pause record is posted to ThreadManager
            // rather than run here.
            ThreadManager.post(new PauseSectionDownloadTask(this.state, this.section, 102), 5, null, false);
        }
        if (notify) VipComicDownloader.getInstance().onSectionStatusChanged(this);
    }

    /**
     * Keeps the status in step in three places: the live progress, the section's stored history
     * when it has one, and the downloader through putSectionStatus.
     */
    private void setStatus(int status) {
        this.progress.status = status;
        if (this.section.downloadHistory != null) this.section.downloadHistory.status = status;
        VipComicDownloader.getInstance().putSectionStatus(this.progress);
    }

    @Override
    public void run() {
        execute();
    }

    @Override
    public void execute() {
        this.queued = false;
        if (this.cancelled) return;
        VipComicPluginRuntime runtime = VipComicPluginManager.getInstance().getRuntime();
        String uin = runtime.getCurrentAccountUin();
        // 101 marks the section as downloading, and listeners hear of it before any request is
        // made.
        setStatus(101);
        VipComicDownloader.getInstance().onSectionStatusChanged(this);
        if (!TextUtils.isEmpty(this.section.cloudUrl)) {
            downloadVideo(runtime);
            return;
        }
        List<ComicSectionPicInfo> pics = requestPicInfos(runtime);
        if (this.cancelled) return;
        // No account, no answer within the wait, or an empty list all end as error 201.
        if (TextUtils.isEmpty(uin) || pics == null || pics.isEmpty()) {
            fail(201, "get section picture list failed");
            return;
        }
        VipComicFileUtil.createSectionDirs(uin, this.section.comicId, this.section.sectionId);
        long downloaded = 0;
        int success = 0;
        for (ComicSectionPicInfo pic : pics) {
            if (this.cancelled) return;
            String dir = VipComicFileUtil.getSectionPicDir(uin, pic);
            if (TextUtils.isEmpty(dir) || TextUtils.isEmpty(pic.picId)) {
                fail(203, "no offline dir for picture");
                return;
            }
            File file = new File(dir, pic.picId);
            // A picture whose file already exists is counted without fetching, so a resumed
            // section downloads only what is missing.
            if (!file.exists()) {
                byte[] bytes = download(runtime, pic.picUrl);
                if (this.cancelled) return;
                if (bytes == null) {
                    fail(204, "picture download failed " + pic.picUrl);
                    return;
                }
                // The bytes are transformed by xorBytesByPic before writing; a failed write ends
                // as 203, while a failed fetch ends as 204.
                if (!write(file, VipComicFileUtil.xorBytesByPic(pic, bytes))) {
                    fail(203, "picture write failed " + file);
                    return;
                }
            }
            // downloaded adds the sizes of files on disk, including those from earlier runs, not
            // the bytes received in this run.
            downloaded += file.length();
            success++;
            // Integer percentage of pictures done: 7 of 20 gives 35, and the last picture always
            // gives 100.
            int percentage = success * 100 / pics.size();
            this.progress.percentage = percentage;
            this.progress.downloadedSize = downloaded;
            this.progress.downloadedBytes.set(downloaded);
            this.progress.successNum = success;
            // Progress is stored for every picture but the last, which SectionCompleteUpdateTask
            // below covers.
            if (success < pics.size()) {
                new SectionProgressUpdateTask(this.state, this.section, 101, downloaded, percentage, success).run();
            }
        }
        // A known size is kept; only an unset (zero or negative) size is filled from the bytes on
        // disk.
        if (this.section.size <= 0) this.section.size = downloaded;
        // Status 104 is set, then the completion record is stored, and only then are listeners
        // told.
        setStatus(104);
        new SectionCompleteUpdateTask(this.state, this.section, success, VipComicDownloader.getInstance()).run();
        VipComicDownloader.getInstance().onSectionStatusChanged(this);
    }

    /**
     * A video section (an animation's) names its HLS playlist in cloudUrl: VipComicHLSDownloader
     * stores the playlist and its key and lists the segments, which are fetched here to the local
     * paths the stored playlist names. Progress and completion are stored before they are told.
     */
    private void downloadVideo(VipComicPluginRuntime runtime) {
        if (TextUtils.isEmpty(VipComicFileUtil.getVideoDir())) {
            fail(203, "no video dir");
            return;
        }
        // The latch exists before the request starts, so an answer arriving at once still counts
        // it down instead of being skipped.
        this.videoInfoLatch = new CountDownLatch(1);
        // 3: the best variant under 1600 pixels wide (VipComicM3U8Parser's resolution levels)
        new VipComicHLSDownloader().start(this.section.comicId, this.section.sectionId, this.section.cloudUrl, 3, this);
        try {
            // The wait's result is not checked: a timeout shows up only as a null or empty segment
            // list, which fails as 201.
            this.videoInfoLatch.await(60, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            return;
        }
        List<VipComicVideoInfo> segments = this.videoInfos;
        if (this.cancelled) return;
        if (segments == null || segments.isEmpty()) {
            fail(201, "get video playlist failed");
            return;
        }
        long downloaded = 0;
        for (int i = 0; i < segments.size(); i++) {
            File file = new File(VipComicFileUtil.getLocalSegmentPath(segments.get(i)));
            if (!file.exists()) {
                byte[] bytes = download(runtime, segments.get(i).segmentUrl);
                if (this.cancelled) return;
                // The segment's parent directory is made here, because the video path has no
                // createSectionDirs step.
                file.getParentFile().mkdirs();
                // Both a failed fetch and a failed write end as 204 here, unlike the picture path.
                if (bytes == null || !write(file, bytes)) {
                    fail(204, "segment download failed " + segments.get(i).segmentUrl);
                    return;
                }
            }
            downloaded += file.length();
            // Percentage by segment index: after the third of 8 segments (i is 2), 3 * 100 / 8
            // gives 37.
            this.progress.percentage = (i + 1) * 100 / segments.size();
            this.progress.downloadedSize = downloaded;
            this.progress.downloadedBytes.set(downloaded);
            this.progress.successNum = i + 1;
            if (i + 1 < segments.size()) {
                new SectionProgressUpdateTask(this.state, this.section, 101, downloaded, this.progress.percentage, i + 1).run();
            }
        }
        if (this.section.size <= 0) this.section.size = downloaded;
        setStatus(104);
        new SectionCompleteUpdateTask(this.state, this.section, segments.size(), VipComicDownloader.getInstance()).run();
        VipComicDownloader.getInstance().onSectionStatusChanged(this);
    }

    /**
     * Stores the code and message on progress before the status and notify, so readers of the
     * status see them; 103 is the failed status.
     */
    private void fail(int errorCode, String errorMsg) {
        if (QLog.isColorLevel()) QLog.d(TAG, QLog.CLR, "section " + getTaskKey() + " failed: " + errorCode + "," + errorMsg);
        this.progress.errorCode = errorCode;
        this.progress.errorMsg = errorMsg;
        setStatus(103);
        new UpdateSectionStatusTask(this.state, this.section, 103, errorCode, errorMsg).run();
        VipComicDownloader.getInstance().onSectionStatusChanged(this);
    }

    private List<ComicSectionPicInfo> requestPicInfos(VipComicPluginRuntime runtime) {
        // A picture list already on the section is used without a request.
        if (this.section.picInfoList != null && !this.section.picInfoList.isEmpty()) return this.section.picInfoList;
        this.picInfoLatch = new CountDownLatch(1);
        ((VipComicManager) runtime.getManager(8)).requestSection(this.section.comicId, this.section.sectionId, false, false, this);
        try {
            this.picInfoLatch.await(60, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            return null;
        }
        return this.picInfos;
    }

    /**
     * Fetches url through the host net engine, waiting for its answer.
     */
    private byte[] download(VipComicPluginRuntime runtime, String url) {
        if (TextUtils.isEmpty(url)) return null;
        // A new latch and a cleared resp for each call keep one request's answer from being taken
        // for the next, since requests run one at a time on this thread.
        this.respLatch = new CountDownLatch(1);
        this.resp = null;
        HttpNetReq request = new HttpNetReq();
        request.a = this;
        // The finally block closes out on every path, after toByteArray has built the result.
        PoolingByteArrayOutputStream out = new PoolingByteArrayOutputStream(ByteArrayPool.getMaxBufInstance(), 153600);
        request.a_3 = out;
        request.a_4 = url;
        request.c = 30000;
        ((NetEngineFactory) runtime.getManager(11)).a(runtime).a(request);
        try {
            // Returns null on timeout, on no response, on a non-zero resp.a, or on an empty body.
            if (!this.respLatch.await(60, TimeUnit.SECONDS) || this.resp == null || this.resp.a != 0 || out.size() <= 0) return null;
            return out.toByteArray();
        } catch (InterruptedException e) {
            return null;
        } finally {
            out.close();
        }
    }

    /**
     * Deleting a partly written file matters, because the exists check in execute would otherwise
     * count it as done on the next run.
     */
    private static boolean write(File file, byte[] bytes) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(bytes);
            return true;
        } catch (Exception e) {
            file.delete();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void a(NetResp netResp) {
        // resp is set before the count-down, so the released waiter reads this response.
        this.resp = netResp;
        if (this.respLatch != null) this.respLatch.countDown();
    }

    @Override
    public void a(NetReq req, long current, long total) {
    }

    @Override
    public void onComicLoaded(Comic comic, int result) {
    }

    @Override
    public void onComicSectionLoaded(String comicId, String sectionId, Comic comic, List<ComicSectionPicInfo> picInfoList) {
    }

    @Override
    public void onPicInfoLoaded(List<ComicSectionPicInfo> picInfoList, String comicId, String sectionId) {
        // The list is stored before the count-down that releases requestPicInfos.
        this.picInfos = picInfoList;
        if (this.picInfoLatch != null) this.picInfoLatch.countDown();
    }

    @Override
    public void onVideoInfoLoaded(List<VipComicVideoInfo> videoInfoList, String comicId, String sectionId) {
        this.videoInfos = videoInfoList;
        if (this.videoInfoLatch != null) this.videoInfoLatch.countDown();
    }
}
