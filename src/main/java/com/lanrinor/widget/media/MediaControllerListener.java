package com.lanrinor.widget.media;

import com.lanrinor.activity.media.VipComicMediaPlayActivity;
import com.lanrinor.entity.ComicSection;

/**
 * Callbacks and queries from the control view to its host. getPlayPosition is in milliseconds.
 * The episode and definition
 * queries let the view build its lists without holding that state itself.
 */
public interface MediaControllerListener {

    /**
     * 控制栏显示状态切换
     */
    void onControlsToggle(boolean show);

    /**
     * 视频播放中，用户拖动了播放进度条
     *
     * @param progress
     */
    void onSeek(int progress);

    /**
     * 视频播放界面顶部的退出全屏按钮的监听器
     */
    void onExit();

    /**
     * 视频播放界面顶部"返回"按钮的监听器
     */
    void onBack();

    /**
     * 在当前被选中的分集准备完成时，该函数会被调用
     *
     * @param index     当前被选中的分集的下标
     * @param videoInfo 当前被选中的分集对应的视频信息
     * @param guid      当前被选中的分集的guid
     */
    void onVideoReady(int index, VideoUiInfo videoInfo, String guid);

    /**
     * 当用户从分集列表中选择某个分集后，会调用该函数
     *
     * @param section 用户选择的分集
     */
    void onEpisodeSelected(ComicSection section);

    /**
     * 用户点击了播放界面上的“清晰度”按钮，并且从弹出的列表中选择了一个清晰度。
     *
     * @param key 所选清晰度标识
     */
    void onClarifyChanged(String key);

    /**
     * 当前是否有可用网络
     *
     * @return
     */
    boolean isNetworkAvailable();

    /**
     * 播放器底层调用过prepare接口后，启动视频播放。
     */
    void onPlay();

    /**
     * 视频播放暂停
     */
    void onPause();

    /**
     * 播放器底层出错时，会调用此方法。
     *
     * @param errMsg
     */
    void onVideoError(String errMsg);

    /**
     * 当前分集视频播放完成时，会调用该函数
     */
    void onComplete();

    /**
     * 返回当前播放的分集的下标
     *
     * @return
     */
    int getCurrentIndex();

    /**
     * 获取指定清晰度的对应的下标
     *
     * @param key 清晰度标识
     * @return
     */

    int getClarifyIndex(String key);

    /**
     * 返回当前清晰度选项的视频信息
     *
     * @return
     */
    VideoUiInfo getVideoInfo();

    /**
     * 返回动漫视频的分集信息
     *
     * @return
     */
    EpisodeUiInfo getEpisodeInfo();

    /**
     * 返回播放器进度，单位为毫秒
     *
     * @return
     */
    long getPlayPosition();

    /**
     * 返回播放器当前正在播放中
     *
     * @return
     */
    boolean isPlaying();

    /**
     * 返回当前正在播放的动漫视频是否为当前被选中的分集列表中的最后一期
     *
     * @return
     */
    boolean isLastEpisode();

    /**
     * Total length of the current video, read alongside getPlayPosition to compute progress.
     */
    long getDuration();

    /**
     * 视频加载状态改变
     *
     * @param isLoading true：加载中，false，加载结束
     */
    void onLoadingChanged(boolean isLoading);

    /**
     * The hosting playback activity, which the view uses for screen-level operations.
     */
    VipComicMediaPlayActivity getActivity();

    /**
     * 分享到渠道：1 好友，2 空间，3 微信，4 朋友圈
     */
    void onShare(int channel);

    /**
     * 已缓冲的百分比，范围：0-100
     */
    int getBufferPercent();

    /**
     * 发送一条弹幕
     */
    void sendDanmu(String text);
}
