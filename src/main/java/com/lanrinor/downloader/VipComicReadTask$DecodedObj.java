/*
 * Carries one decoded comic picture as either a bitmap or a gif image; each constructor sets one
 * field, nulls the other and sets isGif to match.
 */
package com.lanrinor.downloader;

import android.graphics.Bitmap;

import com.lanrinor.widget.ComicGifImage;

public class VipComicReadTask$DecodedObj
{
  public Bitmap bitmap;
  public ComicGifImage gifImage;
  public boolean isGif;

  public VipComicReadTask$DecodedObj(Bitmap bitmap)
  {
    this.bitmap = bitmap;
    this.gifImage = null;
    this.isGif = false;
  }

  public VipComicReadTask$DecodedObj(ComicGifImage gifImage)
  {
    this.bitmap = null;
    this.gifImage = gifImage;
    this.isGif = true;
  }
}
