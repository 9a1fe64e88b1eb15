package com.lanrinor.widget.media;

import android.content.Context;
import android.view.View;

import com.lanrinor.app.VipComicPluginRuntime;
import com.lanrinor.downloader.VipComicVideoEncryptCallback;

/**
 * 视频播放器接口，通过该接口控制播放逻辑。
 */
public interface IVideoPlayer  {

    /**
     * 初始化
     * @param context
     * @param runtime
     */
    public void init(Context context,VipComicPluginRuntime runtime);

    /**
     * 开始播放
     * @param url 视频地址
     * @param definition 清晰度
     * @param startPos 起始播放进度，单位为毫秒
     */
    public void startPlayback(String url, String definition, int startPos);

    /**
     * 停止或结束
     * @param clearSurface 是否清空画面，true是，false否
     */
    public void stop(boolean clearSurface);

    /**
     * 暂停
     */
    //不体现在状态回调中
    public boolean pause();

    /**
     * 恢复播放
     */
    public void resume();

    /**
     * 回到前台时恢复播放
     */
    public void onHostResume();

    /**
     * 切换到后台时暂停播放
     */
    public void onHostPause();

    /**
     * 宿主启动时恢复播放
     */
    public void onHostStart();

    /**
     * 销毁播放器
     * @param autoPlayNext 为true时先停止播放并清空画面
     */
    public void release(boolean autoPlayNext);

    /**
     * Host lifecycle hooks, separate from onHostStart, onHostResume and onHostPause; an
     * implementation may leave them empty. Methods marked as not reflected in status callbacks
     * change or read state without any VideoPlayerCallback event, so callers must poll them or
     * update their UI themselves.
     */
    public void onStart();
    public void onStop();
    public void onDestroy();

    /**
     * 创建播放器View(renderview)
     * @return
     */
    public View getPlayerView();

    /**
     * 添加状态回调
     * @param callback
     */
    public void addCallback(VideoPlayerCallback callback);

    /**
     * 删除状态回调
     * @param callback
     */
    public void removeCallback(VideoPlayerCallback callback);

    /**
     * 返回点播播放总时长
     * @return
     */
    public long getDuration();

    /**
     * 返回当前播放进度
     * @return
     */
    //不体现在状态回调中
    public long getCurrentPosition();

    /**
     * 返回当前播放进度百分比
     * @return
     */
    //不体现在状态回调中
    public int getPlayProgress();

    /**
     * 切换清晰度
     * @param definition 清晰度
     */
    //不体现在状态回调中
    public void switchDefinition(String definition);

    /**
     * 开始/停止显示弹幕
     */
    public void startPlayDanmu();

    public void stopPlayDanmu();

    /**
     * 是否处于播放中状态
     * @return
     */
    //不体现在状态回调中
    public boolean isPlaying();

    /**
     * 是否处于暂停状态
     * @return
     */
    //不体现在状态回调中
    public boolean isPaused();

    /**
     * 设置开播时传给播放器的附加信息
     * @param extra
     */
    public void setExtraInfo(String extra);

    /**
     * 拖到播放
     * @param position  单位为毫秒
     */
    //不体现在状态回调中
    public void seekTo(int position);
    /**
     * 换源
     * @param source
     */
    public void onSourceChanged(String source);

    /**
     * 根据新的清晰度和播放进度重新播放
     * @param url
     * @param progress
     * @param definition
     */
    public void restart(String url, int progress,String definition);

    /**
     * 设置加密回调
     * @param encryptCallback
     */
    void setEncryptCallback(VipComicVideoEncryptCallback encryptCallback);
}
