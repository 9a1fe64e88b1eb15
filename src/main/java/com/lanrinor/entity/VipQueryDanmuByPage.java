/*
 * Carries a barrage page request across a Parcel. It writes four strings, then num, and the
 * creator has to read them in that order.
 */
package com.lanrinor.entity;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.VipQueryDanmuByPageCreator;

/**
 * Asks for one page of a picture's barrages: num barrages after lastDanmuId.
 */
public class VipQueryDanmuByPage
  implements Parcelable
{
  public static final Parcelable.Creator<VipQueryDanmuByPage> CREATOR = new VipQueryDanmuByPageCreator();
  public String comicId;
  public String lastDanmuId;
  public int num;
  public String picId;
  public String sectionId;
  public int startDanmuId;
  
  @Override
  public int describeContents()
  {
    return 0;
  }
  
  @Override
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    paramParcel.writeString(this.comicId);
    paramParcel.writeString(this.sectionId);
    paramParcel.writeString(this.picId);
    paramParcel.writeString(this.lastDanmuId);
    // Only these five values are written; startDanmuId is left out of the parcel.
    paramParcel.writeInt(this.num);
  }
}
