/*
 * Holds the views of one section row and the ComicSection bound to it, so a recycled row can be
 * rebound and a click handler can reach the section through a view tag.
 */
package com.lanrinor.widget;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanrinor.entity.ComicSection;
import com.tencent.widget.SimpleTextView;

public class SectionDownloadInfoAdapter$ChildViewHolder
{
  public Button actionButton;
  public ImageView selectIcon;
  public RelativeLayout normalLayout;
  public ComicSection section;
  public VipComicIOSProgressBar progressBar;
  public VipRelativeLayout itemLayout;
  public SimpleTextView titleText;
  public ImageView thumbnail;
  public SimpleTextView watchingLabel;
  public ImageView statusIcon;
  public SimpleTextView statusText;
  public SimpleTextView speedText;
  public SimpleTextView actionText;
  /**
   * Both flags are reset to true on every bind; the click handler sets them false after starting
   * or pausing a download so repeated taps do nothing until the row is bound again.
   */
  public boolean canResume = true;
  public boolean canPause = true;
}
