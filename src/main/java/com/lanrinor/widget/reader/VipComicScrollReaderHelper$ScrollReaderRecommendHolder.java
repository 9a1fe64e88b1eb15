package com.lanrinor.widget.reader;

import android.widget.Button;

/**
 * Views of the recommend page at the end of the comic in the scroll reader.
 */
public class VipComicScrollReaderHelper$ScrollReaderRecommendHolder
{
  public Button collectButton;
}
