/*
 * Represents one danmu colour option, keyed by its colour string, together with whether it is
 * locked, the message shown while locked, and the tasks that carry a title and URL. Instances are
 * built from a plain colour or from a ComicPb.SDanmuColorInfoV2 message. They are then refreshed
 * in place by merge or update, and both only act when the colours match.
 */
package com.lanrinor.entity;

import com.lanrinor.pb.ComicPb;

import java.util.ArrayList;
import java.util.List;

public class DanmuColor
{
  /**
   * Final and never null, because every constructor falls back to "#ffffff"; merge and update
   * match on it with equals.
   */
  public final String color;
  public boolean limited;
  public String limitedMsg;
  /**
   * Stays null until a locked state has been read.
   */
  public List<TaskInfo> taskInfos;

  public DanmuColor(String paramString)
  {
    this.color = paramString == null ? "#ffffff" : paramString;
  }

  public DanmuColor(ComicPb.SDanmuColorInfoV2 paramSDanmuColorInfoV2)
  {
    if (paramSDanmuColorInfoV2 == null)
    {
      this.color = "#ffffff";
      return;
    }
    this.color = paramSDanmuColorInfoV2.color.get();
    // Locked is the inverse of the message's canUsed flag. Message and tasks are read only when
    // locked; otherwise taskInfos stays null.
    this.limited = !paramSDanmuColorInfoV2.canUsed.get();
    if (this.limited)
    {
      this.limitedMsg = paramSDanmuColorInfoV2.limitedMsg.get();
      this.taskInfos = new ArrayList();
      for (int i = 0; i < paramSDanmuColorInfoV2.taskInfoList.size(); i++)
      {
        ComicPb.SDanmuColorTaskInfo localSDanmuColorTaskInfo = paramSDanmuColorInfoV2.taskInfoList.get(i);
        // A task missing either its title or its URL is dropped. For example, two tasks where one
        // lacks a URL leave taskInfos with one entry.
        if ((localSDanmuColorTaskInfo.taskEntryTitle.has()) && (localSDanmuColorTaskInfo.taskEntryUrl.has()))
        {
          TaskInfo localTaskInfo = new TaskInfo();
          localTaskInfo.title = localSDanmuColorTaskInfo.taskEntryTitle.get();
          localTaskInfo.url = localSDanmuColorTaskInfo.taskEntryUrl.get();
          this.taskInfos.add(localTaskInfo);
        }
      }
    }
  }

  /**
   * Ignores null or a different colour. When the other is unlocked, only limited is copied, and
   * the old message and tasks remain.
   */
  public void merge(DanmuColor paramDanmuColor)
  {
    if ((paramDanmuColor != null) && (this.color.equals(paramDanmuColor.color)))
    {
      this.limited = paramDanmuColor.limited;
      if (this.limited)
      {
        this.limitedMsg = paramDanmuColor.limitedMsg;
        if (this.taskInfos == null)
          this.taskInfos = new ArrayList();
        else
          this.taskInfos.clear();
        if (paramDanmuColor.taskInfos != null)
          this.taskInfos.addAll(paramDanmuColor.taskInfos);
      }
    }
  }

  /**
   * Same parsing as the message constructor, applied in place. It reuses the list by clearing it
   * and skips a message whose colour differs.
   */
  public void update(ComicPb.SDanmuColorInfoV2 paramSDanmuColorInfoV2)
  {
    if ((paramSDanmuColorInfoV2 != null) && (this.color.equals(paramSDanmuColorInfoV2.color.get())))
    {
      this.limited = !paramSDanmuColorInfoV2.canUsed.get();
      if (this.limited)
      {
        this.limitedMsg = paramSDanmuColorInfoV2.limitedMsg.get();
        if (this.taskInfos == null)
          this.taskInfos = new ArrayList();
        else
          this.taskInfos.clear();
        for (int i = 0; i < paramSDanmuColorInfoV2.taskInfoList.size(); i++)
        {
          ComicPb.SDanmuColorTaskInfo localSDanmuColorTaskInfo = paramSDanmuColorInfoV2.taskInfoList.get(i);
          if ((localSDanmuColorTaskInfo.taskEntryTitle.has()) && (localSDanmuColorTaskInfo.taskEntryUrl.has()))
          {
            TaskInfo localTaskInfo = new TaskInfo();
            localTaskInfo.title = localSDanmuColorTaskInfo.taskEntryTitle.get();
            localTaskInfo.url = localSDanmuColorTaskInfo.taskEntryUrl.get();
            this.taskInfos.add(localTaskInfo);
          }
        }
      }
    }
  }

  public static class TaskInfo
  {
    public String title;
    public String url;
  }
}
