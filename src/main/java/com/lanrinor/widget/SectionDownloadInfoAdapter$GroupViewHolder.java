/*
 * Holds the views of one chapter header row and the Chapter last bound to it; it is kept as the
 * row view's tag for reuse.
 */
package com.lanrinor.widget;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanrinor.entity.Chapter;
import com.tencent.widget.SimpleTextView;

public class SectionDownloadInfoAdapter$GroupViewHolder
{
  public Chapter chapter;
  public RelativeLayout rowLayout;
  public SimpleTextView titleText;
  public SimpleTextView sizeText;
  public ImageView selectIcon;
}
