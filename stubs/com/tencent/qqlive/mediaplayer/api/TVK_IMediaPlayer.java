/*
 * Stand-in for the host video SDK's player interface (com.tencent.qqlive.mediaplayer.api.TVK_IMediaPlayer)
 * and its listener types. Only the members the plug-in calls.
 */
package com.tencent.qqlive.mediaplayer.api;

import android.content.Context;

public interface TVK_IMediaPlayer {
    void openMediaPlayer(Context context, TVK_UserInfo userInfo, TVK_PlayerVideoInfo videoInfo, String definition, long startPosition, long skipEndPosition);

    void start();

    void pause();

    void stop();

    void release();

    void seekTo(int position);

    boolean isPlaying();

    boolean isPauseing();

    long getCurrentPostion();

    long getDuration();

    int getBufferPercent();

    void switchDefinition(String definition);

    void setTcpTimeOut(int timeout, int retry);

    void pauseDownload();

    void resumeDownload();

    void attachDanmuView();

    void addDanmuContent(String cookie, String content);

    void addDanmuContentForLocal(String content);

    void startPlayDanmu();

    void stopPlayDanmu();

    void setOnVideoPreparedListener(OnVideoPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnNetVideoInfoListener(OnNetVideoInfoListener listener);

    interface OnVideoPreparedListener {
        void onVideoPrepared(TVK_IMediaPlayer player);
    }

    interface OnCompletionListener {
        void onCompletion(TVK_IMediaPlayer player);
    }

    interface OnErrorListener {
        boolean onError(TVK_IMediaPlayer player, int model, int what, int position, String extra, Object info);
    }

    interface OnInfoListener {
        boolean onInfo(TVK_IMediaPlayer player, int what, Object extra);
    }

    interface OnNetVideoInfoListener {
        void onNetVideoInfo(TVK_IMediaPlayer player, TVK_NetVideoInfo info);
    }
}
