/*
 * Holds one stay-time record for the reading activity it is built with: comic, section and page
 * ids, start and end times, duration and a read count. Only the activity is set by the
 * constructor, so callers fill in the other fields.
 */
package com.lanrinor.activity.reader;

public class VipComicBaseReadingActivity$StayTimeReport
{
  final VipComicBaseReadingActivity activity;
  String comicId;
  long duration;
  long endTime;
  String pageId;
  long readCount;
  String sectionId;
  long startTime;
  
  public VipComicBaseReadingActivity$StayTimeReport(VipComicBaseReadingActivity paramVipComicBaseReadingActivity)
  {
    this.activity = paramVipComicBaseReadingActivity;
  }
}
