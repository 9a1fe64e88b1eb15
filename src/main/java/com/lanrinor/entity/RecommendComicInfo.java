/*
 * Carries one recommended comic across a Parcel. writeToParcel writes comicId, comicName and
 * coverUrl, then the ints comicType, comicStatus, chapterCount and sortOrder, then jumpUrl. Parcel
 * keeps no field names, so CREATOR must read them back in exactly that sequence.
 */
package com.lanrinor.entity;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.RecommendComicInfoCreator;

/**
 * A comic recommended at the end of a section.
 */
public class RecommendComicInfo
  implements Parcelable
{
  /**
   * Must stay in step with writeToParcel.
   */
  public static final Parcelable.Creator<RecommendComicInfo> CREATOR = new RecommendComicInfoCreator();
  public String algoId;
  public int chapterCount;
  public String comicId;
  public String comicName;
  public int comicStatus;
  public int comicType;
  public String coverUrl;
  public int isFree;
  public int isRead;
  public String jumpUrl;
  public int position;
  public String reportInfo;
  public int sortOrder;
  
  @Override
  public int describeContents()
  {
    // 0 because none of the written values is a file descriptor.
    return 0;
  }
  
  @Override
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    // Only these eight fields travel, as strings, ints and a string, in this order.
    paramParcel.writeString(this.comicId);
    paramParcel.writeString(this.comicName);
    paramParcel.writeString(this.coverUrl);
    paramParcel.writeInt(this.comicType);
    paramParcel.writeInt(this.comicStatus);
    paramParcel.writeInt(this.chapterCount);
    paramParcel.writeInt(this.sortOrder);
    paramParcel.writeString(this.jumpUrl);
  }
}
