/*
 * Carries a buy-status request for a comic across a Parcel as comicId followed by the section id
 * list. A null list is the whole-comic case.
 */
package com.lanrinor.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import unnamed.VipComicBuyReqInfoCreator;

/**
 * Asks for the user's buy status of a comic's sections; no section ids asks for the whole comic.
 */
public class VipComicBuyReqInfo
  implements Parcelable
{
  public static final Parcelable.Creator<VipComicBuyReqInfo> CREATOR = new VipComicBuyReqInfoCreator();
  public String comicId;
  public ArrayList<String> sectionIds;
  
  public VipComicBuyReqInfo() {}
  
  /**
   * Leaves sectionIds null, the form that asks for the whole comic.
   */
  public VipComicBuyReqInfo(String paramString)
  {
    this.comicId = paramString;
  }
  
  public VipComicBuyReqInfo(String paramString, ArrayList<String> paramArrayList)
  {
    this.comicId = paramString;
    this.sectionIds = paramArrayList;
  }
  
  @Override
  public int describeContents()
  {
    return 0;
  }
  
  @Override
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    paramParcel.writeString(this.comicId);
    // writeStringList records a null list differently from an empty one, so the whole-comic case
    // is kept apart from an empty selection.
    paramParcel.writeStringList(this.sectionIds);
  }
}
