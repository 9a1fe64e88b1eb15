/*
 * Renders and drives the overlay controls of a comic video player: top and bottom bars, play/pause
 * and next, a seek bar with time bubble and marker, slide-in panels for volume, brightness,
 * download, favorite and share, definitions and episodes, a danmu toggle, a lock, a hint toast and
 * a message bar. Playback actions go to a MediaControllerListener from setListener, which most
 * methods read without a null check. Timed UI work runs through one main-looper Handler using
 * message codes 1 to 6, and a one-second progress Timer feeds part of it. Helper listener classes
 * read and change the view's state through static accessors.
 */
package com.lanrinor.widget.media;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Animatable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.Manager.VipComicPluginManager;
import com.lanrinor.activity.media.VipComicMediaPlayActivity;
import com.lanrinor.activity.media.VipComicMediaUiController;
import com.lanrinor.activity.media.VipComicMediaUiController$OnPlayConfirmedListener;
import com.lanrinor.app.VipComicConst;
import com.lanrinor.app.VipComicPluginRuntime;
import com.lanrinor.entity.Comic;
import com.lanrinor.entity.ComicCollection;
import com.lanrinor.entity.ComicSection;
import com.lanrinor.pb.ComicPb$PlayerDiversionTask;
import com.lanrinor.utils.VipComicUtils;
import com.lanrinor.widget.VipComicPlayerGuideBar;
import com.lanrinor.widget.reader.VipComicAIOMsgBar;
import com.tencent.mobileqq.activity.MainFragment;
import com.tencent.mobileqq.activity.SplashActivity;
import com.tencent.mobileqq.pluginsdk.PluginInterface;
import com.tencent.mobileqq.utils.DialogUtil;
import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.AdapterView;
import com.tencent.widget.XListView;

import cooperation.comic.VipComicHelper;
import cooperation.comic.VipComicJumpActivity;
import cooperation.comic.VipComicReportUtils;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.Timer;

import org.json.JSONObject;

import unnamed.ProgressTimerTask;
import unnamed.PlaybackDanmuListener;
import unnamed.PlayConfirmListener;
import unnamed.SectionItemClickListener;
import unnamed.PlayConfirmDialogListener;
import unnamed.CancelDialogListener;
import unnamed.VisibilityAnimationListener;
import unnamed.HideOnClickListener;
import unnamed.PlaybackSeekListener;
import unnamed.VolumeSeekListener;
import unnamed.BrightnessSeekListener;
import unnamed.DefinitionSelectListener;
import unnamed.SectionAdapter;
import unnamed.MediaControllerGestureListener;
import com.lanrinor.R;

/**
 * Implements Handler.Callback so uiHandler's messages land in handleMessage on the main thread,
 * and View.OnClickListener so one onClick serves every button wired in bindViews and
 * showVolumePanel.
 */
public class MediaControllerView extends FrameLayout implements Handler.Callback, View.OnClickListener, IMediaControllerView
{
  /**
   * Layout inflated into this view by bindViews, only when still null; since the root is this
   * view, it refers to the same tree as this.
   */
  private View rootView;
  /**
   * Inflated lazily from bottomPanelStub by release and null until then, which is why showControls
   * checks it before hiding it.
   */
  private LinearLayout errorPanel;
  public VipComicPluginRuntime pluginRuntime;
  /**
   * Playback state code: 3 at start and after a replay request, 1 while playing with the pause
   * icon, 2 after onPlayFinished with the start icon, 4 after hideControls. isVideoInitialized
   * treats anything but 3 as set up.
   */
  public int playState = 3;
  /**
   * Bound to the main looper with this view as callback, so messages sent from any thread,
   * including the progress Timer's, are handled on the UI thread.
   */
  private Handler uiHandler = new Handler(Looper.getMainLooper(), this);
  /**
   * Whether the bars are logically shown; showControls(long) and hideControlsNow act only when it
   * changes, so repeated calls do nothing.
   */
  private boolean controlsVisible;
  private AudioManager audioManager;
  /**
   * Set through the static accessor while a drag seek runs and cleared in onTouchEvent when that
   * drag ends.
   */
  private boolean touchSeeking;
  /**
   * Whether the seek marker currently has the enlarge animation applied, so the enlarge and shrink
   * animations each run once per change.
   */
  private boolean seekMarkerShown;
  private boolean volumePanelShown;
  private boolean definitionPanelShown;
  private boolean episodeListShown;
  private String comicName = "";
  private TextView comicNameView;
  private TextView sectionIndexView;
  /**
   * While true, the bars stay hidden, the unlock button is the only way back, and onTouchEvent
   * skips its end-of-gesture handling.
   */
  private boolean locked;
  private Timer progressTimer;
  /**
   * Elapsed-realtime reference for reports that measure seconds since playback entered state 1;
   * showControls and hideLoading reset it.
   */
  public long lastActionTime = SystemClock.elapsedRealtime();
  /**
   * Kind of gesture in progress, read when the touch ends: 3 seek, 1 brightness, 2 volume, 0 none.
   * Helpers set it and onTouchEvent resets it to 0 on every up or cancel.
   */
  private int touchMode = 0;
  /**
   * Reported as "1" or "2" with each finished gesture; a value of 1 at the end of a seek drag also
   * puts playback back into state 1.
   */
  private int gestureState;
  /**
   * Selects the centre toast content for message 5: 1 brightness, 2 volume, 4 and 5 the forward
   * and back five-second texts, 6 and 7 the pause and resume texts.
   */
  private int hintType;
  /**
   * Brightness and volume captured at gesture start; onTouchEvent compares them with brightness
   * and volume at the end to report direction and percentage change.
   */
  private float startBrightness = 0.0F;
  private int startVolume;
  private int volume;
  private float brightness = 0.0F;
  private int currentVolume;
  private int maxVolume;
  /**
   * Millisecond position a drag seek would land on; sent to listener.onSeek only when it differs
   * from currentPosition by more than one second.
   */
  private long seekTargetPosition;
  private long currentPosition;
  private boolean gestureEnabled = true;
  private boolean toggleSuppressed;
  /**
   * True after enterCompactMode and false after enterFullscreen; while set, full-size-only views
   * stay hidden and reports use the "3051" group instead of "3003".
   */
  private boolean compactMode;
  private boolean fullscreenTouch;
  /**
   * Set once the user accepts playback on a mobile network, so later play presses skip the
   * confirmation dialog; isFullScreen also returns it.
   */
  private boolean mobileNetConfirmed;
  private IVideoPlayer videoPlayer;
  private VipComicMediaUiController uiController;
  private GestureDetector gestureDetector;
  private Context context;
  /**
   * Interaction counters, zeroed in initialize, bumped by onTouchEvent and the static increment
   * helpers, and sent in a single report by destroy.
   */
  private int volumeAdjustCount;
  private int brightnessAdjustCount;
  private int seekCount;
  private int pauseCount;
  private int danmuCount;
  /**
   * Stub for the error panel that release inflates on first use.
   */
  private ViewStub bottomPanelStub;
  private LinearLayout volumePanel;
  /**
   * The two stubs below are inflated on first use by showVolumePanel and showEpisodeList; the
   * panels and every child field taken from them stay null until then.
   */
  private ViewStub volumePanelStub;
  private RelativeLayout episodePanel;
  private ViewStub episodePanelStub;
  /**
   * Created in initialize with danmuListener and detached and nulled in destroy.
   */
  private DanmuOperatorHelper danmuHelper;
  private Animation hideTopBarAnim;
  private Animation showTopBarAnim;
  private Animation hideBottomBarAnim;
  private Animation showBottomBarAnim;
  private Animation showPanelAnim;
  private Animation hidePanelAnim;
  private Animation seekMarkerEnlargeAnim;
  private Animation seekMarkerShrinkAnim;
  private PluginInterface pluginInterface;
  private boolean danmuEnabled;
  private View gestureGuideView;
  private View toastView;
  private ImageView hintImage;
  private TextView hintText;
  private MediaControllerListener listener;
  private VipComicAIOMsgBar msgBar;
  private TextView episodeLabel;
  private TextView definitionLabel;
  private TextView totalTimeView;
  private TextView currentTimeView;
  private TextView titleView;
  /**
   * Definition list bound in bindViews; showControls fills it from the video info and
   * definitionClickListener handles picks.
   */
  private DefnListLayout definitionList;
  private TextView favoriteLabel;
  private TextView downloadLabel;
  private TextView downloadedLabel;
  /**
   * Part of the volume panel, so it is null until showVolumePanel first runs; setSection and
   * onError test it for that reason.
   */
  private LinearLayout downloadButton;
  private LinearLayout favoriteButton;
  private ImageView favoriteIcon;
  private TextView seekTimeBubble;
  private ImageView hintIcon;
  private ImageView seekMarker;
  private ImageView downloadIcon;
  private ImageView openComicButton;
  private LinearLayout volumePanel_layout1;
  private LinearLayout volumePanel_layout2;
  private LinearLayout volumePanel_layout3;
  private LinearLayout volumePanel_layout4;
  private ImageView danmuSettingsButton;
  private ImageView unlockButton;
  private ImageView danmuToggleButton;
  private ImageView volumeButton;
  private ImageView nextButton;
  private ImageView playPauseButton;
  private SeekBar volumeSeekBar;
  private SeekBar brightnessSeekBar;
  private XListView episodeListView;
  private ImageView episodeLoadingIcon;
  private ImageView lockButton;
  private RelativeLayout topBar;
  private LinearLayout bottomBar;
  private ImageView restoreButton;
  private SeekBar progressBar;
  /**
   * Attached only to the two top-bar animations in loadAnimations; the bottom-bar and panel
   * animations carry no listener.
   */
  private Animation.AnimationListener animationListener = new VisibilityAnimationListener(this);
  private MediaLoadingView loadingView;
  private VipComicPlayerGuideBar guideBar;
  /**
   * Each helper listener receives this view and works on its state through the static accessors at
   * the end of the class.
   */
  SeekBar.OnSeekBarChangeListener progressSeekListener = new PlaybackSeekListener(this);
  SeekBar.OnSeekBarChangeListener volumeSeekListener = new VolumeSeekListener(this);
  SeekBar.OnSeekBarChangeListener brightnessSeekListener = new BrightnessSeekListener(this);
  DefnListLayout$OnItemClickListener definitionClickListener = new DefinitionSelectListener(this);
  DanmuOperatorHelper$IDanmuListener danmuListener = new PlaybackDanmuListener(this);
  AdapterView.OnItemClickListener episodeClickListener = new SectionItemClickListener(this);

  /**
   * Both shorter constructors chain here, so initialize runs exactly once per instance after
   * FrameLayout is set up.
   */
  public MediaControllerView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    initialize(paramContext);
  }

  public MediaControllerView(Context paramContext)
  {
    this(paramContext, null);
  }

  public MediaControllerView(Context paramContext, AttributeSet paramAttributeSet)
  {
    this(paramContext, paramAttributeSet, 0);
  }

  @Override
  public void setListener(MediaControllerListener paramPlaybackListener)
  {
    this.listener = paramPlaybackListener;
  }

  /**
   * Puts the controls into state 1 once media is ready: hides the error panel, enables play/pause
   * and seek, fills the total time, sets up the definition label and list and the danmu toggle,
   * refreshes the next button and title width, and restores the saved danmu setting before
   * reporting the start.
   */
  @Override
  public void showControls()
  {
    if (QLog.isColorLevel())
      QLog.d("MediaControllerView", QLog.CLR, "media controller view start init media");
    this.lastActionTime = SystemClock.elapsedRealtime();
    if (this.errorPanel != null)
      this.errorPanel.setVisibility(View.GONE);
    this.playState = 1;
    this.playPauseButton.setEnabled(true);
    this.playPauseButton.setImageResource(R.drawable.vip_comic_media_play_pause);
    this.progressBar.setEnabled(true);
    if (!this.compactMode)
    {
      // Formats milliseconds as mm:ss; e.g. 125000 ms is 125 s, giving 2 minutes and 5 seconds,
      // shown as 02:05. Minutes are not wrapped, so 75 minutes shows as 75:xx.
      long l = this.listener.getPlayPosition();
      this.totalTimeView.setText(String.format("%02d:%02d", new Object[] { Long.valueOf(l / 1000L / 60L), Long.valueOf(l / 1000L % 60L) }));
    }
    VideoUiInfo localVideoUiInfo = this.listener.getVideoInfo();
    // Clarify index 3 is the same test isSectionDownloaded uses; for such a section the definition
    // label is hidden instead of filled.
    if (this.listener.getClarifyIndex(localVideoUiInfo.sectionId) == 3)
    {
      this.definitionLabel.setVisibility(View.GONE);
    }
    else
    {
      if (!this.compactMode)
        this.definitionLabel.setVisibility(View.VISIBLE);
      // Shows the first two characters of the selected definition's label, so a non-empty label
      // must be at least two characters long; otherwise the fixed default text is used.
      if ((this.listener.getVideoInfo() != null) && (this.listener.getVideoInfo().selectedDefn != null) && (!TextUtils.isEmpty(localVideoUiInfo.selectedDefn.label)))
        this.definitionLabel.setText(localVideoUiInfo.selectedDefn.label.substring(0, 2));
      else
        this.definitionLabel.setText("标清");
    }
    this.progressBar.setEnabled(true);
    // 0 and 8 are View.VISIBLE and View.GONE: the danmu toggle appears only for vip videos outside
    // compact mode.
    this.danmuToggleButton.setVisibility((this.listener.getVideoInfo().vip) && (!this.compactMode) ? 0 : 8);
    this.definitionList.setDefnList(this.listener.getVideoInfo().definitions, this.listener.getVideoInfo().selectedDefn);
    this.listener.getActivity().uploadProgressQuietly();
    refreshButtonStates();
    updateTitleWidth();
    if (this.pluginRuntime != null)
    {
      // Mode 4 is Context.MODE_MULTI_PROCESS. A missing key reads as 1, so danmu starts on for vip
      // videos until saveDanmuToggle has stored 2.
      int i = this.pluginRuntime.getApplication().getSharedPreferences(VipComicConst.getAccountFileName(), 4).getInt("media_danmu_toggle_config", 1);
      if ((this.listener.getVideoInfo().vip) && (i == 1))
        setDanmuToggle(1);
      VipComicReportUtils.report(this.pluginRuntime, "3003", "2", "40005", localVideoUiInfo.comicId, VipComicHelper.sourceId, VipComicHelper.channelId, VipComicHelper.entryId, VipComicHelper.moduleId, VipComicHelper.positionId, "", new String[] { localVideoUiInfo.sectionId });
    }
    // While the gesture guide overlay is visible, onPlayFinished immediately moves playback to
    // state 2 and calls listener.onControlsToggle(false).
    if (isGestureGuideShown())
      onPlayFinished();
  }

  /**
   * Cancels any running timer before creating a new one, so at most one ProgressTimerTask runs; it
   * fires at once and then every 1000 ms. Without a listener the old timer is stopped and none
   * replaces it.
   */
  public void startProgressTimer()
  {
    if (this.progressTimer != null)
    {
      this.progressTimer.cancel();
      this.progressTimer = null;
    }
    if (this.listener != null)
    {
      this.progressTimer = new Timer();
      this.progressTimer.schedule(new ProgressTimerTask(this), 0L, 1000L);
    }
  }

  /**
   * Moves to state 4: clears and disables the seek bar, stops the progress timer, zeroes both time
   * labels, shows the start icon and stops the loading animation.
   */
  @Override
  public void hideControls()
  {
    if (this.progressBar != null)
    {
      this.progressBar.setEnabled(false);
      this.progressBar.setProgress(0);
      this.progressBar.setSecondaryProgress(0);
    }
    if (this.progressTimer != null)
    {
      this.progressTimer.cancel();
      this.progressTimer = null;
    }
    this.playState = 4;
    this.totalTimeView.setText("00:00");
    this.currentTimeView.setText("00:00");
    this.playPauseButton.setImageResource(R.drawable.vip_comic_media_play_start);
    // Removing message 2 and sending it again after autoHideControls guarantees a hide 5 s later
    // even when the bars were already visible and autoHideControls did nothing.
    this.uiHandler.removeMessages(2);
    autoHideControls();
    resume();
    this.uiHandler.sendEmptyMessageDelayed(2, 5000L);
  }

  /**
   * Stores the comic name, then looks for the section whose id equals the listener's current
   * sectionId; the first match refreshes the title and episode labels. With no match only the name
   * changes, and a null comic changes nothing.
   */
  @Override
  public void setComic(Comic paramComic)
  {
    if (paramComic != null)
    {
      this.comicName = paramComic.comicName;
      String str = this.listener.getVideoInfo().sectionId;
      int j = paramComic.sectionList.size();
      for (int i = 0; i < j; i++)
      {
        ComicSection localComicSection = paramComic.sectionList.get(i);
        if (str.equals(localComicSection.sectionId))
        {
          updateSectionInfo(localComicSection);
          return;
        }
      }
    }
  }

  /**
   * Shows the error panel, inflating it the first time, and forces both bars visible with
   * controlsVisible set, while hiding the danmu toggle, disabling seeking and the definition
   * label, and stopping the loading animation.
   */
  @Override
  public void release()
  {
    if (this.errorPanel == null)
      this.errorPanel = ((LinearLayout)this.bottomPanelStub.inflate());
    this.errorPanel.setVisibility(View.VISIBLE);
    this.topBar.setVisibility(View.VISIBLE);
    this.bottomBar.setVisibility(View.VISIBLE);
    this.controlsVisible = true;
    this.danmuToggleButton.setVisibility(View.GONE);
    this.progressBar.setEnabled(false);
    this.definitionLabel.setEnabled(false);
    resume();
    updateTitleWidth();
  }

  @Override
  public void setContext(Context paramContext)
  {
    this.context = paramContext;
  }

  @Override
  public void setVideoPlayer(IVideoPlayer paramVideoPlayer)
  {
    this.videoPlayer = paramVideoPlayer;
  }

  @Override
  public void setUiController(VipComicMediaUiController paramVipComicMediaUiController)
  {
    this.uiController = paramVipComicMediaUiController;
  }

  /**
   * Passes the value to the loading view as its buffering type and starts its animation; resume is
   * the matching stop.
   */
  @Override
  public void setProgress(int paramInt)
  {
    if (this.loadingView != null)
    {
      this.loadingView.setBufferingType(paramInt);
      this.loadingView.startLoading();
    }
  }

  @Override
  public void resume()
  {
    if (this.loadingView != null)
      this.loadingView.stopLoading();
  }

  /**
   * Updates the download UI from a state code: 1 shows the download action enabled, 2 and 3 show
   * the downloaded icon with the button disabled and an in-progress or done label. A non-null
   * section applies only when both its comicId and sectionId match the playing video; null always
   * applies.
   */
  @Override
  public void setSection(int paramInt, ComicSection paramComicSection)
  {
    String str1 = this.listener.getVideoInfo().sectionId;
    String str2 = this.listener.getVideoInfo().comicId;
    // Download controls exist only after showVolumePanel, so before that only the state-3 part
    // below can take effect.
    if (this.downloadButton != null)
    {
      if (paramInt == 1)
      {
        if ((paramComicSection == null) || ((paramComicSection.comicId.equals(str2)) && (paramComicSection.sectionId.equals(str1))))
        {
          this.downloadIcon.setImageResource(R.drawable.download);
          this.downloadLabel.setText("下载");
          this.downloadButton.setEnabled(true);
        }
      }
      else if (((paramInt == 2) || (paramInt == 3)) && ((paramComicSection == null) || ((paramComicSection.comicId.equals(str2)) && (paramComicSection.sectionId.equals(str1)))))
      {
        this.downloadIcon.setImageResource(R.drawable.downloaded);
        this.downloadButton.setEnabled(false);
        this.downloadLabel.setText(paramInt == 2 ? "下载中" : "已下载");
      }
    }
    // State 3 also shows the downloaded label when the section matches, and redraws the episode
    // list whether or not it matches, so rows can show the new download state.
    if (paramInt == 3)
    {
      if ((paramComicSection == null) || ((paramComicSection.comicId.equals(str2)) && (paramComicSection.sectionId.equals(str1))))
        this.downloadedLabel.setVisibility(View.VISIBLE);
      if ((this.episodeListView != null) && (this.episodeListView.getAdapter() != null))
        ((BaseAdapter)this.episodeListView.getAdapter()).notifyDataSetChanged();
    }
  }

  /**
   * Only asks the episode list's adapter, when one has been set, to redraw its rows.
   */
  @Override
  public void showLoading()
  {
    if ((this.episodeListView != null) && (this.episodeListView.getAdapter() != null))
      ((BaseAdapter)this.episodeListView.getAdapter()).notifyDataSetChanged();
  }

  /**
   * Asks for confirmation before playing on a non-Wi-Fi network when the activity is alive and the
   * section's clarify index is not 3. The negative button goes to CancelDialogListener and the
   * positive one hands the given listener to PlayConfirmDialogListener. Playback in state 1 moves
   * to state 2 while the dialog is open.
   */
  @Override
  public void setOnPlayConfirmedListener(VipComicMediaUiController$OnPlayConfirmedListener paramOnPlayConfirmedListener)
  {
    VipComicMediaPlayActivity localVipComicMediaPlayActivity;
    if (this.listener == null)
      localVipComicMediaPlayActivity = null;
    else
      localVipComicMediaPlayActivity = this.listener.getActivity();
    if ((localVipComicMediaPlayActivity != null) && (!localVipComicMediaPlayActivity.isFinishing()) && (this.listener != null) && (this.listener.getClarifyIndex(this.listener.getVideoInfo().sectionId) != 3))
    {
      String str = getResources().getString(R.string.media_nonwifi_msg);
      DialogUtil.createCustomDialog(this.context, 230).setTitle("播放提示").setMessage(str).setNegativeButton("算了", new CancelDialogListener(this)).setPositiveButton("继续播放", new PlayConfirmDialogListener(this, paramOnPlayConfirmedListener)).show();
      if ((this.playPauseButton != null) && (this.playState == 1))
        onPlayFinished();
    }
  }

  /**
   * Enters state 1: resets lastActionTime, calls listener.onControlsToggle(true) and shows the
   * pause icon. The play button and the end of a seek drag both call it.
   */
  @Override
  public void hideLoading()
  {
    this.lastActionTime = SystemClock.elapsedRealtime();
    this.listener.onControlsToggle(true);
    this.playState = 1;
    this.playPauseButton.setImageResource(R.drawable.vip_comic_media_play_pause);
  }

  /**
   * Enters state 2 with listener.onControlsToggle(false) and the start icon; called wherever
   * playback must stop for a dialog, overlay, button or external jump.
   */
  @Override
  public void onPlayFinished()
  {
    this.listener.onControlsToggle(false);
    this.playState = 2;
    this.playPauseButton.setImageResource(R.drawable.vip_comic_media_play_start);
  }

  /**
   * Enables next only when another episode exists. Online that is enough; offline the next index
   * must be in range and its section must pass isSectionDownloaded, e.g. offline at index 4 of 6
   * sections, section 5 must report clarify index 3.
   */
  @Override
  public void refreshButtonStates()
  {
    this.definitionLabel.setEnabled(true);
    if (this.listener.isNetworkAvailable())
    {
      EpisodeUiInfo localEpisodeUiInfo = this.listener.getEpisodeInfo();
      if ((localEpisodeUiInfo != null) && (localEpisodeUiInfo.sections != null) && (!localEpisodeUiInfo.isLastEpisode()))
      {
        this.nextButton.setEnabled(true);
        return;
      }
    }
    else
    {
      EpisodeUiInfo localEpisodeUiInfo = this.listener.getEpisodeInfo();
      // without this condition the next episode is only playable when already downloaded
      if ((localEpisodeUiInfo != null) && (localEpisodeUiInfo.sections != null) && (!localEpisodeUiInfo.isLastEpisode()) && (localEpisodeUiInfo.index + 1 >= 0) && (localEpisodeUiInfo.index + 1 < localEpisodeUiInfo.sections.size()) && (isSectionDownloaded(localEpisodeUiInfo.sections.get(localEpisodeUiInfo.index + 1))))
      {
        this.nextButton.setEnabled(true);
        return;
      }
    }
    // Reached whenever neither branch returned early, including a null episode info or section
    // list.
    this.nextButton.setEnabled(false);
  }

  /**
   * With true, re-enables the download action only when the current clarify index is 1. With
   * false, applies setSection for that index with a null section, then forces the downloaded icon
   * and a disabled button whatever the index was.
   */
  @Override
  public void onError(boolean paramBoolean)
  {
    if (this.downloadButton != null)
    {
      int i = this.listener.getClarifyIndex(this.listener.getVideoInfo().sectionId);
      if (paramBoolean)
      {
        if (i == 1)
        {
          this.downloadIcon.setImageResource(R.drawable.download);
          this.downloadButton.setEnabled(true);
        }
      }
      else
      {
        setSection(i, null);
        this.downloadIcon.setImageResource(R.drawable.downloaded);
        this.downloadButton.setEnabled(false);
      }
    }
  }

  /**
   * Returns the playState code unchanged.
   */
  @Override
  public int getSectionIndex()
  {
    return this.playState;
  }

  /**
   * Sets playState directly without touching any view.
   */
  public void setCurVideoPlayState(int paramInt)
  {
    this.playState = paramInt;
  }

  @Override
  public void setConfirmedMobileNetPlay(boolean paramBoolean)
  {
    this.mobileNetConfirmed = paramBoolean;
  }

  @Override
  public boolean isConfirmedMobileNetPlay()
  {
    return this.mobileNetConfirmed;
  }

  /**
   * True once playback has been set up, that is once playState has left its starting value 3.
   */
  public boolean isVideoInitialized()
  {
    return this.playState != 3;
  }

  /**
   * Returns mobileNetConfirmed, the same flag isConfirmedMobileNetPlay returns.
   */
  @Override
  public boolean isFullScreen()
  {
    return this.mobileNetConfirmed;
  }

  /**
   * Advances to the next episode: bumps the index, tells the listener the chosen section, copies
   * its sectionId and cloudUrl into the video info, redraws the list, restarts playback and
   * refreshes the labels. Returns true on a switch and false when there is no listener, episode
   * info, section list or later episode.
   */
  @Override
  public boolean isLoading()
  {
    if ((this.listener != null) && (this.listener.getEpisodeInfo() != null) && (this.listener.getEpisodeInfo().sections != null) && (!this.listener.getEpisodeInfo().isLastEpisode()))
    {
      EpisodeUiInfo localEpisodeUiInfo = this.listener.getEpisodeInfo();
      if ((localEpisodeUiInfo.sections != null) && (localEpisodeUiInfo.index + 1 < localEpisodeUiInfo.sections.size()))
      {
        // Writes the new index into the EpisodeUiInfo returned by the listener; e.g. index 2 of 5
        // sections becomes 3 and section 3 is played.
        localEpisodeUiInfo.index = (1 + localEpisodeUiInfo.index);
        ComicSection localComicSection = localEpisodeUiInfo.sections.get(localEpisodeUiInfo.index);
        this.listener.onEpisodeSelected(localComicSection);
        if (this.listener.getVideoInfo() != null)
        {
          // The rest of this class looks sections up through sectionId.
          this.listener.getVideoInfo().sectionId = localComicSection.sectionId;
          this.listener.getVideoInfo().cloudUrl = localComicSection.cloudUrl;
          if ((this.episodeListView != null) && (this.episodeListView.getAdapter() != null))
            ((BaseAdapter)this.episodeListView.getAdapter()).notifyDataSetChanged();
        }
        // Code 0 and a null third argument are what every onVideoReady call in this class passes
        // when starting a section.
        this.listener.onVideoReady(0, this.listener.getVideoInfo(), null);
        updateSectionInfo(localComicSection);
        return true;
      }
    }
    return false;
  }

  /**
   * Null counts as not downloaded; otherwise the listener's clarify index for that sectionId must
   * equal 3.
   */
  public boolean isSectionDownloaded(ComicSection paramComicSection)
  {
    return (paramComicSection != null) && (this.listener.getClarifyIndex(paramComicSection.sectionId) == 3);
  }

  /**
   * Stores 1 for on and 2 for off under the key showControls reads back; commit writes
   * synchronously on the calling thread.
   */
  private void saveDanmuToggle()
  {
    SharedPreferences localSharedPreferences = this.pluginRuntime.getApplication().getSharedPreferences(VipComicConst.getAccountFileName(), 4);
    int i = this.danmuEnabled ? 1 : 2;
    localSharedPreferences.edit().putInt("media_danmu_toggle_config", i).commit();
  }

  /**
   * Writes the stored comic name and an episode label built from sectionIndex, shows the
   * downloaded label only for downloaded sections outside compact mode, and passes the sectionId
   * to the guide bar.
   */
  private void updateSectionInfo(ComicSection paramComicSection)
  {
    this.comicNameView.setText(this.comicName);
    this.sectionIndexView.setText("第" + paramComicSection.sectionIndex + "集");
    if (!this.compactMode)
    {
      this.sectionIndexView.setVisibility(View.VISIBLE);
      if (isSectionDownloaded(paramComicSection))
        this.downloadedLabel.setVisibility(View.VISIBLE);
      else
        this.downloadedLabel.setVisibility(View.GONE);
    }
    this.guideBar.setSectionId(paramComicSection.sectionId);
  }

  /**
   * Caps the comic name width at the longer screen side minus 450 dp when the danmu toggle is
   * visible, else minus 290 dp. E.g. a 1920 px long side at density 3 gives 1920 - 1350 = 570 px
   * with the toggle and 1920 - 870 = 1050 px without.
   */
  private void updateTitleWidth()
  {
    int j = this.danmuToggleButton.getVisibility() == View.VISIBLE ? 1 : 0;
    DisplayMetrics localDisplayMetrics = this.context.getResources().getDisplayMetrics();
    int k = (int)(Math.max(localDisplayMetrics.widthPixels, localDisplayMetrics.heightPixels) - (j != 0 ? 450 : 290) * localDisplayMetrics.density);
    this.comicNameView.setMaxWidth(k);
  }

  /**
   * Order matters: bindViews needs pluginRuntime for the guide bar, and the danmu helper takes
   * danmuListener, which field initializers have already set before this constructor body runs.
   */
  private void initialize(Context paramContext)
  {
    this.pluginRuntime = VipComicPluginManager.getInstance().getRuntime();
    this.gestureDetector = new GestureDetector(paramContext, new MediaControllerGestureListener(this));
    this.gestureEnabled = true;
    this.danmuHelper = DanmuOperatorHelper.create(paramContext, this.danmuListener);
    bindViews(paramContext);
    loadAnimations(paramContext);
    this.volumeAdjustCount = 0;
    this.brightnessAdjustCount = 0;
    this.seekCount = 0;
    this.pauseCount = 0;
    this.danmuCount = 0;
  }

  /**
   * Sends one report with the section and the five interaction counters, then cancels the timer,
   * releases the player, cancels the loading view's timer and detaches the danmu helper, nulling
   * each so a second call skips them. Without a listener only the teardown runs.
   */
  public void destroy()
  {
    if (this.listener != null)
    {
      VideoUiInfo localVideoUiInfo = this.listener.getVideoInfo();
      VipComicReportUtils.report(this.pluginRuntime, "3003", "2", "40079", localVideoUiInfo.comicId, new String[] { localVideoUiInfo.sectionId, String.valueOf(this.volumeAdjustCount), String.valueOf(this.brightnessAdjustCount), String.valueOf(this.seekCount), String.valueOf(this.pauseCount), String.valueOf(this.danmuCount) });
    }
    if (this.progressTimer != null)
    {
      this.progressTimer.cancel();
      this.progressTimer = null;
    }
    if (this.videoPlayer != null)
    {
      this.videoPlayer.release(true);
      this.videoPlayer = null;
    }
    if (this.loadingView != null)
    {
      this.loadingView.cancelTimer();
      this.loadingView = null;
    }
    if (this.danmuHelper != null)
    {
      this.danmuHelper.detach();
      this.danmuHelper = null;
    }
  }

  /**
   * Shows the full control set and switches bar heights, seek bubble margin, play button width,
   * seek bar height and thumb to their full-size dimensions before clearing compactMode. The
   * downloaded label, danmu buttons and unlock button appear only when their conditions hold.
   */
  public void enterFullscreen()
  {
    this.titleView.setText(R.string.button_back);
    this.comicNameView.setVisibility(View.VISIBLE);
    this.sectionIndexView.setVisibility(View.VISIBLE);
    if ((this.listener != null) && (this.listener.getVideoInfo() != null) && (this.listener.getClarifyIndex(this.listener.getVideoInfo().sectionId) == 3))
      this.downloadedLabel.setVisibility(View.VISIBLE);
    if ((this.listener != null) && (this.listener.getVideoInfo() != null) && (this.listener.getVideoInfo().vip))
    {
      this.danmuToggleButton.setVisibility(View.VISIBLE);
      this.danmuSettingsButton.setVisibility(View.VISIBLE);
    }
    if (this.locked)
      this.unlockButton.setVisibility(View.VISIBLE);
    this.lockButton.setVisibility(View.VISIBLE);
    this.nextButton.setVisibility(View.VISIBLE);
    this.definitionLabel.setVisibility(View.VISIBLE);
    this.episodeLabel.setVisibility(View.VISIBLE);
    this.openComicButton.setVisibility(View.VISIBLE);
    this.guideBar.setFullScreenStates(true);
    this.currentTimeView.setVisibility(View.VISIBLE);
    if (this.listener != null)
    {
      // Fills the total time the same way showControls does, mm:ss from the listener's
      // milliseconds.
      long l = this.listener.getPlayPosition();
      this.totalTimeView.setText(String.format("%02d:%02d", new Object[] { Long.valueOf(l / 1000L / 60L), Long.valueOf(l / 1000L % 60L) }));
    }
    this.restoreButton.setVisibility(View.GONE);
    FrameLayout.LayoutParams localLayoutParams1 = (FrameLayout.LayoutParams)this.topBar.getLayoutParams();
    localLayoutParams1.height = getResources().getDimensionPixelOffset(R.dimen.media_top_bar_height_full);
    this.topBar.setLayoutParams(localLayoutParams1);
    FrameLayout.LayoutParams localLayoutParams2 = (FrameLayout.LayoutParams)this.bottomBar.getLayoutParams();
    localLayoutParams2.height = getResources().getDimensionPixelOffset(R.dimen.media_bottom_bar_height_full);
    this.bottomBar.setLayoutParams(localLayoutParams2);
    FrameLayout.LayoutParams localLayoutParams3 = (FrameLayout.LayoutParams)this.seekTimeBubble.getLayoutParams();
    localLayoutParams3.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.media_seek_bubble_margin_full);
    this.seekTimeBubble.setLayoutParams(localLayoutParams3);
    LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams)this.playPauseButton.getLayoutParams();
    localLayoutParams.width = getResources().getDimensionPixelOffset(R.dimen.media_play_button_width_full);
    this.playPauseButton.setLayoutParams(localLayoutParams);
    setProgressBarHeight(this.progressBar, getResources().getDimensionPixelOffset(R.dimen.media_progress_height_full));
    this.progressBar.setThumb(getResources().getDrawable(R.drawable.media_control_progress_selector));
    this.compactMode = false;
  }

  /**
   * Closes any open side panel first, since their trigger buttons are about to be hidden, then
   * hides the full-size-only controls, applies the compact dimensions and mini thumb, and sets
   * compactMode last.
   */
  public void enterCompactMode()
  {
    if (this.volumePanelShown)
      hideVolumePanel();
    if (this.definitionPanelShown)
      hideDefinitionList();
    if (this.episodeListShown)
      hideEpisodeList();
    this.titleView.setText("");
    this.comicNameView.setVisibility(View.GONE);
    this.sectionIndexView.setVisibility(View.GONE);
    this.downloadedLabel.setVisibility(View.GONE);
    this.danmuToggleButton.setVisibility(View.GONE);
    this.danmuSettingsButton.setVisibility(View.GONE);
    this.unlockButton.setVisibility(View.GONE);
    this.lockButton.setVisibility(View.GONE);
    this.nextButton.setVisibility(View.GONE);
    this.definitionLabel.setVisibility(View.GONE);
    this.episodeLabel.setVisibility(View.GONE);
    this.openComicButton.setVisibility(View.GONE);
    this.guideBar.setFullScreenStates(false);
    this.hintIcon.setVisibility(View.GONE);
    this.msgBar.setVisibility(View.GONE);
    this.currentTimeView.setVisibility(View.GONE);
    this.restoreButton.setVisibility(View.VISIBLE);
    FrameLayout.LayoutParams localLayoutParams1 = (FrameLayout.LayoutParams)this.topBar.getLayoutParams();
    localLayoutParams1.height = getResources().getDimensionPixelOffset(R.dimen.media_top_bar_height_compact);
    this.topBar.setLayoutParams(localLayoutParams1);
    FrameLayout.LayoutParams localLayoutParams2 = (FrameLayout.LayoutParams)this.bottomBar.getLayoutParams();
    localLayoutParams2.height = getResources().getDimensionPixelOffset(R.dimen.media_bottom_bar_height_compact);
    this.bottomBar.setLayoutParams(localLayoutParams2);
    FrameLayout.LayoutParams localLayoutParams3 = (FrameLayout.LayoutParams)this.seekTimeBubble.getLayoutParams();
    localLayoutParams3.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.media_seek_bubble_margin_compact);
    this.seekTimeBubble.setLayoutParams(localLayoutParams3);
    LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams)this.playPauseButton.getLayoutParams();
    localLayoutParams.width = getResources().getDimensionPixelOffset(R.dimen.media_play_button_width_compact);
    this.playPauseButton.setLayoutParams(localLayoutParams);
    setProgressBarHeight(this.progressBar, getResources().getDimensionPixelOffset(R.dimen.media_progress_height_compact));
    this.progressBar.setThumb(getResources().getDrawable(R.drawable.media_control_progress_mini_selector));
    this.compactMode = true;
  }

  // ProgressBar offers no public setter for the track height, so the private field is set by reflection
  private void setProgressBarHeight(SeekBar paramSeekBar, int paramInt)
  {
    if (paramSeekBar != null)
    {
      try
      {
        Field localField = ProgressBar.class.getDeclaredField("mMaxHeight");
        localField.setAccessible(true);
        localField.set(paramSeekBar, Integer.valueOf(paramInt));
      }
      catch (NoSuchFieldException localNoSuchFieldException)
      {
        // On either failure the stack trace is printed and the height stays as it was, but
        // requestLayout still runs.
        localNoSuchFieldException.printStackTrace();
      }
      catch (IllegalAccessException localIllegalAccessException)
      {
        localIllegalAccessException.printStackTrace();
      }
      paramSeekBar.requestLayout();
    }
  }

  /**
   * Inflates the layout once, looks up every always-present control and wires click and seek
   * listeners. Play/pause, next, the definition label and the seek bar start disabled until
   * showControls enables them; danmu settings, unlock and the hint icon start hidden.
   */
  private void bindViews(Context paramContext)
  {
    if (this.rootView == null)
      this.rootView = LayoutInflater.from(paramContext).inflate(R.layout.vip_comic_media_controller_view, this);
    this.titleView = ((TextView)this.rootView.findViewById(R.id.back));
    this.titleView.setOnClickListener(this);
    this.comicNameView = ((TextView)this.rootView.findViewById(R.id.media_title));
    this.sectionIndexView = ((TextView)this.rootView.findViewById(R.id.media_episode));
    this.downloadedLabel = ((TextView)this.rootView.findViewById(R.id.download_status));
    this.danmuToggleButton = ((ImageView)this.rootView.findViewById(R.id.barrage));
    this.danmuToggleButton.setOnClickListener(this);
    this.volumeButton = ((ImageView)this.rootView.findViewById(R.id.control_more));
    this.volumeButton.setOnClickListener(this);
    this.danmuSettingsButton = ((ImageView)this.rootView.findViewById(R.id.edit_danmu_btn));
    this.danmuSettingsButton.setOnClickListener(this);
    this.danmuSettingsButton.setVisibility(View.GONE);
    this.unlockButton = ((ImageView)this.rootView.findViewById(R.id.unlock));
    this.unlockButton.setOnClickListener(this);
    this.unlockButton.setVisibility(View.GONE);
    this.lockButton = ((ImageView)this.rootView.findViewById(R.id.lock));
    this.lockButton.setOnClickListener(this);
    this.topBar = ((RelativeLayout)this.rootView.findViewById(R.id.top_control_container));
    this.bottomBar = ((LinearLayout)this.rootView.findViewById(R.id.bottom_control_container));
    this.volumePanelStub = ((ViewStub)this.rootView.findViewById(R.id.control_panel_stub));
    this.episodePanelStub = ((ViewStub)this.rootView.findViewById(R.id.episode_panel_stub));
    this.playPauseButton = ((ImageView)this.rootView.findViewById(R.id.play_start_pause_btn));
    this.playPauseButton.setEnabled(false);
    this.playPauseButton.setOnClickListener(this);
    this.nextButton = ((ImageView)this.rootView.findViewById(R.id.play_next_btn));
    this.nextButton.setEnabled(false);
    this.nextButton.setOnClickListener(this);
    this.totalTimeView = ((TextView)this.rootView.findViewById(R.id.total_play_time));
    this.currentTimeView = ((TextView)this.rootView.findViewById(R.id.cur_play_time));
    this.definitionLabel = ((TextView)this.rootView.findViewById(R.id.cur_clarity));
    this.definitionLabel.setEnabled(false);
    this.definitionLabel.setOnClickListener(this);
    this.progressBar = ((SeekBar)this.rootView.findViewById(R.id.play_seek_bar));
    this.progressBar.setEnabled(false);
    this.progressBar.setOnSeekBarChangeListener(this.progressSeekListener);
    this.episodeLabel = ((TextView)this.rootView.findViewById(R.id.episode));
    this.episodeLabel.setOnClickListener(this);
    this.openComicButton = ((ImageView)this.rootView.findViewById(R.id.goto_conversation_btn));
    this.openComicButton.setOnClickListener(this);
    this.openComicButton.setBackgroundResource(R.drawable.vip_comic_msg_white_bg);
    this.hintIcon = ((ImageView)this.rootView.findViewById(R.id.msg_red_dot));
    this.hintIcon.setVisibility(View.GONE);
    this.definitionList = ((DefnListLayout)this.rootView.findViewById(R.id.defn_list_layout));
    this.definitionList.setOnItemClickListener(this.definitionClickListener);
    this.bottomPanelStub = ((ViewStub)this.rootView.findViewById(R.id.no_network_loading_stub));
    this.loadingView = ((MediaLoadingView)this.rootView.findViewById(R.id.media_loading_view));
    // From here lookups go through this view instead of rootView; both reach the same tree because
    // the layout was inflated into this view.
    this.msgBar = ((VipComicAIOMsgBar)findViewById(R.id.aio_msg_bar));
    this.toastView = findViewById(R.id.scroll_center_tips);
    this.hintImage = ((ImageView)findViewById(R.id.scroll_center_icon));
    this.hintText = ((TextView)findViewById(R.id.scroll_center_text));
    this.seekTimeBubble = ((TextView)findViewById(R.id.bottom_tips));
    this.seekMarker = ((ImageView)findViewById(R.id.play_seek_bar_pos));
    this.restoreButton = ((ImageView)findViewById(R.id.fullscreen));
    this.restoreButton.setOnClickListener(this);
    this.guideBar = ((VipComicPlayerGuideBar)findViewById(R.id.goto_app_guide));
    this.guideBar.setFullScreenStates(false);
    // The guide bar needs an Activity; any other context leaves it without one and only logs an
    // error.
    if ((paramContext instanceof Activity))
    {
      this.guideBar.setActivity((Activity)paramContext, this.pluginRuntime);
      return;
    }
    QLog.e("MediaControllerView", QLog.USR, "initView context not activity");
  }

  private void loadAnimations(Context paramContext)
  {
    this.hideTopBarAnim = AnimationUtils.loadAnimation(paramContext, R.anim.top_slide_out);
    this.hideTopBarAnim.setAnimationListener(this.animationListener);
    this.showTopBarAnim = AnimationUtils.loadAnimation(paramContext, R.anim.top_slide_in);
    this.showTopBarAnim.setAnimationListener(this.animationListener);
    this.hideBottomBarAnim = AnimationUtils.loadAnimation(paramContext, R.anim.bottom_slide_out);
    this.showBottomBarAnim = AnimationUtils.loadAnimation(paramContext, R.anim.bottom_slide_in);
    this.showPanelAnim = AnimationUtils.loadAnimation(paramContext, R.anim.right_slide_in);
    this.hidePanelAnim = AnimationUtils.loadAnimation(paramContext, R.anim.right_slide_out);
    // Scales 1.0 to 1.5 about the view's centre (type 1 is Animation.RELATIVE_TO_SELF, 0.5 is half
    // its size) in 100 ms; fillAfter keeps the enlarged size until the shrink animation runs.
    this.seekMarkerEnlargeAnim = new ScaleAnimation(1.0F, 1.5F, 1.0F, 1.5F, 1, 0.5F, 1, 0.5F);
    this.seekMarkerEnlargeAnim.setDuration(100L);
    this.seekMarkerEnlargeAnim.setFillAfter(true);
    this.seekMarkerShrinkAnim = new ScaleAnimation(1.5F, 1.0F, 1.5F, 1.0F, 1, 0.5F, 1, 0.5F);
    this.seekMarkerShrinkAnim.setDuration(100L);
    this.seekMarkerShrinkAnim.setFillAfter(true);
  }

  /**
   * Passes the comic id straight to the guide bar; nothing is kept here.
   */
  public void setComicId(String paramString)
  {
    this.guideBar.setComicId(paramString);
  }

  public void cancelPendingUpdate()
  {
    this.guideBar.cancelPendingUpdate();
  }

  /**
   * Outside compact mode, shows the one-time gesture guide if the account's preferences do not yet
   * record it, inflating it from its stub with a hiding click listener on first use. The flag is
   * committed at once, so the guide shows once per account file, and playback in state 1 moves to
   * state 2 behind it.
   */
  @Override
  public void onHostPause()
  {
    if (!this.compactMode)
    {
      SharedPreferences localSharedPreferences = this.pluginRuntime.getApplication().getSharedPreferences(VipComicConst.getAccountFileName(), 4);
      if (!localSharedPreferences.getBoolean("COMIC_PLAYER_GESTURE_GUIDE_SHOWN", false))
      {
        if (this.gestureGuideView == null)
        {
          this.gestureGuideView = ((ViewStub)findViewById(R.id.cover)).inflate();
          this.gestureGuideView.setBackgroundResource(R.drawable.vip_comic_cover_player);
          this.gestureGuideView.setOnClickListener(new HideOnClickListener(this));
        }
        this.gestureGuideView.setVisibility(View.VISIBLE);
        localSharedPreferences.edit().putBoolean("COMIC_PLAYER_GESTURE_GUIDE_SHOWN", true).commit();
        if (this.playState == 1)
          onPlayFinished();
      }
    }
  }

  /**
   * False until the overlay has been inflated.
   */
  private boolean isGestureGuideShown()
  {
    return (this.gestureGuideView != null) && (this.gestureGuideView.getVisibility() == View.VISIBLE);
  }

  /**
   * Tap behaviour: visible bars are hidden at once through message 2 and hidden ones are shown
   * with a 5-second auto-hide. Does nothing while toggleSuppressed is set.
   */
  private void toggleControls()
  {
    if (!this.toggleSuppressed)
    {
      if (this.controlsVisible)
        scheduleMessage(2, 0L);
      else
        autoHideControls();
    }
  }

  /**
   * Handles message 2. The danmu settings and unlock buttons are always hidden, but the bars are
   * only animated out when unlocked, because setLockState(true) has already hidden them.
   */
  private void hideControlsNow()
  {
    if (this.controlsVisible)
    {
      this.controlsVisible = false;
      this.danmuSettingsButton.setVisibility(View.GONE);
      this.unlockButton.setVisibility(View.GONE);
      if (!this.locked)
        hideTopBottomBars(true);
    }
  }

  /**
   * Hides both bars, animating them when asked; the bottom bar only with a listener, as in
   * showTopBottomBars. Stops the progress timer and adds window flag 1024 (FLAG_FULLSCREEN); the
   * context must be an Activity for the cast.
   */
  private void hideTopBottomBars(boolean paramBoolean)
  {
    this.topBar.setVisibility(View.GONE);
    if (paramBoolean)
      this.topBar.startAnimation(this.hideTopBarAnim);
    if (this.listener != null)
    {
      this.bottomBar.setVisibility(View.GONE);
      if (paramBoolean)
        this.bottomBar.startAnimation(this.hideBottomBarAnim);
    }
    if (this.progressTimer != null)
    {
      this.progressTimer.cancel();
      this.progressTimer = null;
    }
    ((Activity)getContext()).getWindow().addFlags(1024);
  }

  private void autoHideControls()
  {
    showControls(5000L);
  }

  /**
   * Acts only when hidden: shows danmu settings for vip videos and unlock when locked (both
   * outside compact mode), the volume button only with a listener, and the bars unless locked,
   * then schedules message 2 after the given delay, replacing any earlier one.
   */
  public void showControls(long paramLong)
  {
    if (!this.controlsVisible)
    {
      this.controlsVisible = true;
      if ((!this.compactMode) && (this.listener != null) && (this.listener.getVideoInfo() != null) && (this.listener.getVideoInfo().vip))
        this.danmuSettingsButton.setVisibility(View.VISIBLE);
      if ((!this.compactMode) && (this.locked))
        this.unlockButton.setVisibility(View.VISIBLE);
      this.volumeButton.setVisibility(this.listener == null ? View.GONE : View.VISIBLE);
      if (!this.locked)
        showTopBottomBars(true);
      scheduleMessage(2, paramLong);
    }
  }

  /**
   * Mirror of hideTopBottomBars: shows the bars, restarts the one-second progress timer when a
   * listener exists, and clears FLAG_FULLSCREEN.
   */
  private void showTopBottomBars(boolean paramBoolean)
  {
    this.topBar.setVisibility(View.VISIBLE);
    if (paramBoolean)
      this.topBar.startAnimation(this.showTopBarAnim);
    if (this.listener != null)
    {
      this.bottomBar.setVisibility(View.VISIBLE);
      if (paramBoolean)
        this.bottomBar.startAnimation(this.showBottomBarAnim);
      startProgressTimer();
    }
    ((Activity)getContext()).getWindow().clearFlags(1024);
  }

  /**
   * The first call inflates the panel and binds its sliders, favorite, download and four share
   * entries; the audio manager and the maximum of stream 3 (AudioManager.STREAM_MUSIC) are read
   * only then. Every call refreshes download visibility, slider positions, download state and
   * favorite state before sliding the panel in.
   */
  private void showVolumePanel()
  {
    if (this.volumePanel == null)
    {
      this.volumePanel = ((LinearLayout)this.volumePanelStub.inflate());
      this.volumeSeekBar = ((SeekBar)this.volumePanel.findViewById(R.id.volume_seek_bar));
      this.audioManager = ((AudioManager)getContext().getSystemService("audio"));
      this.maxVolume = this.audioManager.getStreamMaxVolume(3);
      this.volumeSeekBar.setOnSeekBarChangeListener(this.volumeSeekListener);
      this.brightnessSeekBar = ((SeekBar)this.volumePanel.findViewById(R.id.light_seek_bar));
      this.brightnessSeekBar.setOnSeekBarChangeListener(this.brightnessSeekListener);
      this.favoriteButton = ((LinearLayout)this.volumePanel.findViewById(R.id.collect));
      this.favoriteButton.setOnClickListener(this);
      this.favoriteIcon = ((ImageView)this.volumePanel.findViewById(R.id.collect_img));
      this.favoriteLabel = ((TextView)this.volumePanel.findViewById(R.id.collect_txt));
      this.downloadButton = ((LinearLayout)this.volumePanel.findViewById(R.id.download));
      this.downloadButton.setOnClickListener(this);
      this.downloadIcon = ((ImageView)this.volumePanel.findViewById(R.id.download_img));
      this.downloadLabel = ((TextView)this.volumePanel.findViewById(R.id.download_txt));
      this.volumePanel_layout1 = ((LinearLayout)this.volumePanel.findViewById(R.id.share_to_friends));
      this.volumePanel_layout1.setOnClickListener(this);
      this.volumePanel_layout2 = ((LinearLayout)this.volumePanel.findViewById(R.id.share_to_qzone));
      this.volumePanel_layout2.setOnClickListener(this);
      this.volumePanel_layout3 = ((LinearLayout)this.volumePanel.findViewById(R.id.share_to_weixin));
      this.volumePanel_layout3.setOnClickListener(this);
      this.volumePanel_layout4 = ((LinearLayout)this.volumePanel.findViewById(R.id.share_to_weixin_circle));
      this.volumePanel_layout4.setOnClickListener(this);
    }
    if ((this.listener != null) && (this.listener.getVideoInfo() != null))
    {
      ComicSection localComicSection = this.uiController.getSection();
      // Download is offered only for player type 1 with a current section marked canDownload.
      if ((this.listener.getVideoInfo().playerType == 1) && (localComicSection != null) && (localComicSection.canDownload))
        this.downloadButton.setVisibility(View.VISIBLE);
      else
        this.downloadButton.setVisibility(View.GONE);
    }
    // Sliders run 0 to 1000; volume 7 of maximum 15 gives 7 * 1000 / 15 = 466 by integer division,
    // and screen brightness 128 of 255 gives 501.
    this.currentVolume = this.audioManager.getStreamVolume(3);
    this.volumeSeekBar.setProgress(this.currentVolume * 1000 / this.maxVolume);
    this.brightnessSeekBar.setProgress(VipComicUtils.getScreenBrightness(this.context) * 1000 / 255);
    // Online, the download controls follow the section's clarify index through setSection;
    // offline, onError(false) leaves the download action disabled.
    if ((this.listener != null) && (this.listener.isNetworkAvailable()))
    {
      if (this.listener != null)
        setSection(this.listener.getClarifyIndex(this.listener.getVideoInfo().sectionId), null);
    }
    else
    {
      onError(false);
    }
    if ((this.listener != null) && (this.listener.getVideoInfo() != null))
    {
      // Loads the saved collection for the current account and comic from the manager with id 8
      // and stores it on the video info when found, so the collect click can toggle it.
      ComicCollection localComicCollection = ((VipComicManager)this.pluginRuntime.getManager(8)).loadComicCollection(String.valueOf(VipComicPluginManager.getInstance().getRuntime().getLongAccountUin()), this.listener.getVideoInfo().comicId);
      if (localComicCollection != null)
        this.listener.getVideoInfo().collection = localComicCollection;
    }
    // Only the collected state is pushed here; any other opt leaves the icon and label as they
    // were.
    if ((this.listener != null) && (this.listener.getVideoInfo() != null) && (this.listener.getVideoInfo().collection != null) && (this.listener.getVideoInfo().collection.opt == 1))
      updateFavoriteButton(true);
    this.volumePanelShown = true;
    this.volumePanel.setVisibility(View.VISIBLE);
    this.volumePanel.startAnimation(this.showPanelAnim);
  }

  /**
   * Does nothing before the panel has been inflated.
   */
  private void hideVolumePanel()
  {
    if (this.volumePanel != null)
    {
      this.volumePanelShown = false;
      this.volumePanel.setVisibility(View.GONE);
      this.volumePanel.startAnimation(this.hidePanelAnim);
    }
  }

  /**
   * Inflates the episode panel once and slides it in. With section data and no adapter yet, it
   * stops the spinner and installs a SectionAdapter; with no data and no adapter it starts the
   * spinner. It then scrolls to the current section, whose 1-based sectionIndex maps to row
   * sectionIndex - 1, e.g. episode 3 to row 2.
   */
  private void showEpisodeList()
  {
    if (this.episodePanel == null)
    {
      this.episodePanel = ((RelativeLayout)this.episodePanelStub.inflate());
      this.episodeListView = ((XListView)this.episodePanel.findViewById(R.id.episode_list_view));
      this.episodeLoadingIcon = ((ImageView)this.episodePanel.findViewById(R.id.episode_loading));
    }
    this.episodeListShown = true;
    this.episodePanel.setVisibility(View.VISIBLE);
    this.episodePanel.startAnimation(this.showPanelAnim);
    if ((this.listener.getEpisodeInfo() != null) && (this.listener.getEpisodeInfo().sections != null) && (this.episodeListView.getAdapter() == null))
    {
      if (this.episodeLoadingIcon.getVisibility() == View.VISIBLE)
      {
        ((Animatable)this.episodeLoadingIcon.getDrawable()).stop();
        this.episodeLoadingIcon.setVisibility(View.GONE);
      }
      this.episodeListView.setVisibility(View.VISIBLE);
      this.episodeListView.setAdapter(new SectionAdapter(this, this.listener.getEpisodeInfo().sections));
      this.episodeListView.setOnItemClickListener(this.episodeClickListener);
    }
    else if ((this.episodeListView.getAdapter() == null) && (this.episodeLoadingIcon.getVisibility() == View.GONE))
    {
      this.episodeLoadingIcon.setVisibility(View.VISIBLE);
      ((Animatable)this.episodeLoadingIcon.getDrawable()).start();
    }
    if ((this.uiController != null) && (this.uiController.getSection() != null))
    {
      ComicSection localComicSection = this.uiController.getSection();
      this.episodeListView.setSelection(localComicSection.sectionIndex - 1);
      if (this.episodeListView.getAdapter() != null)
        ((BaseAdapter)this.episodeListView.getAdapter()).notifyDataSetChanged();
    }
  }

  /**
   * Has no null check, unlike the other hide methods, so episodePanel must already have been
   * inflated by showEpisodeList.
   */
  private void hideEpisodeList()
  {
    this.episodeListShown = false;
    this.episodePanel.setVisibility(View.GONE);
    this.episodePanel.startAnimation(this.hidePanelAnim);
  }

  private void showDefinitionList()
  {
    if (this.definitionList != null)
    {
      this.definitionPanelShown = true;
      this.definitionList.setVisibility(View.VISIBLE);
      this.definitionList.startAnimation(this.showPanelAnim);
    }
  }

  private void hideDefinitionList()
  {
    if (this.definitionList != null)
    {
      this.definitionPanelShown = false;
      this.definitionList.setVisibility(View.GONE);
      this.definitionList.startAnimation(this.hidePanelAnim);
    }
  }

  /**
   * true shows the collected icon and label, false the plain collect ones.
   */
  private void updateFavoriteButton(boolean paramBoolean)
  {
    if (paramBoolean)
    {
      this.favoriteIcon.setImageResource(R.drawable.collected);
      this.favoriteLabel.setText("已收藏");
      return;
    }
    this.favoriteIcon.setImageResource(R.drawable.collect);
    this.favoriteLabel.setText("收藏");
  }

  /**
   * 1 turns danmu on: sets the on icon and flag and, outside compact mode with a listener, calls
   * onPause, plus onControlsToggle(false) when isLastEpisode is true. 2 turns it off and calls
   * onComplete. Other values change nothing, and nothing is persisted here; onClick calls
   * saveDanmuToggle afterwards.
   */
  public void setDanmuToggle(int paramInt)
  {
    if (QLog.isColorLevel())
      QLog.d("MediaControllerView", QLog.CLR, "media controller setDanmuToggle=" + (paramInt == 1 ? "on" : "off"));
    if (paramInt == 1)
    {
      this.danmuToggleButton.setBackgroundResource(R.drawable.bullet_on);
      this.danmuEnabled = true;
      if ((!this.compactMode) && (this.listener != null))
      {
        this.listener.onPause();
        if (this.listener.isLastEpisode())
          this.listener.onControlsToggle(false);
      }
    }
    else if (paramInt == 2)
    {
      this.danmuToggleButton.setBackgroundResource(R.drawable.bullet_off);
      this.danmuEnabled = false;
      if (this.listener != null)
        this.listener.onComplete();
    }
  }

  /**
   * Removes any queued message with the same code before posting, so only the latest delay counts;
   * e.g. two calls with (2, 5000) leave one hide 5 s after the second call.
   */
  private void scheduleMessage(int paramInt, long paramLong)
  {
    if (this.uiHandler != null)
    {
      this.uiHandler.removeMessages(paramInt);
      this.uiHandler.sendEmptyMessageDelayed(paramInt, paramLong);
    }
  }

  /**
   * Splits milliseconds into minutes and seconds for message 1, e.g. 95000 ms becomes arg1 1 and
   * arg2 35; posting through uiHandler moves the text update onto the main looper whichever thread
   * calls. The guide bar gets the whole seconds directly.
   */
  public void setCurrentPlayTime(long paramLong)
  {
    long l = paramLong / 1000L;
    int i = (int)l / 60;
    int j = (int)l % 60;
    Message localMessage = Message.obtain(this.uiHandler, 1, i, j);
    this.uiHandler.sendMessage(localMessage);
    this.guideBar.setSeekPosition(l);
  }

  /**
   * Dispatches on view id for every control wired in this class; most branches also report and
   * either reschedule the hide message 2 or fire it at once.
   */
  @Override
  public void onClick(View paramView)
  {
    switch (paramView.getId())
    {
    case R.id.back:
      if (this.listener != null)
      {
        // When the activity reports isPortrait and the controls are full size, back only requests
        // orientation 1; otherwise the listener exits and the exit is reported.
        if ((this.listener.getActivity().isPortrait()) && (!this.compactMode))
        {
          this.listener.getActivity().requestOrientation(1);
          break;
        }
        this.listener.onExit();
        if (this.listener != null)
        {
          VideoUiInfo localVideoUiInfo = this.listener.getVideoInfo();
          // Whole seconds since lastActionTime: 12500 ms gives 12 by long division, so ceil
          // returns 12.0 and the report carries "12.0". Outside state 1 the field is empty.
          String str = this.playState == 1 ? String.valueOf(Math.ceil((SystemClock.elapsedRealtime() - this.lastActionTime) / 1000L)) : "";
          VipComicReportUtils.report(this.pluginRuntime, "3003", "2", "40007", localVideoUiInfo.comicId, new String[] { localVideoUiInfo.sectionId, str });
        }
        break;
      }
      // Without a listener, back falls back to the runtime's top activity when it is a
      // VipComicMediaPlayActivity.
      if ((this.pluginRuntime.mTopActivity instanceof VipComicMediaPlayActivity))
        ((VipComicMediaPlayActivity)this.pluginRuntime.mTopActivity).exitPlayer();
      break;
    case R.id.collect:
      if (this.listener != null)
      {
        VideoUiInfo localVideoUiInfo = this.listener.getVideoInfo();
        if (localVideoUiInfo.collection != null)
        {
          // opt 1 means collected: the icon is set to the new state first, then opt flips between
          // 1 and 2, and the report code follows the new value.
          updateFavoriteButton(localVideoUiInfo.collection.opt != 1);
          localVideoUiInfo.collection.opt = localVideoUiInfo.collection.opt == 1 ? 2 : 1;
          if (this.pluginRuntime != null)
            VipComicReportUtils.report(this.pluginRuntime, "3003", "2", localVideoUiInfo.collection.opt == 1 ? "40017" : "40018", localVideoUiInfo.comicId, VipComicHelper.sourceId, VipComicHelper.entryId, VipComicHelper.moduleId, VipComicHelper.positionId, "", localVideoUiInfo.sectionId, new String[0]);
        }
        else
        {
          // With no saved collection a new one is created already collected, stamped with the
          // current time and the video's selectedIndex as type.
          ComicCollection localComicCollection = new ComicCollection();
          localComicCollection.comicId = localVideoUiInfo.comicId;
          localComicCollection.uin = String.valueOf(VipComicPluginManager.getInstance().getRuntime().getLongAccountUin());
          localComicCollection.opt = 1;
          localComicCollection.collectTs = System.currentTimeMillis();
          localComicCollection.type = localVideoUiInfo.selectedIndex;
          localVideoUiInfo.collection = localComicCollection;
          updateFavoriteButton(true);
          if (QLog.isColorLevel())
            QLog.i("MediaControllerView", QLog.CLR, "collect btn click : comicCollection is null");
          if (this.pluginRuntime != null)
            VipComicReportUtils.report(this.pluginRuntime, "3003", "2", "40017", localVideoUiInfo.comicId, VipComicHelper.sourceId, VipComicHelper.channelId, VipComicHelper.entryId, VipComicHelper.moduleId, VipComicHelper.positionId, "", new String[] { localVideoUiInfo.sectionId });
        }
        this.listener.onBack();
      }
      break;
    case R.id.download:
      if (this.listener != null)
      {
        // The download entry calls listener.onPlay and then reports the press.
        this.listener.onPlay();
        if (this.pluginRuntime != null)
          VipComicReportUtils.report(this.pluginRuntime, "3003", "2", "40019", this.listener.getVideoInfo().comicId, VipComicHelper.sourceId, VipComicHelper.channelId, VipComicHelper.entryId, VipComicHelper.moduleId, VipComicHelper.positionId, "", new String[0]);
      }
      break;
    case R.id.share_to_friends:
    case R.id.share_to_qzone:
    case R.id.share_to_weixin:
    case R.id.share_to_weixin_circle:
      // Maps the four share entries to 1 to 4 in layout order for selectPlaybackOption, then
      // closes the panel.
      selectPlaybackOption(paramView.getId() == R.id.share_to_friends ? 1 : paramView.getId() == R.id.share_to_qzone ? 2 : paramView.getId() == R.id.share_to_weixin ? 3 : 4);
      hideVolumePanel();
      break;
    case R.id.goto_conversation_btn:
      {
        // The activity may stay null here; each later use checks it.
        VipComicMediaPlayActivity localActivity = null;
        if (this.listener != null)
          localActivity = this.listener.getActivity();
        String str = "";
        Comic localComic;
        Bundle localBundle;
        // The bundle is built and sent only when the plugin interface, player and UI controller
        // are all set and a comic and section are known; otherwise nothing opens, but the click is
        // still reported with an empty comic id.
        if ((this.pluginInterface != null) && (this.videoPlayer != null) && (this.uiController != null))
        {
          localComic = this.uiController.getComic();
          ComicSection localComicSection = this.uiController.getSection();
          if ((localComic != null) && (localComicSection != null))
          {
            localBundle = new Bundle();
            localBundle.putString("cacomicetinfo", "Remotecall_showComicBar");
            localBundle.putString("comicName", localComic.comicName);
            localBundle.putString("comicId", localComic.comicId);
            str = localComic.comicId;
            localBundle.putString("sectionId", localComicSection.sectionId);
            localBundle.putString("pictureId", "-1");
            // The player's current position is narrowed to int for the offset.
            localBundle.putInt("offset", (int)this.videoPlayer.getCurrentPosition());
            localBundle.putInt("orien", 2);
            localBundle.putInt("type", localComic.type);
            localBundle.putBoolean("supportMiniPlayer", (localActivity != null) && (localActivity.isPortrait()));
            localBundle.putInt("player", localActivity == null ? 0 : localActivity.getPlayerType());
            localBundle.putString("cloudUrl", localActivity == null ? "" : localActivity.getCloudUrl());
            this.pluginInterface.transfer("cacomicetinfo", localBundle);
          }
          else
          {
            localBundle = null;
          }
        }
        else
        {
          localComic = null;
          localBundle = null;
        }
        if ((localActivity != null) && (localBundle != null) && (localComic != null))
        {
          // Playback moves to state 2 before the host's main screen opens with a banner whose
          // pending intent leads back through VipComicJumpActivity with the same bundle.
          onPlayFinished();
          Intent localIntent = new Intent();
          localIntent.setClass(localActivity.getOutActivity(), SplashActivity.class);
          // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP, and 134217728 below is
          // PendingIntent.FLAG_UPDATE_CURRENT.
          localIntent.setFlags(67108864);
          localIntent.putExtra("tab_index", MainFragment.TAB_INDEX);
          localIntent.putExtra("fragment_id", 1);
          int i = localComic.type;
          // Comic type 100 to 300 inclusive selects the watching wording and any other type the
          // reading wording; an empty name gives an empty banner text.
          localIntent.putExtra("banner_wording", !TextUtils.isEmpty(localComic.comicName) ? ((i >= 100) && (i <= 300) ? "正在观看《" + localComic.comicName + "》" : "正在阅读《" + localComic.comicName + "》") : "");
          localIntent.putExtra("banner_businessCategory", "Comic_" + localComic.comicName);
          localIntent.putExtra("banner_iconIdx", 1);
          Intent localIntent2 = new Intent(localActivity.getOutActivity(), VipComicJumpActivity.class);
          JSONObject localJSONObject = new JSONObject();
          // A failing put is ignored and leaves the options object empty.
          try
          {
            localJSONObject.put("from", "20");
          }
          catch (Exception localException)
          {
          }
          localIntent2.putExtra("options", localJSONObject.toString());
          localIntent2.putExtra("Remotecall_comic_extra", localBundle);
          localIntent2.putExtra("banner_fromBanner", true);
          localIntent.putExtra("banner_pendingIntent", PendingIntent.getActivities(localActivity.getOutActivity(), 0, new Intent[] { localIntent2 }, 134217728));
          localActivity.startActivity(localIntent);
        }
        VipComicReportUtils.report(this.pluginRuntime, "3003", "2", "40045", str, new String[0]);
        break;
      }
    case R.id.play_start_pause_btn:
      if (this.listener != null)
      {
        // From state 4 the button restarts the section and resets to state 3; the break leaves the
        // switch, so no report is sent and no hide is scheduled.
        if (this.playState == 4)
        {
          this.listener.onVideoReady(0, this.listener.getVideoInfo(), null);
          this.playState = 3;
          break;
        }
        String str1;
        // Elapsed seconds are measured before the state changes below.
        if (this.playState == 1)
          str1 = String.valueOf(Math.ceil((SystemClock.elapsedRealtime() - this.lastActionTime) / 1000L));
        else
          str1 = "";
        // State 1 pauses. States 2 and 3 resume, but on a mobile network they first ask for
        // confirmation unless it was already given or the video is downloaded.
        if ((this.playState != 3) && (this.playState != 2))
          onPlayFinished();
        else if ((!this.mobileNetConfirmed) && (NetworkUtil.isMobileNetwork(this.context)) && (this.listener.getClarifyIndex(this.listener.getVideoInfo().sectionId) != 3))
          setOnPlayConfirmedListener(new PlayConfirmListener(this));
        else
          hideLoading();
        VideoUiInfo localVideoUiInfo = this.listener.getVideoInfo();
        String str2;
        // The reported state is read after the change: 1 if now playing, otherwise 2.
        if (this.playState == 1)
          str2 = "1";
        else
          str2 = "2";
        if (this.pluginRuntime != null)
        {
          if (this.compactMode)
            VipComicReportUtils.report(this.pluginRuntime, "3051", "2", "200259", localVideoUiInfo.comicId, VipComicHelper.sourceId, VipComicHelper.channelId, VipComicHelper.entryId, VipComicHelper.moduleId, VipComicHelper.positionId, "", new String[] { localVideoUiInfo.sectionId, str1, str2 });
          else
            VipComicReportUtils.report(this.pluginRuntime, "3003", "2", "40006", localVideoUiInfo.comicId, VipComicHelper.sourceId, VipComicHelper.channelId, VipComicHelper.entryId, VipComicHelper.moduleId, VipComicHelper.positionId, "", new String[] { localVideoUiInfo.sectionId, str1, str2 });
        }
      }
      // Also reached without a listener, so every press except the state-4 restart queues a hide
      // after 5 s.
      scheduleMessage(2, 5000L);
      break;
    case R.id.play_next_btn:
      {
        // The result is ignored; with no later episode the press only schedules the hide and
        // reports.
        isLoading();
        scheduleMessage(2, 5000L);
        if (this.listener != null)
        {
          VideoUiInfo localVideoUiInfo = this.listener.getVideoInfo();
          String str = this.playState == 1 ? String.valueOf(Math.ceil((SystemClock.elapsedRealtime() - this.lastActionTime) / 1000L)) : "";
          VipComicReportUtils.report(this.pluginRuntime, "3003", "2", "40010", localVideoUiInfo.comicId, new String[] { localVideoUiInfo.sectionId, str });
        }
        break;
      }
    case R.id.cur_clarity:
      // Message 2 fires at once, hiding the bars as the side panel opens.
      scheduleMessage(2, 0L);
      showDefinitionList();
      this.danmuSettingsButton.setVisibility(View.GONE);
      break;
    case R.id.episode:
      scheduleMessage(2, 0L);
      showEpisodeList();
      this.danmuSettingsButton.setVisibility(View.GONE);
      break;
    // Without a listener the lock button does nothing at all.
    case R.id.lock:
      if (this.listener != null)
      {
        setLockState(true);
        VideoUiInfo localVideoUiInfo = this.listener.getVideoInfo();
        VipComicReportUtils.report(this.pluginRuntime, "3003", "2", "200216", localVideoUiInfo.comicId, VipComicHelper.sourceId, VipComicHelper.channelId, VipComicHelper.entryId, VipComicHelper.moduleId, VipComicHelper.positionId, "", new String[] { localVideoUiInfo.sectionId });
        scheduleMessage(2, 5000L);
      }
      break;
    case R.id.fullscreen:
      // Only acts in compact mode: requests orientation 0 and reports whether the video is
      // currently playing.
      if ((this.compactMode) && (this.listener != null))
      {
        this.listener.getActivity().requestOrientation(0);
        VipComicReportUtils.report(this.pluginRuntime, "3051", "2", "200261", this.listener.getVideoInfo().comicId, new String[] { this.listener.getVideoInfo().sectionId, this.listener.isPlaying() ? "1" : "2" });
      }
      break;
    case R.id.barrage:
      // Flips between codes 2 and 1, reports the new state, reschedules the hide and finally
      // persists the setting.
      if (this.danmuEnabled)
        setDanmuToggle(2);
      else
        setDanmuToggle(1);
      if (this.listener != null)
      {
        VideoUiInfo localVideoUiInfo = this.listener.getVideoInfo();
        VipComicReportUtils.report(this.pluginRuntime, "3003", "2", "40033", localVideoUiInfo.comicId, new String[] { localVideoUiInfo.sectionId, "", this.danmuEnabled ? "1" : "2" });
      }
      scheduleMessage(2, 5000L);
      saveDanmuToggle();
      break;
    case R.id.control_more:
      // In compact mode the same button opens the activity's share sheet instead of the panel.
      if (this.compactMode)
      {
        if (this.listener != null)
          this.listener.getActivity().showShareSheet();
        break;
      }
      if (this.playState == 3);
      scheduleMessage(2, 0L);
      showVolumePanel();
      this.danmuSettingsButton.setVisibility(View.GONE);
      if (this.listener != null)
      {
        VideoUiInfo localVideoUiInfo = this.listener.getVideoInfo();
        VipComicReportUtils.report(this.pluginRuntime, "3003", "2", "40012", localVideoUiInfo.comicId, new String[] { localVideoUiInfo.sectionId });
      }
      break;
    case R.id.edit_danmu_btn:
      {
        // Seconds are taken before onPlayFinished moves playback to state 2.
        String str = this.playState == 1 ? String.valueOf(Math.ceil((SystemClock.elapsedRealtime() - this.lastActionTime) / 1000L)) : "";
        onPlayFinished();
        this.danmuHelper.show();
        this.danmuSettingsButton.setVisibility(View.GONE);
        if (this.listener != null)
        {
          VideoUiInfo localVideoUiInfo = this.listener.getVideoInfo();
          VipComicReportUtils.report(this.pluginRuntime, "3003", "2", "40041", localVideoUiInfo.comicId, VipComicHelper.sourceId, VipComicHelper.channelId, VipComicHelper.entryId, VipComicHelper.moduleId, VipComicHelper.positionId, "", new String[] { localVideoUiInfo.sectionId, str, this.locked ? "1" : "2" });
        }
        break;
      }
    case R.id.unlock:
      if (this.listener != null)
      {
        setLockState(false);
        VideoUiInfo localVideoUiInfo = this.listener.getVideoInfo();
        VipComicReportUtils.report(this.pluginRuntime, "3003", "2", "200217", localVideoUiInfo.comicId, VipComicHelper.sourceId, VipComicHelper.channelId, VipComicHelper.entryId, VipComicHelper.moduleId, VipComicHelper.positionId, "", new String[] { localVideoUiInfo.sectionId });
        scheduleMessage(2, 5000L);
      }
      break;
    default:
      break;
    }
  }

  /**
   * Passes the share index 1 to 4 to listener.onShare and reports it; compact mode sends the
   * index, full size sends the watched seconds instead.
   */
  public void selectPlaybackOption(int paramInt)
  {
    if (this.listener != null)
    {
      this.listener.onShare(paramInt);
      VideoUiInfo localVideoUiInfo = this.listener.getVideoInfo();
      String str = this.playState == 1 ? String.valueOf(Math.ceil((SystemClock.elapsedRealtime() - this.lastActionTime) / 1000L)) : "";
      if (this.pluginRuntime != null)
      {
        if (this.compactMode)
          VipComicReportUtils.report(this.pluginRuntime, "3051", "2", "200266", localVideoUiInfo.comicId, VipComicHelper.sourceId, VipComicHelper.channelId, VipComicHelper.entryId, VipComicHelper.moduleId, VipComicHelper.positionId, "", new String[] { localVideoUiInfo.sectionId, String.valueOf(paramInt) });
        else
          VipComicReportUtils.report(this.pluginRuntime, "3003", "2", "40016", localVideoUiInfo.comicId, VipComicHelper.sourceId, VipComicHelper.channelId, VipComicHelper.entryId, VipComicHelper.moduleId, VipComicHelper.positionId, "", new String[] { localVideoUiInfo.sectionId, str });
      }
    }
  }

  /**
   * Locking hides the bars without animation and shows unlock only while controls are logically
   * visible; unlocking hides unlock and shows the bars without animation, which restarts the
   * progress timer. controlsVisible is left as it was.
   */
  public void setLockState(boolean paramBoolean)
  {
    this.locked = paramBoolean;
    if (paramBoolean)
    {
      if (this.controlsVisible)
        this.unlockButton.setVisibility(View.VISIBLE);
      hideTopBottomBars(false);
      return;
    }
    this.unlockButton.setVisibility(View.GONE);
    showTopBottomBars(false);
  }

  public boolean isControlLocked()
  {
    return this.locked;
  }

  /**
   * Every event goes to the gesture detector first; when unlocked with a listener, the end of a
   * touch finishes the gesture recorded in touchMode and resets it to 0. Always returns true so
   * this view keeps receiving the rest of each touch stream.
   */
  @Override
  public boolean onTouchEvent(MotionEvent paramMotionEvent)
  {
    this.gestureDetector.onTouchEvent(paramMotionEvent);
    if ((!this.locked) && (this.listener != null))
    {
      float f = paramMotionEvent.getRawX() / this.rootView.getWidth();
      if ((paramMotionEvent.getAction() == MotionEvent.ACTION_CANCEL) || (paramMotionEvent.getAction() == MotionEvent.ACTION_UP))
      {
        if (this.touchMode == 3)
        {
          // Seek drags compare whole seconds: current 61500 ms and target 62900 ms give 61 and 62,
          // a gap of 1, so compareSeekTimes returns 0 and no seek is sent.
          long l1 = this.currentPosition / 1000L;
          long l2 = this.seekTargetPosition / 1000L;
          int i = compareSeekTimes(l1, l2);
          if (i != 0)
            this.listener.onSeek((int)this.seekTargetPosition);
          // A gestureState of 1 puts playback back into state 1 through hideLoading once the seek
          // ends.
          if (this.gestureState == 1)
            hideLoading();
          if (this.seekTimeBubble != null)
            this.seekTimeBubble.setVisibility(View.GONE);
          updateSeekMarker(false);
          this.touchSeeking = false;
          VideoUiInfo localVideoUiInfo = this.listener.getVideoInfo();
          // Reports direction as 1 forward, 2 back, 3 unchanged, plus the signed gap in seconds.
          if (this.compactMode)
            VipComicReportUtils.report(this.pluginRuntime, "3051", "2", "200262", localVideoUiInfo.comicId, new String[] { localVideoUiInfo.sectionId, this.gestureState == 1 ? "1" : "2", this.fullscreenTouch ? "1" : "2", i > 0 ? "1" : i < 0 ? "2" : "3", String.valueOf(l2 - l1) });
          else
            VipComicReportUtils.report(this.pluginRuntime, "3003", "2", "40077", localVideoUiInfo.comicId, new String[] { localVideoUiInfo.sectionId, this.gestureState == 1 ? "1" : "2", this.fullscreenTouch ? "1" : "2", i > 0 ? "1" : i < 0 ? "2" : "3", String.valueOf(l2 - l1) });
        }
        else if (this.touchMode == 1)
        {
          this.brightnessAdjustCount += 1;
          VideoUiInfo localVideoUiInfo = this.listener.getVideoInfo();
          // Brightness change is reported in percent of 255; e.g. 100 to 200 gives (200 - 100) *
          // 100 / 255 = 39, with direction 2 for brighter.
          if (this.compactMode)
            VipComicReportUtils.report(this.pluginRuntime, "3051", "2", "200264", localVideoUiInfo.comicId, new String[] { localVideoUiInfo.sectionId, this.gestureState == 1 ? "1" : "2", this.fullscreenTouch ? "1" : "2", this.brightness < this.startBrightness ? "1" : this.brightness > this.startBrightness ? "2" : "3", String.valueOf(((int)this.brightness - (int)this.startBrightness) * 100 / 255) });
          else
            VipComicReportUtils.report(this.pluginRuntime, "3003", "2", "40073", localVideoUiInfo.comicId, new String[] { localVideoUiInfo.sectionId, this.gestureState == 1 ? "1" : "2", this.fullscreenTouch ? "1" : "2", this.brightness < this.startBrightness ? "1" : this.brightness > this.startBrightness ? "2" : "3", String.valueOf(((int)this.brightness - (int)this.startBrightness) * 100 / 255) });
        }
        else if (this.touchMode == 2)
        {
          this.volumeAdjustCount += 1;
          VideoUiInfo localVideoUiInfo = this.listener.getVideoInfo();
          // Volume change is reported in percent of maxVolume; e.g. 5 to 10 of 15 gives 5 * 100 /
          // 15 = 33.
          if (this.compactMode)
            VipComicReportUtils.report(this.pluginRuntime, "3051", "2", "200263", localVideoUiInfo.comicId, new String[] { localVideoUiInfo.sectionId, this.gestureState == 1 ? "1" : "2", this.fullscreenTouch ? "1" : "2", this.volume < this.startVolume ? "1" : this.volume > this.startVolume ? "2" : "3", String.valueOf((this.volume - this.startVolume) * 100 / this.maxVolume) });
          else
            VipComicReportUtils.report(this.pluginRuntime, "3003", "2", "40072", localVideoUiInfo.comicId, new String[] { localVideoUiInfo.sectionId, this.gestureState == 1 ? "1" : "2", this.fullscreenTouch ? "1" : "2", this.volume < this.startVolume ? "1" : this.volume > this.startVolume ? "2" : "3", String.valueOf((this.volume - this.startVolume) * 100 / this.maxVolume) });
        }
        this.touchMode = 0;
      }
    }
    return true;
  }

  /**
   * Treats times within one second as equal and returns 0; otherwise 1 when the second time is
   * later and -1 when earlier. E.g. (10, 12) gives 1, (12, 10) gives -1, (10, 11) gives 0.
   */
  private int compareSeekTimes(long paramLong1, long paramLong2)
  {
    if (Math.abs(paramLong2 - paramLong1) <= 1L)
      return 0;
    if (paramLong1 < paramLong2)
      return 1;
    return -1;
  }

  /**
   * Runs on the main looper for codes 1 to 6: 1 time text, 2 hide controls, 3 message bar content,
   * 4 hide message bar, 5 hint toast, 6 hide toast. Unknown codes are ignored, and every message
   * counts as handled.
   */
  @Override
  public boolean handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    case 1:
      // Compact mode shows current and total in one label, e.g. arg1 3, arg2 7 and a total of
      // 600000 ms give 03:07/10:00; full size updates only the current-time label.
      if (this.compactMode)
      {
        long l = this.listener.getPlayPosition() / 1000L;
        this.totalTimeView.setText(String.format("%02d:%02d/%02d:%02d", new Object[] { Integer.valueOf(paramMessage.arg1), Integer.valueOf(paramMessage.arg2), Long.valueOf(l / 60L), Long.valueOf(l % 60L) }));
      }
      else
      {
        this.currentTimeView.setText(String.format("%02d:%02d", new Object[] { Integer.valueOf(paramMessage.arg1), Integer.valueOf(paramMessage.arg2) }));
      }
      updateSeekTimeBubble(paramMessage.arg1, paramMessage.arg2);
      break;
    case 2:
      hideControlsNow();
      break;
    case 3:
      {
        // The bundle must hold "cmds" with at least one entry, whose first entry is the text, plus
        // "type" and "intent".
        Bundle localBundle = (Bundle)paramMessage.obj;
        String[] arrayOfString = (String[])localBundle.get("cmds");
        int k = localBundle.getInt("type");
        Intent localIntent = (Intent)localBundle.get("intent");
        String str = arrayOfString[0];
        this.msgBar.attachPlugin(this.pluginInterface);
        this.msgBar.setContent(str, localIntent, k);
        // The bar is made visible only while the controls are hidden.
        if ((this.msgBar.getVisibility() != View.VISIBLE) && (!this.controlsVisible))
          this.msgBar.setVisibility(View.VISIBLE);
        if ((this.uiController != null) && (this.uiController.getComic() != null) && (this.uiController.getSection() != null))
        {
          Comic localComic = this.uiController.getComic();
          ComicSection localComicSection = this.uiController.getSection();
          // videoPlayer must be set whenever the UI controller has both a comic and a section.
          int m = (int)this.videoPlayer.getCurrentPosition();
          this.msgBar.setComicInfo(localComic.comicName, localComic.comicId, localComicSection.sectionId, "-1", m, 2, localComic.type);
          this.msgBar.setPlayerLockState(this.locked);
        }
        // Each new message restarts the 6-second countdown to message 4, so the bar hides 6 s
        // after the latest content.
        if (this.uiHandler.hasMessages(4))
          this.uiHandler.removeMessages(4);
        this.uiHandler.sendEmptyMessageDelayed(4, 6000L);
        if (this.hintIcon != null)
          this.hintIcon.setVisibility(View.VISIBLE);
        break;
      }
    case 4:
      this.msgBar.setVisibility(View.GONE);
      break;
    case 5:
      {
        String str2 = "";
        int j;
        // Volume and brightness show a percentage with an icon, e.g. volume 9 of 15 gives 60%;
        // codes 4 to 7 show fixed text without an icon, and any other code an empty toast.
        if (this.hintType == 2)
        {
          j = R.drawable.vip_comic_icon_volume;
          str2 = this.volume * 100 / this.maxVolume + "%";
        }
        else if (this.hintType == 1)
        {
          j = R.drawable.vip_comic_icon_bright;
          str2 = (int)this.brightness * 100 / 255 + "%";
        }
        else if (this.hintType == 4)
        {
          str2 = "前进5秒";
          j = 0;
        }
        else if (this.hintType == 5)
        {
          str2 = "后退5秒";
          j = 0;
        }
        else if (this.hintType == 6)
        {
          str2 = "暂停播放";
          j = 0;
        }
        else if (this.hintType == 7)
        {
          str2 = "继续播放";
          j = 0;
        }
        else
        {
          j = 0;
        }
        // Removing a pending hide first keeps the toast up for a full 1.5 s after the latest
        // update.
        this.uiHandler.removeMessages(6);
        this.hintText.setText(str2);
        if (j != 0)
        {
          this.hintImage.setImageResource(j);
          this.hintImage.setVisibility(View.VISIBLE);
        }
        else
        {
          this.hintImage.setVisibility(View.GONE);
        }
        this.toastView.setVisibility(View.VISIBLE);
        this.uiHandler.sendEmptyMessageDelayed(6, 1500L);
        break;
      }
    case 6:
      this.toastView.setVisibility(View.GONE);
      break;
    default:
      break;
    }
    return true;
  }

  /**
   * Showing moves the marker so its centre sits over the seek thumb by adding the gap between the
   * thumb's screen x and the marker's to its left margin. Hiding makes it invisible, clears its
   * scale animation and resets seekMarkerShown.
   */
  private void updateSeekMarker(boolean paramBoolean)
  {
    if (this.seekMarker != null)
    {
      if (paramBoolean)
      {
        int[] arrayOfInt = new int[2];
        this.seekMarker.getLocationOnScreen(arrayOfInt);
        int i = getSeekThumbX() - arrayOfInt[0];
        RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams)this.seekMarker.getLayoutParams();
        localLayoutParams.leftMargin = (i - this.seekMarker.getWidth() / 2 + localLayoutParams.leftMargin);
        this.seekMarker.setLayoutParams(localLayoutParams);
        this.seekMarker.setVisibility(View.VISIBLE);
        return;
      }
      this.seekMarker.setVisibility(View.INVISIBLE);
      this.seekMarker.clearAnimation();
      this.seekMarkerShown = false;
    }
  }

  /**
   * Only while the bubble is visible: recentres it over the thumb, then compares the shown time
   * (minutes * 60 + seconds) with currentPosition. Within one second it shows the
   * release-to-cancel text and enlarges the marker once; otherwise it shows mm:ss and shrinks the
   * marker if enlarged.
   */
  private void updateSeekTimeBubble(int paramInt1, int paramInt2)
  {
    if ((this.seekTimeBubble != null) && (this.seekTimeBubble.getVisibility() == View.VISIBLE))
    {
      FrameLayout.LayoutParams localLayoutParams = (FrameLayout.LayoutParams)this.seekTimeBubble.getLayoutParams();
      localLayoutParams.leftMargin = (getSeekThumbX() - this.seekTimeBubble.getWidth() / 2);
      this.seekTimeBubble.setLayoutParams(localLayoutParams);
      if (compareSeekTimes(this.currentPosition / 1000L, paramInt1 * 60 + paramInt2) == 0)
      {
        this.seekTimeBubble.setText(R.string.release_to_cancle_seek);
        if (!this.seekMarkerShown)
        {
          this.seekMarker.startAnimation(this.seekMarkerEnlargeAnim);
          this.seekMarkerShown = true;
        }
      }
      else
      {
        this.seekTimeBubble.setText(String.format("%02d:%02d", new Object[] { Integer.valueOf(paramInt1), Integer.valueOf(paramInt2) }));
        if (this.seekMarkerShown)
        {
          this.seekMarker.startAnimation(this.seekMarkerShrinkAnim);
          this.seekMarkerShown = false;
        }
      }
    }
  }

  /**
   * Estimates the thumb's screen x as the seek bar's left edge plus width * progress / max, plus a
   * correction from +10 dp at the start to -10 dp at the end. E.g. left 0, width 1000, progress
   * 250 of 1000, density 2: (1 - 0.5) * 10 * 2 = 10, so 0 + 10 + 250 = 260.
   */
  private int getSeekThumbX()
  {
    int i = 0;
    if (this.progressBar != null)
    {
      int[] arrayOfInt = new int[2];
      this.progressBar.getLocationOnScreen(arrayOfInt);
      int j = this.progressBar.getProgress();
      int k = this.progressBar.getMax();
      int m = (int)(this.context.getResources().getDisplayMetrics().density * ((1.0F - j * 2.0F / k) * 10.0F));
      i = arrayOfInt[0] + m + this.progressBar.getWidth() * j / k;
    }
    return i;
  }

  /**
   * True only for vip videos with the danmu toggle on.
   */
  public boolean isDanmuShown()
  {
    return (this.listener != null) && (this.listener.getVideoInfo() != null) && (this.listener.getVideoInfo().vip) && (this.danmuEnabled);
  }

  public void setPluginInterface(PluginInterface paramPluginInterface)
  {
    this.pluginInterface = paramPluginInterface;
  }

  /**
   * Hands the bundle to message code 3, which fills and shows the message bar on the main looper.
   */
  public void postBundleMessage(Bundle paramBundle)
  {
    Message localMessage = Message.obtain();
    localMessage.what = 3;
    localMessage.obj = paramBundle;
    this.uiHandler.sendMessage(localMessage);
  }

  /**
   * Looks the id up in the UI controller's comic; when found, it selects the section, refreshes
   * labels and sets the 0-based index (sectionIndex - 1) and cloudUrl. Either way the id is stored
   * and playback restarts, so an unknown id keeps the previous cloudUrl. A null id or missing
   * listener does nothing.
   */
  public void jumpToSection(String paramString)
  {
    if ((paramString != null) && (this.listener != null))
    {
      ComicSection localComicSection = null;
      if ((this.uiController != null) && (this.uiController.getComic() != null) && (this.uiController.getComic().sectionList != null))
      {
        Iterator<ComicSection> localIterator = this.uiController.getComic().sectionList.iterator();
        while (localIterator.hasNext())
        {
          ComicSection localCandidate = localIterator.next();
          if (paramString.equals(localCandidate.sectionId))
          {
            localComicSection = localCandidate;
            break;
          }
        }
      }
      if (localComicSection != null)
      {
        this.listener.onEpisodeSelected(localComicSection);
        updateSectionInfo(localComicSection);
        this.listener.getEpisodeInfo().index = (localComicSection.sectionIndex - 1);
        this.listener.getVideoInfo().cloudUrl = localComicSection.cloudUrl;
      }
      this.listener.getVideoInfo().sectionId = paramString;
      this.listener.onVideoReady(0, this.listener.getVideoInfo(), null);
    }
  }

  public boolean isSmallScreen()
  {
    return this.compactMode;
  }

  public boolean hasListener()
  {
    return this.listener != null;
  }

  /**
   * Passes the string and diversion task unchanged to the guide bar's updateConfig.
   */
  public void setSeekPosition(String paramString, ComicPb$PlayerDiversionTask paramPlayerDiversionTask)
  {
    this.guideBar.updateConfig(paramString, paramPlayerDiversionTask);
  }

  // accessors used by the controller's helper classes
  public static MediaControllerListener getListener(MediaControllerView view)
  {
    return view.listener;
  }

  public static int getGestureState(MediaControllerView view)
  {
    return view.gestureState;
  }

  /**
   * Setter accessors like this one return the value just stored.
   */
  public static int setGestureState(MediaControllerView view, int state)
  {
    return view.gestureState = state;
  }

  public static TextView getSeekTimeBubble(MediaControllerView view)
  {
    return view.seekTimeBubble;
  }

  /**
   * Returns the view itself.
   */
  public static View getControlRoot(MediaControllerView view)
  {
    return view;
  }

  public static int setHintType(MediaControllerView view, int type)
  {
    return view.hintType = type;
  }

  public static void scheduleMessageFor(MediaControllerView view, int what, long delay)
  {
    view.scheduleMessage(what, delay);
  }

  public static Handler getUiHandler(MediaControllerView view)
  {
    return view.uiHandler;
  }

  public static int getMaxVolume(MediaControllerView view)
  {
    return view.maxVolume;
  }

  public static int setMaxVolume(MediaControllerView view, int max)
  {
    return view.maxVolume = max;
  }

  public static AudioManager getAudioManager(MediaControllerView view)
  {
    return view.audioManager;
  }

  public static AudioManager setAudioManager(MediaControllerView view, AudioManager manager)
  {
    return view.audioManager = manager;
  }

  public static boolean isFullscreenTouch(MediaControllerView view)
  {
    return view.fullscreenTouch;
  }

  public static boolean setFullscreenTouch(MediaControllerView view, boolean touch)
  {
    return view.fullscreenTouch = touch;
  }

  public static boolean isControlsVisible(MediaControllerView view)
  {
    return view.controlsVisible;
  }

  public static int getTouchMode(MediaControllerView view)
  {
    return view.touchMode;
  }

  public static int setTouchMode(MediaControllerView view, int mode)
  {
    return view.touchMode = mode;
  }

  public static long getSeekTargetPosition(MediaControllerView view)
  {
    return view.seekTargetPosition;
  }

  public static long setSeekTargetPosition(MediaControllerView view, long position)
  {
    return view.seekTargetPosition = position;
  }

  public static SeekBar getProgressBar(MediaControllerView view)
  {
    return view.progressBar;
  }

  public static Context getHostContext(MediaControllerView view)
  {
    return view.context;
  }

  public static void updateSeekMarkerFor(MediaControllerView view, boolean show)
  {
    view.updateSeekMarker(show);
  }

  public static boolean isTouchSeeking(MediaControllerView view)
  {
    return view.touchSeeking;
  }

  public static boolean setTouchSeeking(MediaControllerView view, boolean seeking)
  {
    return view.touchSeeking = seeking;
  }

  public static boolean isVolumePanelOpen(MediaControllerView view)
  {
    return view.volumePanelShown;
  }

  public static boolean isLocked(MediaControllerView view)
  {
    return view.locked;
  }

  public static long getCurrentPosition(MediaControllerView view)
  {
    return view.currentPosition;
  }

  public static long setCurrentPosition(MediaControllerView view, long position)
  {
    return view.currentPosition = position;
  }

  public static boolean setAutoHideSuppressed(MediaControllerView view, boolean suppressed)
  {
    return view.toggleSuppressed = suppressed;
  }

  public static boolean isCompactMode(MediaControllerView view)
  {
    return view.compactMode;
  }

  public static void hideEpisodeListFor(MediaControllerView view)
  {
    view.hideEpisodeList();
  }

  public static void hideDefinitionListFrom(MediaControllerView view)
  {
    view.hideDefinitionList();
  }

  public static void hideVolumePanelFor(MediaControllerView view)
  {
    view.hideVolumePanel();
  }

  /**
   * Returns toastView, the centre hint toast, not errorPanel.
   */
  public static View getErrorPanel(MediaControllerView view)
  {
    return view.toastView;
  }

  public static ImageView getDanmuSettingsButton(MediaControllerView view)
  {
    return view.danmuSettingsButton;
  }

  public static int calcSeekDirection(MediaControllerView view, long from, long to)
  {
    return view.compareSeekTimes(from, to);
  }

  public static int setVolume(MediaControllerView view, int value)
  {
    return view.volume = value;
  }

  public static int getStartVolume(MediaControllerView view)
  {
    return view.startVolume;
  }

  public static int setStartVolume(MediaControllerView view, int value)
  {
    return view.startVolume = value;
  }

  public static float getStartBrightness(MediaControllerView view)
  {
    return view.startBrightness;
  }

  public static float setStartBrightness(MediaControllerView view, float value)
  {
    return view.startBrightness = value;
  }

  public static float setBrightness(MediaControllerView view, float value)
  {
    return view.brightness = value;
  }

  public static boolean setMobileNetConfirmed(MediaControllerView view, boolean confirmed)
  {
    return view.mobileNetConfirmed = confirmed;
  }

  /**
   * Runs toggleControls, the tap show-or-hide, which does nothing while toggleSuppressed is set.
   */
  public static void autoHideControlsFor(MediaControllerView view)
  {
    view.toggleControls();
  }

  /**
   * Shows the controls when hidden, with a hide scheduled after 5 s.
   */
  public static void scheduleAutoHideFor(MediaControllerView view)
  {
    view.autoHideControls();
  }

  public static void saveDanmuToggleFor(MediaControllerView view)
  {
    view.saveDanmuToggle();
  }

  public static boolean isEpisodeListShown(MediaControllerView view)
  {
    return view.episodeListShown;
  }

  public static boolean isDefinitionPanelShown(MediaControllerView view)
  {
    return view.definitionPanelShown;
  }

  public static boolean isDanmuEnabled(MediaControllerView view)
  {
    return view.danmuEnabled;
  }

  /**
   * Returns the count from before the increment, as post-increment does.
   */
  public static int incrementSeekCount(MediaControllerView view)
  {
    return view.seekCount++;
  }

  public static int incrementPauseCount(MediaControllerView view)
  {
    return view.pauseCount++;
  }

  public static int incrementDanmuCount(MediaControllerView view)
  {
    return view.danmuCount++;
  }

  public static SeekBar getVolumeSeekBar(MediaControllerView view)
  {
    return view.volumeSeekBar;
  }

  public static SeekBar getBrightnessSeekBar(MediaControllerView view)
  {
    return view.brightnessSeekBar;
  }

  public static View getGestureGuideView(MediaControllerView view)
  {
    return view.gestureGuideView;
  }

  public static TextView getDefinitionLabel(MediaControllerView view)
  {
    return view.definitionLabel;
  }

  public static void applySectionFor(MediaControllerView view, ComicSection section)
  {
    view.updateSectionInfo(section);
  }
}
