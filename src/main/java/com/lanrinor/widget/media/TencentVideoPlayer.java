/*
 * Adapts the TVK player SDK to the IVideoPlayer interface, playing videos by id. init must run
 * first: it keeps the context and runtime, fills userInfo with a login cookie and uin, and creates
 * the shared videoInfo. getPlayerView then lazily builds the view and the player through the SDK
 * proxy factory and binds listener forwarders that each receive this player, while addCallback and
 * removeCallback maintain the listener list. startPlayback and restart fill videoInfo and open the
 * player. Most other methods forward to mediaPlayer and, before it exists, do nothing or return 0
 * or false.
 */
package com.lanrinor.widget.media;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.lanrinor.Manager.VipComicPluginManager;
import com.lanrinor.app.VipComicPluginRuntime;
import com.lanrinor.downloader.VipComicVideoEncryptCallback;
import com.tencent.qphone.base.util.QLog;
import com.tencent.qqlive.mediaplayer.api.TVK_IMediaPlayer;
import com.tencent.qqlive.mediaplayer.api.TVK_IProxyFactory;
import com.tencent.qqlive.mediaplayer.api.TVK_PlayerVideoInfo;
import com.tencent.qqlive.mediaplayer.api.TVK_SDKMgr;
import com.tencent.qqlive.mediaplayer.api.TVK_UserInfo;
import com.tencent.qqlive.mediaplayer.view.IVideoViewBase;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;

import mqq.manager.TicketManager;

import unnamed.TencentNetVideoInfoForwarder;
import unnamed.DefnOrderComparator;
import unnamed.TencentCompletionForwarder;
import unnamed.TencentErrorForwarder;
import unnamed.TencentInfoForwarder;
import unnamed.TencentPreparedForwarder;

public class TencentVideoPlayer
  implements IVideoPlayer
{
  public Comparator comparator = new DefnOrderComparator(this);
  /**
   * Listeners registered through addCallback; it holds no nulls or duplicates as long as changes
   * go through addCallback and removeCallback.
   */
  private ArrayList<VideoPlayerCallback> callbacks = new ArrayList<VideoPlayerCallback>();
  private Context context;
  /**
   * Created lazily by getPlayerView and null before that, which the null-guarded methods turn into
   * a no-op, 0 or false.
   */
  private TVK_IMediaPlayer mediaPlayer;
  private VipComicPluginRuntime pluginRuntime;
  private String vid;
  private String extraTag;
  /**
   * Created once in init and reused by startPlayback and restart, so settings made by
   * startPlayback carry over into a later restart.
   */
  private TVK_PlayerVideoInfo videoInfo;

  private TVK_UserInfo userInfo;
  private IVideoViewBase videoView;

  /**
   * Returns the live list, not a copy, so callers see and can change the same callbacks this
   * player notifies.
   */
  public static ArrayList getCallbacks(TencentVideoPlayer player)
  {
    return player.callbacks;
  }

  private void bindNetVideoInfoListener()
  {
    this.mediaPlayer.setOnNetVideoInfoListener(new TencentNetVideoInfoForwarder(this));
  }

  private void bindPlayerListeners()
  {
    // An exception while wiring listeners is printed and swallowed, which can leave only the
    // listeners set before it bound.
    try
    {
      this.mediaPlayer.setOnVideoPreparedListener(new TencentPreparedForwarder(this));
      this.mediaPlayer.setOnCompletionListener(new TencentCompletionForwarder(this));
      this.mediaPlayer.setOnErrorListener(new TencentErrorForwarder(this));
      this.mediaPlayer.setOnInfoListener(new TencentInfoForwarder(this));
      bindNetVideoInfoListener();
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  private void buildUserInfo()
  {
    // The cookie has the form "luin=o0<uin>;uin=o0<uin>;skey=<skey>"; for uin 12345 it starts
    // "luin=o012345;uin=o012345;skey=".
    StringBuilder localStringBuilder = new StringBuilder();
    TicketManager localTicketManager = (TicketManager)this.pluginRuntime.getManager(2);
    localStringBuilder.append("luin=o0").append(this.pluginRuntime.getCurrentAccountUin()).append(";");
    localStringBuilder.append("uin=o0").append(this.pluginRuntime.getCurrentAccountUin()).append(";");
    localStringBuilder.append("skey=").append(localTicketManager.getSkey(this.pluginRuntime.getCurrentAccountUin()));
    this.userInfo.setLoginCookie(localStringBuilder.toString());
    // The uin comes from the runtime held by the VipComicPluginManager singleton, not from
    // pluginRuntime as the cookie does.
    this.userInfo.setUin(VipComicPluginManager.getInstance().getRuntime().getCurrentAccountUin());
  }

  @Override
  public void addCallback(VideoPlayerCallback paramVideoPlayerCallback)
  {
    // Null and already registered callbacks are ignored, so each listener is notified at most once
    // per event.
    if ((paramVideoPlayerCallback != null) && (!this.callbacks.contains(paramVideoPlayerCallback)))
    {
      this.callbacks.add(paramVideoPlayerCallback);
    }
  }

  public void addDanmuContent(String paramString)
  {
    // TextUtils.isEmpty treats both null and "" as empty; without a cookie the danmu is added only
    // locally, otherwise it is sent along with the cookie.
    if (TextUtils.isEmpty(this.userInfo.getLoginCookie()))
      this.mediaPlayer.addDanmuContentForLocal(paramString);
    else
      this.mediaPlayer.addDanmuContent(this.userInfo.getLoginCookie(), paramString);
  }

  public void attachDanmuView()
  {
    if (this.mediaPlayer != null)
    {
      try
      {
        this.mediaPlayer.attachDanmuView();
      }
      catch (Exception localException)
      {
        // Logging happens only at color level, but the stack trace is always printed and the
        // exception never escapes.
        if (QLog.isColorLevel())
          QLog.i("TencentVideoPlayer", QLog.CLR, "attach danmu view exception " + localException.getMessage());
        localException.printStackTrace();
      }
    }
  }

  @Override
  public long getCurrentPosition()
  {
    if (this.mediaPlayer != null)
      return this.mediaPlayer.getCurrentPostion();
    return 0L;
  }

  @Override
  public long getDuration()
  {
    if (this.mediaPlayer != null)
      return this.mediaPlayer.getDuration();
    return 0L;
  }

  @Override
  public View getPlayerView()
  {
    // If the proxy factory is null, both fields stay null and null is returned, so the next call
    // tries the creation again.
    if (this.videoView == null)
    {
      TVK_IProxyFactory localTVK_IProxyFactory = TVK_SDKMgr.getProxyFactory();
      if (localTVK_IProxyFactory == null)
      {
        if (QLog.isColorLevel())
          QLog.d("TencentVideoPlayer", QLog.CLR, "TVK_SDKMgr.getProxyFactory return null");
        return null;
      }
      this.videoView = localTVK_IProxyFactory.createVideoView(this.context);
      // The player is created bound to the view just made, so view and player always come from the
      // same factory call.
      this.mediaPlayer = localTVK_IProxyFactory.createMediaPlayer(this.context, this.videoView);
      bindPlayerListeners();
      this.mediaPlayer.setTcpTimeOut(5000, 2);
    }
    return (View)this.videoView;
  }

  @Override
  public int getPlayProgress()
  {
    // Returns the player's buffer percentage, not the playback position.
    if (this.mediaPlayer != null)
      return this.mediaPlayer.getBufferPercent();
    return 0;
  }

  @Override
  public void init(Context paramContext, VipComicPluginRuntime paramVipComicPluginRuntime)
  {
    this.context = paramContext;
    this.pluginRuntime = paramVipComicPluginRuntime;
    // userInfo must exist before buildUserInfo fills it, and buildUserInfo reads pluginRuntime, so
    // these assignments must stay in this order.
    this.userInfo = new TVK_UserInfo("", "");
    buildUserInfo();
    this.videoInfo = new TVK_PlayerVideoInfo();
  }

  @Override
  public boolean isPaused()
  {
    if (this.mediaPlayer != null)
      return this.mediaPlayer.isPauseing();
    return false;
  }

  @Override
  public boolean isPlaying()
  {
    if (this.mediaPlayer != null)
      return this.mediaPlayer.isPlaying();
    return false;
  }

  @Override
  public boolean pause()
  {
    // Returns true only when a playing player was actually paused; a paused or missing player
    // gives false.
    if ((this.mediaPlayer != null) && (this.mediaPlayer.isPlaying()))
    {
      this.mediaPlayer.pause();
      return true;
    }
    return false;
  }

  public void pauseDownload()
  {
    if (this.mediaPlayer != null)
      this.mediaPlayer.pauseDownload();
  }

  @Override
  public void release(boolean paramBoolean)
  {
    // With false nothing happens; with true the player is stopped and then released.
    if ((this.mediaPlayer != null) && (paramBoolean))
    {
      this.mediaPlayer.stop();
      this.mediaPlayer.release();
    }
  }

  @Override
  public void removeCallback(VideoPlayerCallback paramVideoPlayerCallback)
  {
    if ((paramVideoPlayerCallback != null) && (this.callbacks.contains(paramVideoPlayerCallback)))
    {
      this.callbacks.remove(paramVideoPlayerCallback);
    }
  }

  @Override
  public void restart(String paramString1, int paramInt, String paramString2)
  {
    // Uses mediaPlayer without a null check, so getPlayerView must have created it first; note
    // that the int comes before the second string here, unlike startPlayback.
    this.mediaPlayer.stop();
    try
    {
      // A failure to reattach the danmu view is printed and does not stop the reopen below.
      this.mediaPlayer.attachDanmuView();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    // As in startPlayback, the same id serves as both vid and cid.
    this.videoInfo.setVid(paramString1);
    this.videoInfo.setCid(paramString1);
    this.mediaPlayer.openMediaPlayer(this.context, this.userInfo, this.videoInfo, paramString2, paramInt, 0L);
  }

  @Override
  public void resume()
  {
    // resume and start both call the player's start, so they behave the same.
    if (this.mediaPlayer != null)
      this.mediaPlayer.start();
  }

  public void resumeDownload()
  {
    if (this.mediaPlayer != null)
      this.mediaPlayer.resumeDownload();
  }

  @Override
  public void seekTo(int paramInt)
  {
    if (this.mediaPlayer != null)
      this.mediaPlayer.seekTo(paramInt);
  }

  @Override
  public void setEncryptCallback(VipComicVideoEncryptCallback paramVipComicVideoEncryptCallback)
  {
  }

  @Override
  public void setExtraInfo(String paramString)
  {
    this.extraTag = paramString;
  }

  public void start()
  {
    if (this.mediaPlayer != null)
      this.mediaPlayer.start();
  }

  @Override
  public void startPlayDanmu()
  {
    if (this.mediaPlayer != null)
      this.mediaPlayer.startPlayDanmu();
  }

  @Override
  public void startPlayback(String paramString1, String paramString2, int paramInt)
  {
    // The id doubles as cid, and the same bus type pair goes into both the report map and the
    // extra params.
    this.vid = paramString1;
    this.videoInfo.setVid(this.vid);
    this.videoInfo.setCid(this.vid);
    this.videoInfo.setPlayType(2);
    this.videoInfo.setNeedCharge(false);
    HashMap localHashMap = new HashMap();
    localHashMap.put("shouq_bus_type", "bus_type_lanrinor");
    this.videoInfo.setReportInfoMap(localHashMap);
    this.videoInfo.addExtraParamsMap("shouq_bus_type", "bus_type_lanrinor");
    // mediaPlayer must already exist via getPlayerView; the same videoInfo is later reused by
    // restart.
    this.mediaPlayer.openMediaPlayer(this.context, this.userInfo, this.videoInfo, paramString2, paramInt, 0L);
  }

  @Override
  public void stop(boolean paramBoolean)
  {
    // The flag is ignored; the player is only stopped, never released.
    if (this.mediaPlayer != null)
      this.mediaPlayer.stop();
  }

  @Override
  public void stopPlayDanmu()
  {
    if (this.mediaPlayer != null)
      this.mediaPlayer.stopPlayDanmu();
  }

  @Override
  public void switchDefinition(String paramString)
  {
    // A null definition is ignored and the switch happens only while playing; mediaPlayer must
    // exist.
    if ((paramString != null) && (this.mediaPlayer.isPlaying()))
      this.mediaPlayer.switchDefinition(paramString);
  }

  @Override
  public void onHostPause()
  {
    // Host pause maps to pause, while both host resume and host start map to resume.
    pause();
  }

  @Override
  public void onHostResume()
  {
    resume();
  }

  @Override
  public void onHostStart()
  {
    resume();
  }

  @Override
  public void onStart()
  {
  }

  @Override
  public void onStop()
  {
  }

  @Override
  public void onDestroy()
  {
  }

  @Override
  public void onSourceChanged(String paramString)
  {
  }
}
