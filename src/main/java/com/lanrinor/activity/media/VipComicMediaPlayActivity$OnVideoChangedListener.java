/*
 * Receives a switch to another video section by its id and index, and returns whether it was
 * handled.
 */
package com.lanrinor.activity.media;

public abstract interface VipComicMediaPlayActivity$OnVideoChangedListener
{
  public abstract boolean onVideoChanged(String paramString, int paramInt);
}
