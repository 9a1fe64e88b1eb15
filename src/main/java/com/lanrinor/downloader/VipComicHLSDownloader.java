/*
 * Downloads an HLS stream: it requests the m3u8 playlist, saves a copy rewritten to point at local
 * segment files, and fetches queued segment URLs one at a time on a background thread. start()
 * creates the worker HandlerThread and its Handler before the playlist request goes out through
 * VipComicHttpReq, whose responses first reach playlistNetListener. Work then arrives at
 * handleMessage as messages: what 1 carries playlist text to save, and what 2 takes the next URL
 * from pendingUrls and downloads it. The static accessors let other classes read and change the
 * private state that these steps share.
 */
package com.lanrinor.downloader;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.Manager.VipComicPluginManager;
import com.lanrinor.downloader.cache.VipComicFileUtil;
import com.lanrinor.entity.VipComicVideoInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;

import unnamed.BandwidthComparator;
import unnamed.EncryptKeyResponseListener;
import unnamed.M3u8ResponseListener;

public class VipComicHLSDownloader implements Handler.Callback {
    private Handler handler;
    private VipComicHttpReq httpReq;
    private VipComicM3U8Parser m3u8Parser;
    private int taskId;
    private String currentUrl;
    private HandlerThread handlerThread;
    private VipComicManager.OnComicListener listener;
    /**
     * URLs still to fetch. A HashSet drops duplicates and has no defined order, so segments are
     * taken in no particular order.
     */
    private HashSet<String> pendingUrls = new HashSet<>();
    /**
     * Count of finished downloads; in the shown code it changes only through
     * incrementDownloadedCount.
     */
    private int downloadedCount;
    private String m3u8Url;
    private String title;
    private String videoId;
    private VipComicNetListener playlistNetListener = new M3u8ResponseListener(this);
    private VipComicNetListener segmentNetListener = new EncryptKeyResponseListener(this);
    public Comparator urlComparator = new BandwidthComparator(this);

    // 供监听器等外部类访问内部状态
    public static int getTaskId(VipComicHLSDownloader downloader) {
        return downloader.taskId;
    }

    public static Handler getHandler(VipComicHLSDownloader downloader) {
        return downloader.handler;
    }

    public static VipComicManager.OnComicListener getListener(VipComicHLSDownloader downloader) {
        return downloader.listener;
    }

    public static VipComicHttpReq getHttpReq(VipComicHLSDownloader downloader) {
        return downloader.httpReq;
    }

    public static VipComicM3U8Parser getM3u8Parser(VipComicHLSDownloader downloader) {
        return downloader.m3u8Parser;
    }

    public static VipComicNetListener getSegmentNetListener(VipComicHLSDownloader downloader) {
        return downloader.segmentNetListener;
    }

    public static String getM3u8Url(VipComicHLSDownloader downloader) {
        return downloader.m3u8Url;
    }

    public static String setM3u8Url(VipComicHLSDownloader downloader, String url) {
        return downloader.m3u8Url = url;
    }

    public static HashSet getPendingUrls(VipComicHLSDownloader downloader) {
        return downloader.pendingUrls;
    }

    public static int getDownloadedCount(VipComicHLSDownloader downloader) {
        return downloader.downloadedCount;
    }

    public static String getVideoId(VipComicHLSDownloader downloader) {
        return downloader.videoId;
    }

    // 返回自增前的值
    public static int incrementDownloadedCount(VipComicHLSDownloader downloader) {
        // Postfix increment: with a count of 3 this returns 3 and leaves the field at 4.
        return downloader.downloadedCount++;
    }

    public static String getTitle(VipComicHLSDownloader downloader) {
        return downloader.title;
    }

    public static String getCurrentUrl(VipComicHLSDownloader downloader) {
        return downloader.currentUrl;
    }

    /**
     * Must run before any message is handled, because it fills the fields that savePlayList and
     * the accessors read; each call starts a new HandlerThread.
     */
    public void start(String videoId, String title, String m3u8Url, int taskId, VipComicManager.OnComicListener listener) {
        this.videoId = videoId;
        this.title = title;
        this.m3u8Url = m3u8Url;
        this.taskId = taskId;
        this.listener = listener;
        // 子线程handler，处理播放列表保存和后续片段下载 (ready before the playlist's answer)
        handlerThread = new HandlerThread("VipComicHLSDownloader");
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper(), this);

        // One request object is kept in httpReq, and handleMessage reuses it for later URLs.
        httpReq = new VipComicHttpReq();
        // 网络请求监听器
        httpReq.setListener(playlistNetListener);
        //m3u8播放列表解析器
        m3u8Parser = new VipComicM3U8Parser();
        // 请求m3u8播放列表
        httpReq.download(m3u8Url, false);
    }

    /**
     * Saves the playlist text as playList.m3u8 under the video directory, with each segment URI
     * replaced by its local path. Errors are printed and swallowed, so a failed write leaves no
     * file and gives the caller no signal.
     */
    private void savePlayList(String originalPlayList) {
        String qq =
                VipComicPluginManager.getInstance().getRuntime().getCurrentAccountUin();
        StringBuilder stringBuilder = new StringBuilder();
        String[] lines = originalPlayList.split(System.getProperty("line.separator"));
        // playlist列表直接拿m3u8Url解析前缀
        String url = this.m3u8Url.substring(0, this.m3u8Url.lastIndexOf("/") + 1);

        VipComicVideoInfo videoInfo = new VipComicVideoInfo();
        videoInfo.comicId = videoId;
        videoInfo.sectionId = title;

        for (int i = 0; i < lines.length; i++) {

            String line = lines[i];
            stringBuilder.append(line).append(System.getProperty("line.separator"));
            // The #EXTINF line has already been copied; the next line is the segment URI, consumed
            // here by advancing i so the loop does not copy it unchanged.
            if (line.startsWith("#EXTINF")) {
                line = lines[++i];
                videoInfo.segmentUrl = url + line;
                stringBuilder.append(VipComicFileUtil.getLocalSegmentPath(videoInfo));
                // The regex removes everything before the first '?', keeping only the query:
                // seg1.ts?k=v becomes the local path followed by ?k=v, and a URI with no query
                // adds nothing.
                stringBuilder.append(line.replaceFirst("[^?]*", "")).append(System.getProperty("line.separator"));
            }
        }

        FileOutputStream fileOutputStream = null;

        try {
            File playList = new File(VipComicFileUtil.getVideoDir(qq, videoInfo));
            // mkdirs also creates missing parent directories; its result is not checked, so a
            // failure shows up as an exception when the file is opened.
            if (!playList.exists()) {
                playList.mkdirs();
            }
            String filePath = playList.getAbsolutePath() + "/playList.m3u8";

            fileOutputStream = new FileOutputStream(filePath);
            fileOutputStream.write(stringBuilder.toString().getBytes());
            fileOutputStream.flush();
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                savePlayList((String ) msg.obj);
                break;
            case 2:
                Iterator iterator = this.pendingUrls.iterator();
                if (iterator.hasNext()) {
                    this.currentUrl = (String) iterator.next();
                    // The URL is removed before the request so a later message cannot take it
                    // again; when the set is empty, a what 2 message does nothing.
                    iterator.remove();

                    this.httpReq.download(this.currentUrl, false);
                }
                break;
        }
        // With false, Handler would go on to its own handleMessage, which does nothing for a plain
        // Handler.
        return false;
    }
}
