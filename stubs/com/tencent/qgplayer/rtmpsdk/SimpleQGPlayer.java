/*
 * Stand-in for the live-stream player SDK's player (com.tencent.qgplayer.rtmpsdk.SimpleQGPlayer).
 * A plain device: it decodes nothing; it reports the events the plug-in listens for (on start:
 * the stream list 6007, prepared 5003 and started 5001; progress 6008 every second while playing)
 * and keeps a play clock for the position, in seconds.
 */
package com.tencent.qgplayer.rtmpsdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

public class SimpleQGPlayer {
    private static ILogListener logListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IQGPlayListener listener;
    private boolean playing;
    private boolean started;
    private long positionMs;
    private long playStart;
    private int clarify = 1;
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (!playing || listener == null) return;
            Bundle bundle = new Bundle();
            bundle.putLong("update_time_progress", getCurrentTime());
            bundle.putLong("update_time_duration", getDuration());
            listener.onPlayEvent(6008, bundle);
            handler.postDelayed(this, 1000);
        }
    };

    public SimpleQGPlayer(Context context) {
    }

    public static void setLogListener(ILogListener listener) {
        logListener = listener;
    }

    public void setPlayerView(QGPlayerView view) {
    }

    public void setPlayListener(IQGPlayListener playListener) {
        this.listener = playListener;
    }

    public void setEnableNativeAudioPlayer(boolean enable) {
    }

    public void setDynamicBufferConfig(QGDynamicBufferConfig config) {
    }

    public void setRenderMode(int mode) {
    }

    public void start(String url, int clarifyType, int a, int b, String extra) {
        clarify = clarifyType;
        started = true;
        playing = true;
        positionMs = 0;
        playStart = SystemClock.elapsedRealtime();
        if (logListener != null) logListener.onLog(2, "SimpleQGPlayer", "start " + url);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                listener.onPlayEvent(6007, new Bundle());
                listener.onPlayEvent(5003, new Bundle());
                listener.onPlayEvent(5001, new Bundle());
                handler.postDelayed(progressTask, 1000);
            }
        });
    }

    public void pause() {
        if (!playing) return;
        positionMs += SystemClock.elapsedRealtime() - playStart;
        playing = false;
    }

    public void resume() {
        if (playing || !started) return;
        playing = true;
        playStart = SystemClock.elapsedRealtime();
        handler.postDelayed(progressTask, 1000);
    }

    public void stop(boolean clearSurface) {
        pause();
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    public void release() {
        stop(true);
        listener = null;
    }

    public void seek(int seconds) {
        positionMs = seconds * 1000L;
        playStart = SystemClock.elapsedRealtime();
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Nothing is decoded, so the length is not known. */
    public int getDuration() {
        return 0;
    }

    public int getCurrentTime() {
        long ms = playing ? positionMs + SystemClock.elapsedRealtime() - playStart : positionMs;
        return (int) (ms / 1000);
    }

    /** The stream offers every clarity, each switched to by a level type of the same number. */
    public List<QGMediaStream> getMediaStreams() {
        List<QGMediaStream> streams = new ArrayList<QGMediaStream>();
        for (int i = 1; i <= 5; i++) streams.add(new QGMediaStream(i, i));
        return streams;
    }

    public void switchClarify(int levelType, boolean seamless) {
        clarify = levelType;
    }
}
