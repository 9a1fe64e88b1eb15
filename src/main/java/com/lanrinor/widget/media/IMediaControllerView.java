package com.lanrinor.widget.media;

import android.content.Context;

import com.lanrinor.activity.media.VipComicMediaUiController;
import com.lanrinor.activity.media.VipComicMediaUiController$OnPlayConfirmedListener;
import com.lanrinor.entity.Comic;
import com.lanrinor.entity.ComicSection;

/**
 * Contract for the playback control overlay. setContext, setVideoPlayer and setUiController supply
 * its collaborators. showLoading, hideLoading and setLoading all drive the loading state, which
 * isLoading reports. setSection takes a zero-based index, which getSectionIndex later returns.
 * setConfirmedMobileNetPlay records whether the user has already agreed to play on a mobile
 * network.
 */
public interface IMediaControllerView {
    /**
     * 设置VideoPlayer
     *
     * @param player
     */
    void setVideoPlayer(IVideoPlayer player);

    /**
     * 设置UIController
     *
     * @param controller
     */
    void setUiController(VipComicMediaUiController controller);

    /**
     * 设置用户是否在移动网络时确认播放过了
     *
     * @param confirm
     */
    void setConfirmedMobileNetPlay(boolean confirm);

    boolean isConfirmedMobileNetPlay();

    /**
     * 进度更新
     *
     * @param progress
     */
    void setProgress(int progress);

    /**
     * 视频加载中
     */
    void showLoading();

    /**
     * 加载结束
     */
    void hideLoading();

    /**
     * 设置是否处于加载状态
     *
     * @param isLoading
     */
    void refreshButtonStates();

    /**
     * 播放完成
     */
    void onPlayFinished();

    /**
     * 播放错误
     */
    void onError(boolean isError);

    /**
     * 暂停播放
     */
    void onHostPause();

    /**
     * 恢复播放
     */
    void resume();

    /**
     * 释放资源
     */
    void release();

    /**
     * 设置分集信息
     *
     * @param index   分集下标，从0开始
     * @param section 要播放的分集
     */
    void setSection(int index, ComicSection section);

    /**
     * @return 返回当前分集的下标
     */
    int getSectionIndex();

    /**
     * 是否处于全屏状态
     *
     * @return
     */
    boolean isFullScreen();

    /**
     * 动漫播放界面的context
     *
     * @param ctx
     */
    void setContext(Context ctx);

    /**
     * 设置MediaController监听器
     *
     * @param listener
     */
    void setListener(MediaControllerListener listener);

    /**
     * 设置确认播放的监听器
     *
     * @param listener
     */
    void setOnPlayConfirmedListener(VipComicMediaUiController$OnPlayConfirmedListener listener);

    /**
     * 设置当前播放的动漫对象
     *
     * @param comic
     */
    void setComic(Comic comic);

    /**
     *隐藏视频播放界面控制栏
     *
     */
    void hideControls();

    /**
     *显示视频播放界面控制栏
     *
     */
    void showControls();

    /**
     * 是否展示视频播放界面的loading
     *
     * @return
     */
    boolean isLoading();
}
