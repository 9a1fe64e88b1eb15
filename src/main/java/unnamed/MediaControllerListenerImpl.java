/*
 * Adapts the media controller view's callbacks to VipComicMediaUiController, reading or writing
 * its video info, episode info, section, player, view and managers through static accessors.
 * Playback starts in onLoadingChanged and is reopened in onVideoReady. Both pick a definition key
 * and choose between a local playList.m3u8 under the account's video directory and the remote play
 * source. getClarifyIndex judges offline state from the download map filled by
 * DownloadObserverImpl, or from stored download history, and a result of 3 is treated as offline.
 * The remaining callbacks forward to the player, save the collection, queue a download or share.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lanrinor.Manager.VipComicPluginManager;
import com.lanrinor.activity.media.VipComicMediaPlayActivity;
import com.lanrinor.activity.media.VipComicMediaUiController;
import com.lanrinor.app.VipComicConst;
import com.lanrinor.app.VipComicURLUtil;
import com.lanrinor.downloader.cache.VipComicFileUtil;
import com.lanrinor.entity.ComicCollection;
import com.lanrinor.entity.ComicSection;
import com.lanrinor.entity.DownloadHistory;
import com.lanrinor.entity.VipComicVideoInfo;
import com.lanrinor.utils.VipComicShareUtils;
import com.lanrinor.utils.VipComicUtils;
import com.lanrinor.widget.media.DefnUiInfo;
import com.lanrinor.widget.media.EpisodeUiInfo;
import com.lanrinor.widget.media.MediaControllerListener;
import com.lanrinor.widget.media.TencentVideoPlayer;
import com.lanrinor.widget.media.VideoUiInfo;
import com.tencent.qphone.base.util.QLog;

import cooperation.comic.VipComicHelper;
import cooperation.comic.VipComicJumpActivity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MediaControllerListenerImpl implements MediaControllerListener {
    final VipComicMediaUiController controller;

    public MediaControllerListenerImpl(VipComicMediaUiController controller) {
        this.controller = controller;
    }

    @Override
    public void onPlay() {
        // The play callback makes the activity leave the player through exitPlayer; it starts no
        // playback here.
        VipComicMediaUiController.getPlayActivity(controller).exitPlayer();
    }

    @Override
    public void onPause() {
        if (QLog.isColorLevel()) {
            QLog.d("VipComicMediaUiController", QLog.CLR,
                    "media controller listener startDanmu");
        }
        // onPause starts danmu playback and onComplete stops it, matching the logged text.
        VipComicMediaUiController.getVideoPlayer(controller).startPlayDanmu();
    }

    @Override
    public void onComplete() {
        if (QLog.isColorLevel()) {
            QLog.d("VipComicMediaUiController", QLog.CLR,
                    "media controller listener stopDanmu");
        }
        VipComicMediaUiController.getVideoPlayer(controller).stopPlayDanmu();
    }

    @Override
    public int getCurrentIndex() {
        // May be -1, the value ComicLoadListener stores when the current sectionId is not among
        // the comic's section ids.
        return VipComicMediaUiController.getEpisodeInfo(controller).index;
    }

    @Override
    public boolean isPlaying() {
        return VipComicMediaUiController.getVideoPlayer(controller).isPlaying();
    }

    /**
     * Reopens the current video at seek. A non-null defn hides the controls and switches
     * definition in place unless the episode is offline. A null defn falls back to the selected
     * definition key and reopens the play source.
     */
    @Override
    public void onVideoReady(int seek, VideoUiInfo videoUiInfo, String defn) {
        // path stays empty unless the section is offline; the local-file restart below needs both
        // isOffline and a non-empty path.
        String path;
        path = "";
        boolean isOffline = false;
        // Without video info nothing is reopened and no play event is reported.
        if (VipComicMediaUiController.getVideoInfo(controller) == null) {
            if (QLog.isColorLevel()) {
                QLog.d("VipComicMediaUiController", QLog.CLR,
                        "reOpen videoUiInfo is null");
            }
        } else {
            // The controls are hidden only for an explicit definition change, not for a plain
            // reopen.
            if (defn != null) {
                VipComicMediaUiController.getControllerView(controller).hideControls();
            }
            // defn2 is the definition actually used: the caller's defn, else the selected
            // definition key, else null, and an offline definition overrides these below. Example:
            // defn null and selectedDefn.key "sd" gives defn2 "sd".
            String defn2 = defn;
            if ((defn == null) && (VipComicMediaUiController.getVideoInfo(controller).selectedDefn != null)) {
                defn2 = VipComicMediaUiController.getVideoInfo(controller).selectedDefn.key;
            }
            if ((videoUiInfo != null)
                    && (videoUiInfo.sectionId != null)) {
                // Offline is judged only when videoUiInfo carries a sectionId; otherwise isOffline
                // stays false and the progress mode is left unchanged. getClarifyIndex also stores
                // the section's video type on the controller as a side effect.
                isOffline = getClarifyIndex(videoUiInfo.sectionId) == 3;
                if (isOffline) {
                    VipComicVideoInfo videoInfo = new VipComicVideoInfo();
                    videoInfo.comicId = videoUiInfo.comicId;
                    videoInfo.sectionId = videoUiInfo.sectionId;
                    // The directory is built from the current account uin and a temporary video
                    // info holding only comicId and sectionId.
                    path = VipComicFileUtil.getVideoDir(VipComicMediaUiController.getPluginRuntime(controller).getCurrentAccountUin(), videoInfo);
                    // A non-empty offline definition replaces defn2 whatever the caller passed.
                    if (!TextUtils.isEmpty(VipComicMediaUiController.getOfflineDefinition(controller))) {
                        defn2 = VipComicMediaUiController.getOfflineDefinition(controller);
                    }
                    VipComicMediaUiController.getControllerView(controller).setProgress(2);
                } else {
                    VipComicMediaUiController.getControllerView(controller).setProgress(1);
                }
            }
            if ((isOffline) && (!TextUtils.isEmpty(path))) {
                // The URL is "file:/" + path + "playList.m3u8" with no separator added, so path
                // must end with one for the file name to fall inside the directory.
                VipComicMediaUiController.getVideoPlayer(controller).restart("file:/" + path + "playList.m3u8", seek, defn2);
            } else {
                // With an explicit defn on the online source, the player switches definition in
                // place and seek is not applied; with no defn, it restarts from the play source at
                // seek.
                if (defn != null) {
                    VipComicMediaUiController.getVideoPlayer(controller).switchDefinition(defn2);
                } else {
                    VipComicMediaUiController.getVideoPlayer(controller).restart(VipComicMediaUiController.getVideoInfo(controller).getPlaySource(), seek, defn2);
                }
            }
            if (QLog.isColorLevel()) {
                QLog.i("VipComicMediaUiController", QLog.CLR, "reOpen : seek = " + seek + ", defn = " + defn + ", vid = " + VipComicMediaUiController.getVideoInfo(controller).sectionId);
            }
            String pageId = VipComicMediaUiController.getPageId(controller);
            // The report carries the caller's defn, which may be null, rather than defn2.
            VipComicMediaUiController.getPlayActivity(controller).reportPlayEvent("play_start", pageId, VipComicMediaUiController.getVideoInfo(controller).sectionId, defn, 0, 0, "");
            if (getActivity() != null) {
                getActivity().showQualitySwitched();
            }
        }
    }

    @Override
    public void onControlsToggle(boolean show) {
        // Showing the controls resumes playback and hiding them pauses it.
        if (show) {
            VipComicMediaUiController.getVideoPlayer(controller).resume();
        } else {
            VipComicMediaUiController.getVideoPlayer(controller).pause();
        }
    }

    @Override
    public VideoUiInfo getVideoInfo() {
        return VipComicMediaUiController.getVideoInfo(controller);
    }

    @Override
    public EpisodeUiInfo getEpisodeInfo() {
        return VipComicMediaUiController.getEpisodeInfo(controller);
    }

    @Override
    public boolean isNetworkAvailable() {
        return VipComicMediaUiController.isNetworkAvailable(controller);
    }

    @Override
    public boolean isLastEpisode() {
        return VipComicMediaUiController.getEpisodeInfo(controller).isLastEpisode();
    }

    @Override
    public long getPlayPosition() {
        return VipComicMediaUiController.getVideoPlayer(controller).getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return VipComicMediaUiController.getVideoPlayer(controller).getDuration();
    }

    @Override
    public int getBufferPercent() {
        // The buffer percentage is taken from the player's getPlayProgress.
        return VipComicMediaUiController.getVideoPlayer(controller).getPlayProgress();
    }

    /** Only the Tencent player shows danmu; the live player has none. */
    @Override
    public void sendDanmu(String text) {
        if (VipComicMediaUiController.getVideoPlayer(controller) instanceof TencentVideoPlayer) {
            ((TencentVideoPlayer) VipComicMediaUiController.getVideoPlayer(controller)).addDanmuContent(text);
        }
    }

    @Override
    public int getClarifyIndex(String tag) {
        // After the map has loaded, only the map is consulted, and a miss there returns 1 without
        // reading stored history. Before that, the download history is loaded from the comic
        // manager for the current account. A hit in either source stores its video type on the
        // controller and maps its status through toDefinitionType. No section, a section without
        // history, or no stored history all return 1.
        if (controller.sectionMap != null) {
            ComicSection section = controller.sectionMap
                    .get(ComicSection.getSectionKey(VipComicMediaUiController.getVideoInfo(controller).comicId, tag));
            if ((section != null) && (section.downloadHistory != null)) {
                VipComicMediaUiController.setVideoType(controller, section.downloadHistory.videoType);
                return VipComicMediaUiController.toDefinitionType(controller, section.downloadHistory.status);
            }
        } else {
            DownloadHistory downloadHistory = VipComicMediaUiController.getComicManager(controller).loadDownloadHistory(VipComicMediaUiController.getVideoInfo(controller).comicId, tag,
                    String.valueOf(VipComicMediaUiController.getPluginRuntime(controller).getLongAccountUin()));
            if (downloadHistory != null) {
                int index = downloadHistory.status;
                VipComicMediaUiController.setVideoType(controller, downloadHistory.videoType);
                return VipComicMediaUiController.toDefinitionType(controller, index);
            }
        }
        return 1;
    }

    @Override
    public VipComicMediaPlayActivity getActivity() {
        return VipComicMediaUiController.getPlayActivity(controller);
    }

    @Override
    public void onBack() {
        // Only a collection attached by CollectionLoadTask is saved. It is tagged with page id
        // 3003 and the source fields from VipComicHelper, then passed to saveComicCollections as a
        // one-element list with false.
        if (VipComicMediaUiController.getVideoInfo(controller).collection != null) {
            VipComicMediaUiController.getVideoInfo(controller).collection.pageId = "3003";
            VipComicMediaUiController.getVideoInfo(controller).collection.detailPageFrom = VipComicHelper.detailPageFrom;
            VipComicMediaUiController.getVideoInfo(controller).collection.landPageId = VipComicHelper.landPageId;
            VipComicMediaUiController.getVideoInfo(controller).collection.fromCode = VipComicHelper.fromCode;
            List<ComicCollection> collectionList = new ArrayList<>();
            collectionList.add(VipComicMediaUiController.getVideoInfo(controller).collection);
            VipComicMediaUiController.getCollectionManager(controller).saveComicCollections(collectionList, false);
        }
    }

    @Override
    public void onVideoError(String error) {
        // The error string is handed to switchDefinition as a definition key, and the activity
        // then shows its quality-loading state.
        VipComicMediaUiController.getVideoPlayer(controller).switchDefinition(error);
        if (getActivity() != null) {
            getActivity().showQualityLoading();
        }
    }

    @Override
    public void onEpisodeSelected(ComicSection section) {
        VipComicMediaUiController.setSection(controller, section);
        getActivity().notifyVideoChanged();
    }

    @Override
    public void onClarifyChanged(String clarifyLabel) {
        VipComicMediaUiController.getVideoPlayer(controller).switchDefinition(clarifyLabel);
    }

    /**
     * Queues the current section for download as "hd", changing the existing section object.
     * Without a current section, a stub is built from comicId and sectionId.
     */
    @Override
    public void onExit() {
        ComicSection section;
        if (VipComicMediaUiController.getSectionOf(controller) == null) {
            section = new ComicSection();
            section.comicId = VipComicMediaUiController.getVideoInfo(controller).comicId;
            section.sectionId = VipComicMediaUiController.getVideoInfo(controller).sectionId;
        } else {
            section = VipComicMediaUiController.getSectionOf(controller);
        }
        section.videoType = "hd";
        LinkedList<ComicSection> list = new LinkedList<>();
        list.add(section);
        // The download list holds exactly this one section, and startDownload also receives true.
        VipComicMediaUiController.getDownloader(controller).startDownload(list, true);
    }

    @Override
    public void onShare(int channel) {
        // Sharing needs both a current section and a loaded comic; otherwise every channel is
        // ignored.
        if (VipComicMediaUiController.getSectionOf(controller) != null && VipComicMediaUiController.getComicOf(controller) != null) {
            Activity outActivity = VipComicMediaUiController.getPlayActivity(controller).getOutActivity();
            // shareUrl uses the video info's sectionId, while the jump URL's query uses the
            // current section's sectionId.
            String shareUrl = VipComicURLUtil.getSectionUrl(VipComicMediaUiController.getVideoInfo(controller).comicId,
                    VipComicMediaUiController.getVideoInfo(controller).sectionId);
            String comicName = VipComicMediaUiController.getComicOf(controller).comicName;
            String sectionName = VipComicMediaUiController.getSectionOf(controller).name;
            String jumpUrl = VipComicJumpActivity.buildJumpUrl("comicVideoSimple", "APP_ID", "4", null, null, null,
                    "id=" + VipComicMediaUiController.getVideoInfo(controller).comicId + "&sectionID="
                    + VipComicMediaUiController.getSectionOf(controller).sectionId);
            switch (channel) {
                // Channel 1 uses shareToQQForward and 2 uses shareToQZone, while 3 and 4 use
                // shareToWeChat; any other channel does nothing.
                case 1: {
                    VipComicShareUtils.shareToQQForward(outActivity, comicName, sectionName, jumpUrl, shareUrl, "QQ\u52a8\u6f2b");
                    break;
                }
                case 2: {
                    VipComicShareUtils.shareToQZone(VipComicMediaUiController.getPluginRuntime(controller), outActivity, comicName, sectionName, jumpUrl, shareUrl);
                    break;
                }
                case 3:
                case 4: {
                    // channel 3 and 4 map to share scenes 2 and 3
                    int scene = channel == 3 ? 2 : 3;
                    // The current time in milliseconds is the transaction tag, and the later
                    // response goes to controller.shareListener.
                    String transaction = String.valueOf(System.currentTimeMillis());
                    int result = VipComicShareUtils.shareToWeChat(scene, comicName, sectionName, jumpUrl,
                            VipComicUtils.loadIconBitmap(outActivity, shareUrl), controller.shareListener, transaction, false);
                    // Result 0 shows nothing, 4 and 5 show their own string resources, and any
                    // other non-zero result shows the generic failure toast that
                    // ShareResultListener also uses.
                    if (result != 0) {
                        if (result == 4) {
                            VipComicPluginManager.getInstance()
                                    .showToast(VipComicMediaUiController.getPlayActivity(controller).getResources().getString(2131500697), 1);
                            break;
                        }
                        if (result == 5) {
                            VipComicPluginManager.getInstance()
                                    .showToast(VipComicMediaUiController.getPlayActivity(controller).getResources().getString(2131500698), 1);
                            break;
                        }
                        VipComicPluginManager.getInstance().showToast("\u5206\u4eab\u5931\u8d25", 1);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    public void onSeek(int pos) {
        VipComicMediaUiController.getVideoPlayer(controller).seekTo(pos);
    }

    @Override
    public void onLoadingChanged(boolean isOffline) {
        // Offline uses progress mode 2 and online uses 1, the same codes that onVideoReady sets.
        VipComicMediaUiController.getControllerView(controller).setProgress(isOffline ? 2 : 1);

        String defn;
        // An offline start with a stored offline definition uses that definition and writes it
        // into selectedDefn, creating it if absent, so a later onVideoReady with a null defn
        // reuses it.
        if ((isOffline) && (!TextUtils.isEmpty(VipComicMediaUiController.getOfflineDefinition(controller)))) {
            defn = VipComicMediaUiController.getOfflineDefinition(controller);
            if (VipComicMediaUiController.getVideoInfo(controller).selectedDefn == null) {
                VipComicMediaUiController.getVideoInfo(controller).selectedDefn = new DefnUiInfo();
            }
            VipComicMediaUiController.getVideoInfo(controller).selectedDefn.key = defn;
            VipComicMediaUiController.getVideoInfo(controller).selectedDefn.label = controller.getQualityLabel(defn);
        } else {
            // Otherwise the saved preference decides, and an offline start without a stored
            // offline definition also lands here. Player type 1 reads
            // comic_qgplayer_definition_config, defaulting to "sd", and records it as
            // selectedDefn. Other types read comic_definition_config, defaulting to "hd". Mode 4
            // is Context.MODE_MULTI_PROCESS.
            SharedPreferences sp = VipComicMediaUiController.getPluginRuntime(controller).getApplication().getSharedPreferences(VipComicConst.getAccountFileName(), 4);
            if (VipComicMediaUiController.getVideoInfo(controller).playerType == 1) {
                defn = sp.getString("comic_qgplayer_definition_config", "sd");
                if (VipComicMediaUiController.getVideoInfo(controller) != null) {
                    if (VipComicMediaUiController.getVideoInfo(controller).selectedDefn == null) {
                        VipComicMediaUiController.getVideoInfo(controller).selectedDefn = new DefnUiInfo();
                    }
                    VipComicMediaUiController.getVideoInfo(controller).selectedDefn.key = defn;
                    VipComicMediaUiController.getVideoInfo(controller).selectedDefn.label = controller.getQualityLabel(defn);
                }
            } else {
                // For player types other than 1, selectedDefn is left unchanged.
                defn = sp.getString("comic_definition_config", "hd");
            }
        }
        if (QLog.isColorLevel()) {
            QLog.d("VipComicMediaUiController", QLog.CLR, "startToPlayVideoFirstTime : vid = " + VipComicMediaUiController.getVideoInfo(controller).sectionId + ", isOffline = " + isOffline + ", defn = " + defn);
        }
        String pageId = VipComicMediaUiController.getPageId(controller);
        // Unlike onVideoReady, this reports the definition actually chosen.
        VipComicMediaUiController.getPlayActivity(controller).reportPlayEvent("play_start", pageId, VipComicMediaUiController.getVideoInfo(controller).sectionId, defn, 0, 0, "");
        if (isOffline) {
            VipComicVideoInfo comicVideoInfo = new VipComicVideoInfo();
            comicVideoInfo.comicId = VipComicMediaUiController.getVideoInfo(controller).comicId;
            comicVideoInfo.sectionId = VipComicMediaUiController.getVideoInfo(controller).sectionId;
            String filePath = VipComicFileUtil.getVideoDir(VipComicMediaUiController.getPluginRuntime(controller).getCurrentAccountUin(), comicVideoInfo);
            // The local playlist path is built exactly as in onVideoReady, and the activity's
            // picture offset ratio goes to the player at start.
            VipComicMediaUiController.getVideoPlayer(controller).startPlayback("file:/" + filePath + "playList.m3u8", defn, VipComicMediaUiController.getPlayActivity(controller).getPicOffsetRatio());
        } else {
            VipComicMediaUiController.getVideoPlayer(controller).startPlayback(VipComicMediaUiController.getVideoInfo(controller).getPlaySource(), defn, VipComicMediaUiController.getPlayActivity(controller).getPicOffsetRatio());
        }
        // After playback starts, the view gets onHostPause and the activity shows its
        // switched-quality state.
        VipComicMediaUiController.getControllerView(controller).onHostPause();
        if (this.getActivity() != null) {
            this.getActivity().showQualitySwitched();
        }

    }
}
