package com.lanrinor.entity;

/**
 * A section's permission for the user (bit flags), with the text and colour shown for it.
 */
public class SectionPermissonByUser
{
  public int mPermission;
  public String mSectionId;
  public String mShowText;
  public int mTextColor;
  
  /**
   * Arguments in order are section id, permission bits, the text shown and its colour.
   */
  public SectionPermissonByUser(String paramString1, int paramInt1, String paramString2, int paramInt2)
  {
    this.mSectionId = paramString1;
    this.mPermission = paramInt1;
    this.mShowText = paramString2;
    this.mTextColor = paramInt2;
  }
}
