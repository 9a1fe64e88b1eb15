/*
 * Adapts a SimpleQGPlayer to IVideoPlayer and turns the player's numeric event and status codes
 * into VideoPlayerCallback calls. init stores the context, and getPlayerView must come after it
 * because that call creates the view and player on first use; until then every method guarded by a
 * player check does nothing. startPlayback stores the URL, definition and start position, and the
 * position is applied by a seek when the prepare event arrives. The stream list from event 6007 is
 * cached for switchDefinition and turned into sorted DefnUiInfo entries for the callbacks.
 */
package com.lanrinor.widget.media;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lanrinor.app.VipComicPluginRuntime;
import com.lanrinor.downloader.VipComicVideoEncryptCallback;
import com.tencent.qgplayer.rtmpsdk.IQGPlayListener;
import com.tencent.qgplayer.rtmpsdk.QGAVProfile;
import com.tencent.qgplayer.rtmpsdk.QGDynamicBufferConfig;
import com.tencent.qgplayer.rtmpsdk.QGMediaStream;
import com.tencent.qgplayer.rtmpsdk.QGPlayerView;
import com.tencent.qgplayer.rtmpsdk.QGStatusError;
import com.tencent.qgplayer.rtmpsdk.SimpleQGPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.QGameLogForwarder;
import unnamed.DefnSpeedComparator;

/**
 * 和底层播放器的交互类，实现接口{@link IVideoPlayer}
 *
 */
public class QGameVideoPlayer implements IVideoPlayer, IQGPlayListener {

    private SimpleQGPlayer player;

    private QGPlayerView playerView;
    /**
     * 状态回调列表，{@link VideoPlayerCallback}
     */
    private ArrayList<VideoPlayerCallback> callbacks;
    /**
     * 要播放视频的URL
     */
    private String videoUrl;

    /**
     * 开播时传给播放器的附加信息
     */
    private String extraInfo;

    /**
     * 获取上下文的Context
     */
    private Context context;
    /**
     * Copy of the player's streams from the last 6007 event. It is empty until then, which makes
     * switchDefinition pass level 0.
     */
    private ArrayList<QGMediaStream> mediaStreams;
    private VipComicPluginRuntime pluginRuntime;
    private int progressPercent;
    private VipComicVideoEncryptCallback encryptCallback;
    /**
     * Start position in milliseconds, waiting for the prepare event; it is reset to 0 once its
     * seek is issued.
     */
    private int pendingSeek;

    Comparator definitionComparator = new DefnSpeedComparator(this);

    /**
     * Key passed to the last startPlayback; event 6007 uses it to choose the entry reported as the
     * one to play.
     */
    private String definition;

    public QGameVideoPlayer() {
        mediaStreams = new ArrayList<QGMediaStream>();
        callbacks = new ArrayList<VideoPlayerCallback>();
    }


    @Override
    public void init(Context context, VipComicPluginRuntime runtime) {
        this.context = context;
        this.pluginRuntime = runtime;
    }

    @Override
    public View getPlayerView() {
        // Built once; later calls return the same view and keep the same player.
        if (playerView == null) {
            playerView = new QGPlayerView(context);
            player = new SimpleQGPlayer(context);
            player.setPlayerView(playerView);
            player.setPlayListener(this);
            player.setEnableNativeAudioPlayer(true);
            player.setDynamicBufferConfig(new QGDynamicBufferConfig());
            player.setRenderMode(1);
            // The log listener goes through a static method, so it is set on the class rather than
            // on this player object.
            SimpleQGPlayer.setLogListener(new QGameLogForwarder(this));
        }
        return playerView;
    }

    @Override
    public void startPlayback(String url, String definition, int startPos) {
        videoUrl = url;
        pendingSeek = startPos;
        this.definition = definition;
        // The fields are stored even when nothing starts, so a later 6007 event still sees this
        // definition. Playback begins only with a non-empty URL and a created player that is not
        // already playing, and an unknown key is sent as clarify 0.
        if (!TextUtils.isEmpty(videoUrl)) {
            if (player != null && !player.isPlaying()) {
                player.start(videoUrl, definitionToClarify(definition), 3, 2, extraInfo);
            }
        }
    }

    @Override
    public void resume() {
        if (player != null) {
            player.resume();
        }
    }

    @Override
    public void stop(boolean shouldClearSurface) {
        if (player != null) {
            player.stop(shouldClearSurface);
        }
    }

    @Override
    public boolean pause() {
        if (player != null) {
            player.pause();
            // Returns true whenever a player exists, whatever state it was in.
            return true;
        } else {
            return false;
        }

    }

    @Override
    public void onHostPause() {
        pause();
    }

    @Override
    public void onHostResume() {
        resume();
    }

    @Override
    public boolean isPlaying() {
        return player != null ? player.isPlaying() : false;
    }

    @Override
    public boolean isPaused() {
        // Any existing player that is not playing counts as paused, including a stopped or idle
        // one.
        return player != null && !player.isPlaying();
    }

    @Override
    public void restart(String source, int progress, String definition) {
        videoUrl = source;
        // stop comes first because startPlayback skips a player that is still playing. Passing
        // false keeps the current picture on screen.
        stop(false);
        startPlayback(videoUrl, definition, progress);
    }

    @Override
    public void seekTo(int position) {
        if (player != null) {
            // Milliseconds become seconds by integer division, so 90500 seeks to 90 and anything
            // under 1000 seeks to 0.
            player.seek(position / 1000);
        }
    }

    @Override
    public void onHostStart() {
        resume();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        //do nothing
    }

    @Override
    public void release(boolean shouldTriggError) {
        if (player != null) {
            if (shouldTriggError) {
                player.stop(true);
            }
            player.release();
        }
    }

    @Override
    public void onSourceChanged(String source) {
    }

    /** The live player shows no danmu. */
    @Override
    public void startPlayDanmu() {
    }

    @Override
    public void stopPlayDanmu() {
    }


    @Override
    public void addCallback(VideoPlayerCallback callback) {
        if (callback != null) {
            // Null and duplicate callbacks are ignored, so each registered callback is told once
            // per event.
            if (!callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }
    }

    @Override
    public void removeCallback(VideoPlayerCallback callback) {
        if (callback != null) {
            if (callbacks.contains(callback)) {
                callbacks.remove(callback);
            }
        }
    }

    @Override
    public long getDuration() {
        //以下判断防止base被销毁后还执行该方法
        if (player != null && !TextUtils.isEmpty(videoUrl)) {
            // The player's value is multiplied by 1000, so 125 becomes 125000. With no player or
            // no URL the result is 0.
            return player.getDuration() * 1000;
        }
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        if (player != null && !TextUtils.isEmpty(videoUrl)) {
            return player.getCurrentTime() * 1000;
        }
        return 0;
    }

    @Override
    public int getPlayProgress() {
        return progressPercent;
    }

    @Override
    public void switchDefinition(String definition) {
        if (!TextUtils.isEmpty(definition)) {
            // The key becomes a clarify number, and the first cached stream with that number
            // supplies the level type. With no match, level 0 is passed.
            int clarify = definitionToClarify(definition);
            int levelType = 0;
            for (QGMediaStream mediaStream : mediaStreams) {
                if (mediaStream.clarify == clarify) {
                    levelType = mediaStream.levelType;
                    break;
                }
            }
            if (player != null) {
                player.switchClarify(levelType, true);
            }
        }
    }

    @Override
    public void setExtraInfo(String info) {
        this.extraInfo = info;
    }

    @Override
    public void onStatusChanged(QGAVProfile qgavProfile) {

    }

    @Override
    public void onPlayEvent(int msgId, Bundle bundle) {
        switch (msgId) {
            case 5001:
                for (VideoPlayerCallback callback : callbacks) {
                    if (callback != null) {
                        callback.onStart();
                    }
                }
                break;
            case 5003: //onPrepared
                for (VideoPlayerCallback callback : callbacks) {
                    if (callback != null) {
                        // With no start position pending, each callback gets onPause and then
                        // onPrepared. When a position is pending, no callback fires; the player
                        // seeks instead (30000 ms becomes seek(30)), and pendingSeek is cleared so
                        // the next prepare event reports normally.
                        if (pendingSeek == 0) {
                            callback.onPause();
                            callback.onPrepared();
                        }
                    }
                }
                if (pendingSeek > 0) {
                    player.seek(pendingSeek / 1000);
                    pendingSeek = 0;
                }
                break;
            case 1001:
                for (VideoPlayerCallback callback : callbacks) {
                    if (callback != null) {
                        callback.onCompletion();
                    }
                }
                break;
            case 4003:
                for (VideoPlayerCallback callback : callbacks) {
                    if (callback != null) {
                        callback.onInfo();
                    }
                }
                break;
            case 6008: // 播放进度更新
                long progress = bundle.getLong("update_time_progress");
                long duration = bundle.getLong("update_time_duration");
                if (duration != 0) {
                    // The long progress is multiplied by 100 before dividing, so 45 of 180 gives
                    // 25. A zero duration gives 0 instead of dividing by zero.
                    progressPercent = (int) (progress * 100 / duration);
                } else {
                    progressPercent = 0;
                }

                break;
            case 6007: // 可用清晰度列表更新
                if (player != null) {
                    List<DefnUiInfo> list = new ArrayList<DefnUiInfo>();
                    DefnUiInfo defnUiInfoToPlay = null;
                    List<QGMediaStream> streams = player.getMediaStreams();
                    this.mediaStreams.clear();
                    this.mediaStreams.addAll(streams);

                    for (QGMediaStream stream : streams) {
                        DefnUiInfo defnUiInfo = new DefnUiInfo();
                        // Clarify values 1 to 5 map to flu, sd, hd, shd and fhd; any other number
                        // is shown as sd.
                        if (stream.clarify == 1) {
                            defnUiInfo.key = "flu";
                        } else if (stream.clarify == 2) {
                            defnUiInfo.key = "sd";
                        } else if (stream.clarify == 3) {
                            defnUiInfo.key = "hd";
                        } else if (stream.clarify == 4) {
                            defnUiInfo.key = "shd";
                        } else if (stream.clarify == 5) {
                            defnUiInfo.key = "fhd";
                        } else {
                            defnUiInfo.key = "sd";
                        }
                        // If several streams match the stored definition, the last one becomes the
                        // entry to play.
                        if (defnUiInfo.key.equals(definition)) {
                            defnUiInfoToPlay = defnUiInfo;
                        }
                        defnUiInfo.label = clarifyToLabel(defnUiInfo.key);
                        defnUiInfo.clarify = stream.clarify;
                        defnUiInfo.levelType = stream.levelType;
                        list.add(defnUiInfo);
                    }

                    if (list != null && list.size() > 0) {
                        // With no match, the first stream in the player's own order is chosen,
                        // before sorting. An empty list leaves the choice null and the callbacks
                        // are still notified.
                        if (defnUiInfoToPlay == null) {
                            defnUiInfoToPlay = list.get(0);
                        }
                        Collections.sort(list, definitionComparator);
                    }
                    for (VideoPlayerCallback callback : callbacks) {
                        if (callback != null) {
                            callback.onDefinitionsReady("", defnUiInfoToPlay, list, false);
                        }
                    }
                }
                break;
        }

    }

    @Override
    public void onPlayerStatus(int qgPlayerStatus, Bundle bundle) {
        if (bundle != null) {
            int errorType = bundle.getInt("player_status_error_type", 0);
            Object errorInfo = bundle.getSerializable("player_status_error_info");
            QGStatusError qgStatusError = null;
            if (errorInfo instanceof QGStatusError) {
                qgStatusError = (QGStatusError) errorInfo;
            }

            // Errors reach callbacks only for status 6 with error type 1, 2, 3 or 6, and only when
            // the bundle holds a QGStatusError. The type, code and message passed on come from
            // that object.
            if (qgPlayerStatus == 6 && (errorType == 1 || errorType == 2 || errorType == 3 || errorType == 6)) {
                for (VideoPlayerCallback callback : callbacks) {
                    if (callback != null && qgStatusError != null) {
                        callback.onError(qgStatusError.errorType, qgStatusError.mainErrorCode, qgStatusError.message);
                    }
                }
            } else if (qgPlayerStatus == 3) {
                // Status 3 reports completion as event 1001 does, so callbacks can get
                // onCompletion from either path.
                for (VideoPlayerCallback callback : callbacks) {
                    if (callback != null) {
                        callback.onCompletion();
                    }
                }
            }
        }
    }

    @Override
    public byte[] onGetValue(int opType, String extParam) {
        // 解密请求交给加密回调处理
        if (opType == 1 && encryptCallback != null) {
            // Any other request type, or a missing callback, gets an empty array.
            return encryptCallback.getKey(extParam);
        }
        return new byte[0];
    }

    @Override
    public void setEncryptCallback(VipComicVideoEncryptCallback encryptCallback) {
        this.encryptCallback = encryptCallback;
    }

    /**
     * Inverse of the mapping in the 6007 handler: flu to fhd give 1 to 5, and null, empty or
     * unknown keys give 0.
     */
    private int definitionToClarify(String definition) {
        if (!TextUtils.isEmpty(definition)) {
            if ("flu".equals(definition)) {
                return 1;
            } else if ("sd".equals(definition)) {
                return 2;
            } else if ("hd".equals(definition)) {
                return 3;
            } else if ("shd".equals(definition)) {
                return 4;
            } else if ("fhd".equals(definition)) {
                return 5;
            }
        }
        return 0;
    }

    /**
     * Labels exist for flu, sd, hd and shd; any other key, fhd included, falls back to the first
     * label.
     */
    private String clarifyToLabel(String definition) {
        if (!TextUtils.isEmpty(definition)) {
            if ("flu".equals(definition)) {
                return "标清";
            } else if ("sd".equals(definition)) {
                return "高清";
            } else if ("hd".equals(definition)) {
                return "超清";
            } else if ("shd".equals(definition)) {
                return "蓝光";
            }
        }
        return "标清";
    }
}
