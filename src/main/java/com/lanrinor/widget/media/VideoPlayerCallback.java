/*
 * Receives playback events from an IVideoPlayer; TencentVideoPlayer keeps registered instances in
 * a list that skips null and duplicate registrations.
 */
package com.lanrinor.widget.media;

import java.util.List;

public abstract interface VideoPlayerCallback
{
  public abstract void onCompletion();

  public abstract void onDefinitionsReady(String paramString, DefnUiInfo paramDefnUiInfo, List<DefnUiInfo> paramList, boolean paramBoolean);

  public abstract void onError(int paramInt1, int paramInt2, String paramString);

  public abstract void onInfo();

  public abstract void onPause();

  public abstract void onPrepared();

  public abstract void onStart();
}
