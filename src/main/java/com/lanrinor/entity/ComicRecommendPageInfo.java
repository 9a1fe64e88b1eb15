/*
 * Describes a page of recommended comics that can travel through an Android Parcel and be
 * reported. isValid needs a page id and name, a positive page type and at least three comics.
 * reportExposure sends two reports for each comic, built from the page type code and the comic's
 * own type and status codes, which the get...Code methods map from stored ints to strings.
 * writeToParcel writes id, recommendType, pageType, name and list in that order, and the CREATOR
 * has to read them back in that same order.
 */
package com.lanrinor.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.common.app.AppInterface;

import cooperation.comic.VipComicHelper;
import cooperation.comic.VipComicReportUtils;

import java.util.Iterator;
import java.util.List;

import unnamed.ComicRecommendPageInfoCreator;

public class ComicRecommendPageInfo
  implements Parcelable
{
  public static final Parcelable.Creator<ComicRecommendPageInfo> CREATOR = new ComicRecommendPageInfoCreator();
  public String pageId;
  public String pageName;
  public int pageType;
  public List<RecommendComicInfo> recommendComics;
  public int recommendType;
  
  public String getComicStatusCode(RecommendComicInfo paramRecommendComicInfo)
  {
    // Statuses 1 and 2 keep their own digits; any other value, 0 included, gives "-1".
    String str = "-1";
    if (paramRecommendComicInfo.comicStatus == 1) {
      str = "1";
    } else if (paramRecommendComicInfo.comicStatus == 2) {
      str = "2";
    }
    return str;
  }
  
  public String getComicTypeCode(RecommendComicInfo paramRecommendComicInfo)
  {
    // The two known types swap codes: type 1 reports "2" and type 2 reports "1"; anything else
    // gives "-1".
    String str = "-1";
    if (paramRecommendComicInfo.comicType == 1) {
      str = "2";
    } else if (paramRecommendComicInfo.comicType == 2) {
      str = "1";
    }
    return str;
  }
  
  public String getPageTypeCode()
  {
    // Page type 1 gives "4", 2 gives "1" and 3 gives "2"; any other value, such as 0, falls back
    // to "3".
    String str = "3";
    if (this.pageType == 1) {
      str = "4";
    } else if (this.pageType == 2) {
      str = "1";
    } else if (this.pageType == 3) {
      str = "2";
    }
    return str;
  }
  
  // joins the ids of the first three recommended comics with '#'
  public String getRecommendIds()
  {
    // A null or empty list gives "". With ids a, b, c and d the result is "a#b#c", because only
    // indexes 0 to 2 are read.
    String str = "";
    if ((this.recommendComics != null) && (this.recommendComics.size() > 0))
    {
      StringBuilder localStringBuilder = new StringBuilder(this.recommendComics.get(0).comicId);
      if (this.recommendComics.size() > 1) {
        localStringBuilder.append("#" + this.recommendComics.get(1).comicId);
      }
      if (this.recommendComics.size() > 2) {
        localStringBuilder.append("#" + this.recommendComics.get(2).comicId);
      }
      str = localStringBuilder.toString();
    }
    return str;
  }
  
  public boolean isValid()
  {
    // The list must hold at least three comics, matching the three ids that getRecommendIds joins.
    return (!TextUtils.isEmpty(this.pageId)) && (!TextUtils.isEmpty(this.pageName)) && (this.pageType > 0) && (this.recommendComics != null) && (this.recommendComics.size() >= 3);
  }
  
  public void reportExposure(AppInterface paramAppInterface, String paramString1, String paramString2)
  {
    // With no comics, no report is sent at all.
    if ((this.recommendComics == null) || (this.recommendComics.isEmpty())) {
      return;
    }
    Iterator localIterator = this.recommendComics.iterator();
    while (localIterator.hasNext())
    {
      RecommendComicInfo localRecommendComicInfo = (RecommendComicInfo)localIterator.next();
      // Field order: page type code, paramString2, the comic's position, its id, its type code,
      // then its status code.
      String[] arrayOfString = new String[6];
      arrayOfString[0] = getPageTypeCode();
      arrayOfString[1] = paramString2;
      arrayOfString[2] = String.valueOf(localRecommendComicInfo.position);
      arrayOfString[3] = localRecommendComicInfo.comicId;
      arrayOfString[4] = getComicTypeCode(localRecommendComicInfo);
      arrayOfString[5] = getComicStatusCode(localRecommendComicInfo);
      VipComicReportUtils.reportEvent(paramAppInterface, "3025", "3", "300143", paramString1, VipComicHelper.reportSource, localRecommendComicInfo.reportInfo, VipComicHelper.reportChannel, VipComicHelper.reportVersion, VipComicHelper.reportExtra, "", arrayOfString);
      // The event report goes out first, then the item report, once for each comic in list order.
      VipComicReportUtils.reportItem(paramString1, "1308337", "3025", 1, "1000228", localRecommendComicInfo.reportInfo, "302598765432001", localRecommendComicInfo.comicId);
    }
  }
  
  @Override
  public int describeContents()
  {
    return 0;
  }
  
  @Override
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    paramParcel.writeString(this.pageId);
    paramParcel.writeInt(this.recommendType);
    paramParcel.writeInt(this.pageType);
    paramParcel.writeString(this.pageName);
    paramParcel.writeList(this.recommendComics);
  }
}
