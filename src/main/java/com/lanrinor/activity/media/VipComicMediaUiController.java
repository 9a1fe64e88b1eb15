/*
 * Drives one comic video screen, created only through create. The constructor links the controller
 * view to the listener, activity, player and this controller. It then takes the comic manager and
 * business handler from the plugin runtime and registers a downloader observer and a comic
 * observable callback. Next it starts the player with an event callback and builds the
 * VideoUiInfo. Finally it requests the episode range and posts a collection load task. Helper
 * classes outside this one read and change its state through the static accessors. release undoes
 * the registrations and onStop stops the player.
 */
package com.lanrinor.activity.media;

import android.text.TextUtils;

import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.Manager.VipComicPluginManager;
import com.lanrinor.app.VipComicObservable;
import com.lanrinor.app.VipComicPluginRuntime;
import com.lanrinor.downloader.VipComicDownloader;
import com.lanrinor.downloader.VipComicDownloaderObserver;
import com.lanrinor.entity.Comic;
import com.lanrinor.entity.ComicSection;
import com.lanrinor.sso.VipComicBusinessHandler;
import com.lanrinor.widget.media.EpisodeUiInfo;
import com.lanrinor.widget.media.IMediaControllerView;
import com.lanrinor.widget.media.IVideoPlayer;
import com.lanrinor.widget.media.MediaControllerListener;
import com.lanrinor.widget.media.VideoPlayerCallback;
import com.lanrinor.widget.media.VideoUiInfo;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.mobileqq.wxapi.WXShareHelper;
import com.tencent.qphone.base.util.QLog;

import java.util.HashMap;

import unnamed.MobileNetPlayConfirmListener;
import unnamed.VideoPlayerEventHandler;
import unnamed.ComicLoadListener;
import unnamed.CollectionLoadTask;
import unnamed.PlaybackReportCallback;
import unnamed.MediaControllerListenerImpl;
import unnamed.ShareResultListener;
import unnamed.DownloadObserverImpl;

public class VipComicMediaUiController {

    private IVideoPlayer videoPlayer;
    private final VipComicPluginRuntime pluginRuntime;
    private VipComicManager comicManager;
    private final IMediaControllerView controllerView;
    private VideoPlayerCallback videoCallback;
    private VideoUiInfo videoInfo;
    private EpisodeUiInfo episodeInfo;
    private final VipComicMediaPlayActivity playActivity;
    /**
     * Used both as the video's selected index and, as a string, as the page id.
     */
    private final int sourceId;
    private String comicId;
    private boolean landscape;
    private String currentEpisodeId;
    private boolean autoPlayEnabled = true;
    public HashMap<String, ComicSection> sectionMap;
    private Comic comic;
    private ComicSection section;
    private VipComicDownloader downloader;
    private VipComicBusinessHandler businessHandler;
    // Definition of the downloaded copy, played when offline
    private String offlineDefinition;
    private String videoType;
    private boolean networkAvailable = true;
    private boolean pausingBeforeStop;

    // 供外部回调类读写内部状态
    public static int toDefinitionType(VipComicMediaUiController controller, int definitionIn) {
        // Maps 100 or 101 to 2, 104 to 3 and anything else to 1, for example 102 to 1.
        return controller.mapDefinitionType(definitionIn);
    }

    public static VipComicManager getComicManager(VipComicMediaUiController controller) {
        return controller.comicManager;
    }

    public static VipComicMediaPlayActivity getPlayActivity(VipComicMediaUiController controller) {
        return controller.playActivity;
    }

    public static VipComicPluginRuntime getPluginRuntime(VipComicMediaUiController controller) {
        return controller.pluginRuntime;
    }

    public static VipComicDownloader getDownloader(VipComicMediaUiController controller) {
        return controller.downloader;
    }

    public static Comic getComicOf(VipComicMediaUiController controller) {
        return controller.comic;
    }

    /**
     * Each setter here returns the value it stores, so a caller can assign and use it in one
     * expression.
     */
    public static Comic setComic(VipComicMediaUiController controller, Comic comic) {
        controller.comic = comic;
        return comic;
    }

    public static ComicSection getSectionOf(VipComicMediaUiController controller) {
        return controller.section;
    }

    public static ComicSection setSection(VipComicMediaUiController controller, ComicSection section) {
        controller.section = section;
        return section;
    }

    public static VipComicBusinessHandler getBusinessHandler(VipComicMediaUiController controller) {
        return controller.businessHandler;
    }

    public static EpisodeUiInfo getEpisodeInfo(VipComicMediaUiController controller) {
        return controller.episodeInfo;
    }

    public static IMediaControllerView getControllerView(VipComicMediaUiController controller) {
        return controller.controllerView;
    }

    public static IVideoPlayer getVideoPlayer(VipComicMediaUiController controller) {
        return controller.videoPlayer;
    }

    public static VideoUiInfo getVideoInfo(VipComicMediaUiController controller) {
        return controller.videoInfo;
    }

    public static String getComicId(VipComicMediaUiController controller) {
        return controller.comicId;
    }

    public static String setCurrentEpisodeId(VipComicMediaUiController controller, String currentEpisodeId) {
        controller.currentEpisodeId = currentEpisodeId;
        return currentEpisodeId;
    }

    public static boolean isLandscape(VipComicMediaUiController controller) {
        return controller.landscape;
    }

    public static boolean setLandscape(VipComicMediaUiController controller, boolean landscape) {
        controller.landscape = landscape;
        return landscape;
    }

    public static String getCurrentEpisodeId(VipComicMediaUiController controller) {
        return controller.currentEpisodeId;
    }

    public static String getOfflineDefinition(VipComicMediaUiController controller) {
        return controller.offlineDefinition;
    }

    /** The downloaded copy's video type names the definition it was saved in. */
    public static String setVideoType(VipComicMediaUiController controller, String videoType) {
        controller.videoType = videoType;
        controller.offlineDefinition = videoType;
        return videoType;
    }

    /**
     * Gives sourceId as a decimal string, for example 7 becomes "7".
     */
    public static String getPageId(VipComicMediaUiController controller) {
        return String.valueOf(controller.sourceId);
    }

    /**
     * Returns the same object as getComicManager.
     */
    public static VipComicManager getCollectionManager(VipComicMediaUiController controller) {
        return controller.comicManager;
    }

    public static boolean isNetworkAvailable(VipComicMediaUiController controller) {
        return controller.networkAvailable;
    }

    public static boolean setNetworkAvailable(VipComicMediaUiController controller, boolean available) {
        return controller.networkAvailable = available;
    }

    public static boolean isPausingBeforeStop(VipComicMediaUiController controller) {
        return controller.pausingBeforeStop;
    }

    public static boolean setPausingBeforeStop(VipComicMediaUiController controller, boolean pausing) {
        return controller.pausingBeforeStop = pausing;
    }

    public static boolean isAutoPlayEnabled(VipComicMediaUiController controller) {
        return controller.autoPlayEnabled;
    }

    public static boolean setAutoPlayEnabled(VipComicMediaUiController controller, boolean autoPlayEnabled) {
        controller.autoPlayEnabled = autoPlayEnabled;
        return autoPlayEnabled;
    }

    private  VipComicMediaUiController(VipComicMediaPlayActivity activity, IVideoPlayer player,
                                      IMediaControllerView viewController, String sectionId,
                                      String cloudUrl, String comicId, int sourceId, int playerType) {
        this.playActivity = activity;
        this.sourceId = sourceId;
        this.videoPlayer = player;
        // The runtime comes from the plugin manager singleton, not from the activity.
        this.pluginRuntime = VipComicPluginManager.getInstance().getRuntime();
        this.controllerView = viewController;
        this.comicId = comicId;

        // controllerListener and the other listener fields are field initializers, which run
        // before this constructor body, so they already exist here.
        this.controllerView.setListener(controllerListener);
        this.controllerView.setContext(this.playActivity);
        this.controllerView.setVideoPlayer(this.videoPlayer);
        this.controllerView.setUiController(this);
        // Manager slot 8 and business handler slot 1 are cast to the comic types; any other object
        // in those slots throws ClassCastException.
        this.comicManager = (VipComicManager) this.pluginRuntime.getManager(8);
        this.businessHandler = (VipComicBusinessHandler) this.pluginRuntime.getBusinessHandler(1);

        this.downloader = VipComicDownloader.getInstance();
        // Calls reloadComic on the downloader singleton before the observers are registered.
        downloader.reloadComic(comicId);

        // release removes both of these registrations.
        this.pluginRuntime.addObserver(downloaderObserver);
        this.pluginRuntime.getComicObservable().addObserver(observableCallback);

        // Order matters. comicManager must be set before requestEpisodes uses it, and
        // initVideoInfo must run before checkNetworkAndPlay, which reads videoInfo.sectionId.
        initVideoListeners();
        initVideoInfo(sectionId, cloudUrl, comicId, playerType);

        //拉取剧集信息
        requestEpisodes(comicId);
        //异步方式取合集数据
        loadEpisodeAsync(comicId);

    }


    public static VipComicMediaUiController create(VipComicMediaPlayActivity activity, IVideoPlayer player,
                                              IMediaControllerView viewController, String sectionId,
                                              String cloudUrl, String comicId, int sourceId, int playerType){
        return new VipComicMediaUiController(activity, player, viewController, sectionId, cloudUrl, comicId,
                sourceId, playerType);
    }



    /**
     * 检查网络情况，并决定是否开始播放
     */
    public void checkNetworkAndPlay() {
        // vip is true when the listener's clarify index for this section equals 3. Such a section
        // shows loading at once and skips the release, confirm and later loading steps below.
        boolean vip = controllerListener.getClarifyIndex(videoInfo.sectionId) == 3;
        if (vip) {
            controllerListener.onLoadingChanged(vip);
        }
        //没有网络
        if (!NetworkUtil.isNetworkAvailable(this.pluginRuntime.getApp())) {
            // Without a network, auto-play is switched off for every section, but only a non-vip
            // section releases the controller view.
            autoPlayEnabled = false;
            if (!vip) {
                controllerView.release();
            }
        }else {
            //非wifi网络时先提示确认
            if (NetworkUtil.isMobileNetwork(this.pluginRuntime.getApp())) {
                if (!vip) {
                    // On mobile data a non-vip section waits for confirmation through this
                    // listener, which receives vip, always false in this branch.
                    controllerView.setOnPlayConfirmedListener(new MobileNetPlayConfirmListener( this, vip));
                }
            } else {
                if (!vip) {
                    // On any other connection a non-vip section gets onLoadingChanged(false); a
                    // vip section already got true above.
                    controllerListener.onLoadingChanged(vip);
                }
            }
        }
    }

    private void initVideoListeners() {
        // onStart runs before the callback is added. Any exception is logged and swallowed, so
        // construction goes on without a player callback.
        try {
            this.videoPlayer.onStart();
            videoCallback = new VideoPlayerEventHandler(this);
            this.videoPlayer.addCallback(videoCallback);
        } catch (Exception e) {
            if (QLog.isColorLevel()) {
                QLog.d("VipComicMediaUiController", QLog.CLR, "initVideoListeners exception msg=" + e.getMessage());
            }
            e.printStackTrace();
        }

    }


    public void initVideoInfo(String sectionId,String cloudUrl, String comicId, int playerType){

        // Each call replaces videoInfo. url is set to the section id, not cloudUrl, and
        // selectedIndex comes from the sourceId field, not from a parameter.
        videoInfo = new VideoUiInfo();
        videoInfo.sectionId = sectionId;
        videoInfo.url = sectionId;
        videoInfo.cloudUrl = cloudUrl;
        videoInfo.comicId = comicId;
        videoInfo.selectedIndex = sourceId;
        videoInfo.playerType = playerType;
    }

    /**
     * 拉取所有剧集信息
     *
     * @param comicId 漫画ID
     */
    public void requestEpisodes(String comicId) {

        // episodeInfo is created once and kept across repeated requests.
        if (this.episodeInfo == null) {
            this.episodeInfo = new EpisodeUiInfo();
        }

        // Requests sections 1 through 100000 for the current account's uin; the results arrive in
        // comicListener.
        comicManager.requestSectionRange(comicId, String.valueOf(VipComicPluginManager.getInstance().getRuntime().getLongAccountUin()),1 ,100000, true, comicListener);
    }


    VipComicManager.OnComicListener comicListener = new  ComicLoadListener(this);


    public Comic getComic() {
        return comic;
    }

    public ComicSection getSection() {
        return section;
    }

    public void loadEpisodeAsync(final String collectionId) {
        // Posts a CollectionLoadTask for this collection id to ThreadManager.postImmediately.
        ThreadManager.postImmediately(new CollectionLoadTask(this, collectionId), null, true);
    }

    private int mapDefinitionType(final int definitionIn) {
            if (definitionIn == 100 || definitionIn == 101) {
                return 2;
            } else if (definitionIn == 104) {
                return 3;
            } else {
                return 1;
            }
    }

    /**
     * Added to the comic observable in the constructor and removed in release.
     */
    private VipComicObservable.ObCallback observableCallback = new PlaybackReportCallback(this);


    /**
     * Also installed as the controller view's listener in the constructor; checkNetworkAndPlay
     * relies on it for the clarify index and the loading state.
     */
    public MediaControllerListener controllerListener = new MediaControllerListenerImpl(this);



    public final WXShareHelper.WXShareListener shareListener = new ShareResultListener(this);

    /**
     * Added to the plugin runtime in the constructor and removed in release.
     */
    VipComicDownloaderObserver downloaderObserver = new  DownloadObserverImpl(this);


    /** The activity stopped: the player stops too (it was started in initVideoListeners). */
    public void onStop() {
        this.videoPlayer.onStop();
    }

    /**
     * Undoes the constructor's registrations. The player callback is removed only when a player
     * exists, and the player is stopped by onStop, not here.
     */
    public void release() {
        this.pluginRuntime.getComicObservable().deleteObserver(this.observableCallback);
        this.pluginRuntime.removeObserver(downloaderObserver);
        if (this.videoPlayer != null) {
            this.videoPlayer.removeCallback(this.videoCallback);
        }
    }

    public void updateLandscapeState() {
        if(controllerView != null) {
            // landscape becomes true only when the controller view reports section index 2;
            // without a view the old value stays.
            landscape = controllerView.getSectionIndex() == 2;
        }
    }

    public String getQualityLabel(String video) {
        // Maps the four definition codes flu, sd, hd and shd to fixed display labels; null, empty
        // or any other code gets the same label as flu.
        if (!TextUtils.isEmpty(video)) {
            if ("flu".equals(video)) {
                return "\u6807\u6e05";
            }
            if ("sd".equals(video)) {
                return "\u9ad8\u6e05";
            }
            if ("hd".equals(video)) {
                return "\u8d85\u6e05";
            }
            if ("shd".equals(video)) {
                return "\u84dd\u5149";
            }

        }
        return "\u6807\u6e05";
    }
}
