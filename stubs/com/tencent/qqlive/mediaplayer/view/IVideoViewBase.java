/*
 * Stand-in for the host video SDK's video surface type (com.tencent.qqlive.mediaplayer.view.IVideoViewBase).
 * The plug-in only casts it to a View and hands it to the player.
 */
package com.tencent.qqlive.mediaplayer.view;

public interface IVideoViewBase {
}
