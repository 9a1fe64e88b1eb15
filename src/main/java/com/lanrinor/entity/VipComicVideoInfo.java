/*
 * Identifies one video segment URL by comic and section id, with a readable toString.
 */
package com.lanrinor.entity;

public class VipComicVideoInfo
{
  public String comicId;
  public String sectionId;
  public String segmentUrl;

  public String toString()
  {
    return "{comicId = " + this.comicId + ", sectionId = " + this.sectionId + ", segmentUrl = " + this.segmentUrl + "}";
  }
}
