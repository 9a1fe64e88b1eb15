/*
 * Stores one ad item's content, ad, comic and section identifiers as a persistable entity, with a
 * creation timestamp and a syncing flag. The message constructor and toAdItemInfo copy the same
 * four fields in opposite directions, so a round trip through ComicPb$AdItemInfo keeps only those
 * four.
 */
package com.lanrinor.entity;

import com.lanrinor.pb.ComicPb$AdItemInfo;
import com.tencent.mobileqq.persistence.Entity;
import com.tencent.mobileqq.persistence.unique;

public class AdExpRecord
  extends Entity
{
  public String adId;
  public String comicId;
  public int contentId;
  public String sectionId;
  @unique
  public long timestamp = System.currentTimeMillis();
  public boolean syncing = false;
  
  public AdExpRecord() {}
  
  public AdExpRecord(ComicPb$AdItemInfo paraAdItemInfo)
  {
    // Calling this() first keeps the field defaults, so timestamp is the creation time and syncing
    // is false.
    this();
    this.contentId = paraAdItemInfo.contentId.get();
    this.adId = paraAdItemInfo.adId.get();
    this.comicId = paraAdItemInfo.comicId.get();
    this.sectionId = paraAdItemInfo.sectionId.get();
  }
  
  public ComicPb$AdItemInfo toAdItemInfo()
  {
    ComicPb$AdItemInfo localAdItemInfo = new ComicPb$AdItemInfo();
    localAdItemInfo.contentId.set(this.contentId);
    localAdItemInfo.adId.set(this.adId);
    localAdItemInfo.comicId.set(this.comicId);
    localAdItemInfo.sectionId.set(this.sectionId);
    return localAdItemInfo;
  }
}
