/*
 * Plain holder pairing a list position and comic section with three text views; it has no
 * behaviour of its own.
 */
package com.lanrinor.widget.media;

import android.widget.TextView;

import com.lanrinor.entity.ComicSection;

public class MediaControllerView$EspiHolder
{
  public int position;
  public TextView titleView;
  public ComicSection section;
  public TextView sizeView;
  public TextView countView;
}
