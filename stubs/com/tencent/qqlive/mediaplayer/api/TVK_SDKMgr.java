/*
 * Stand-in for the host video SDK's entry point (com.tencent.qqlive.mediaplayer.api.TVK_SDKMgr).
 * A plain device and renderer: its player decodes nothing; it reports the events the plug-in
 * listens for (net video info and prepared after open and after a definition switch, which reopens
 * the stream; on start, buffering start 21 and, as it has nothing to fetch, buffering end 22;
 * completion after stop at the end) and keeps a play clock for the position.
 */
package com.tencent.qqlive.mediaplayer.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.tencent.qqlive.mediaplayer.view.IVideoViewBase;

public class TVK_SDKMgr {
    private static final TVK_IProxyFactory proxyFactory = new TVK_IProxyFactory() {
        @Override
        public IVideoViewBase createVideoView(Context context) {
            return new VideoView(context);
        }

        @Override
        public TVK_IMediaPlayer createMediaPlayer(Context context, IVideoViewBase videoView) {
            return new MediaPlayer();
        }
    };

    public static TVK_IProxyFactory getProxyFactory() {
        return proxyFactory;
    }

    public interface InstallListener {
        void onInstalledFailed(int errorCode);

        void onInstallProgress(float progress);

        void onInstalledSuccessed();
    }

    static class VideoView extends View implements IVideoViewBase {
        VideoView(Context context) {
            super(context);
        }
    }

    static class MediaPlayer implements TVK_IMediaPlayer {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private OnVideoPreparedListener preparedListener;
        private OnCompletionListener completionListener;
        private OnErrorListener errorListener;
        private OnInfoListener infoListener;
        private OnNetVideoInfoListener netVideoInfoListener;
        private boolean opened;
        private boolean playing;
        private boolean paused;
        private long position;
        private long playStart;
        private String definition = "sd";
        private String vid;

        @Override
        public void openMediaPlayer(Context context, TVK_UserInfo userInfo, TVK_PlayerVideoInfo videoInfo, String defn, long startPosition, long skipEndPosition) {
            opened = true;
            playing = false;
            paused = false;
            position = startPosition;
            if (defn != null && defn.length() > 0) definition = defn;
            vid = videoInfo.getVid();
            prepare();
        }

        private void prepare() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (netVideoInfoListener != null) netVideoInfoListener.onNetVideoInfo(MediaPlayer.this, buildInfo(vid));
                    if (preparedListener != null) preparedListener.onVideoPrepared(MediaPlayer.this);
                }
            });
        }

        private TVK_NetVideoInfo buildInfo(String title) {
            TVK_NetVideoInfo info = new TVK_NetVideoInfo();
            info.setmTitle(title);
            String[][] defns = { { "sd", "标清" }, { "hd", "高清" }, { "shd", "超清" } };
            for (String[] d : defns) {
                TVK_NetVideoInfo.DefnInfo defnInfo = new TVK_NetVideoInfo.DefnInfo(d[0], d[1]);
                info.getDefinitionList().add(defnInfo);
                if (d[0].equals(definition)) info.setCurDefinition(defnInfo);
            }
            return info;
        }

        private void info(final int what) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (infoListener != null) infoListener.onInfo(MediaPlayer.this, what, null);
                }
            });
        }

        @Override
        public void start() {
            if (!opened || playing) return;
            playing = true;
            paused = false;
            playStart = SystemClock.elapsedRealtime();
            info(21);
            info(22);
        }

        @Override
        public void pause() {
            if (!playing) return;
            position = getCurrentPostion();
            playing = false;
            paused = true;
        }

        @Override
        public void stop() {
            position = getCurrentPostion();
            playing = false;
            paused = false;
            opened = false;
        }

        @Override
        public void release() {
            stop();
            handler.removeCallbacksAndMessages(null);
        }

        @Override
        public void seekTo(int pos) {
            position = pos;
            playStart = SystemClock.elapsedRealtime();
        }

        @Override
        public boolean isPlaying() {
            return playing;
        }

        @Override
        public boolean isPauseing() {
            return paused;
        }

        @Override
        public long getCurrentPostion() {
            return playing ? position + SystemClock.elapsedRealtime() - playStart : position;
        }

        /** Nothing is decoded, so the length is not known. */
        @Override
        public long getDuration() {
            return 0L;
        }

        @Override
        public int getBufferPercent() {
            return opened ? 100 : 0;
        }

        @Override
        public void switchDefinition(String defn) {
            definition = defn;
            prepare();
        }

        @Override
        public void setTcpTimeOut(int timeout, int retry) {
        }

        @Override
        public void pauseDownload() {
        }

        @Override
        public void resumeDownload() {
        }

        @Override
        public void attachDanmuView() {
        }

        @Override
        public void addDanmuContent(String cookie, String content) {
        }

        @Override
        public void addDanmuContentForLocal(String content) {
        }

        @Override
        public void startPlayDanmu() {
        }

        @Override
        public void stopPlayDanmu() {
        }

        @Override
        public void setOnVideoPreparedListener(OnVideoPreparedListener listener) {
            preparedListener = listener;
        }

        @Override
        public void setOnCompletionListener(OnCompletionListener listener) {
            completionListener = listener;
        }

        @Override
        public void setOnErrorListener(OnErrorListener listener) {
            errorListener = listener;
        }

        @Override
        public void setOnInfoListener(OnInfoListener listener) {
            infoListener = listener;
        }

        @Override
        public void setOnNetVideoInfoListener(OnNetVideoInfoListener listener) {
            netVideoInfoListener = listener;
        }
    }
}
