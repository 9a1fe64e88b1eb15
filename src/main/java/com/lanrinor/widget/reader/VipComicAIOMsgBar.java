/*
 * Shows a tappable message bar that, when tapped, passes the current comic's details to a plugin
 * and then sends a stored intent. setContent supplies the label, the intent and whether the intent
 * is broadcast or started as an activity. setComicInfo supplies the comic fields that are read at
 * click time. attachPlugin can connect a plugin that receives those fields in a Bundle. Each click
 * also files a report event through the plugin runtime fetched at construction.
 */
package com.lanrinor.widget.reader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.lanrinor.Manager.VipComicPluginManager;
import com.lanrinor.app.VipComicPluginRuntime;
import com.lanrinor.entity.ComicInfoWrapper;
import com.tencent.mobileqq.pluginsdk.PluginInterface;

import cooperation.comic.VipComicReportUtils;

public class VipComicAIOMsgBar extends TextView
  implements View.OnClickListener
{
  private Context context;
  private Intent intent;
  /**
   * A value of 1 makes onClick send the intent as a broadcast; any other value starts it as an
   * activity.
   */
  private int actionType;
  private PluginInterface pluginInterface;
  private String comicName;
  private String comicId;
  private String sectionId;
  private String pictureId;
  private int offset;
  private int orientation;
  private int type;
  private VipComicPluginRuntime pluginRuntime;
  private String text;

  public VipComicAIOMsgBar(Context context)
  {
    super(context);
    this.context = context;
    setOnClickListener(this);
    this.pluginRuntime = VipComicPluginManager.getInstance().getRuntime();
  }

  public VipComicAIOMsgBar(Context context, AttributeSet attributeSet)
  {
    super(context, attributeSet);
    this.context = context;
    setOnClickListener(this);
    this.pluginRuntime = VipComicPluginManager.getInstance().getRuntime();
  }

  /**
   * A null text leaves the label, intent and action type unchanged, so the previously set intent
   * stays in use.
   */
  public void setContent(String text, Intent intent, int actionType)
  {
    if (text != null)
    {
      this.text = text;
      setText(this.text);
      this.intent = intent;
      this.actionType = actionType;
    }
  }

  /**
   * Only the first non-null plugin is kept and later calls are ignored; the lock is on the class,
   * so it is shared by every bar instance.
   */
  public void attachPlugin(PluginInterface pluginInterface)
  {
    if (this.pluginInterface == null)
      synchronized (VipComicAIOMsgBar.class)
      {
        if (this.pluginInterface == null)
          this.pluginInterface = pluginInterface;
      }
  }

  /**
   * While the video player is locked, taps on the bar are ignored.
   */
  public void setPlayerLockState(boolean locked)
  {
    setClickable(!locked);
  }

  public void setComicInfo(String comicName, String comicId, String sectionId, String pictureId, int offset, int orientation, int type)
  {
    this.comicName = comicName;
    this.comicId = comicId;
    this.sectionId = sectionId;
    this.pictureId = pictureId;
    this.offset = offset;
    this.orientation = orientation;
    this.type = type;
  }

  /**
   * setContent must have supplied a non-null intent before the first click, because the intent is
   * written to unconditionally below.
   */
  public void onClick(View view)
  {
    // Defaulting here means both the plugin Bundle and the intent carry an empty string instead of
    // null.
    if (this.comicName == null)
      this.comicName = "";
    // The plugin transfer is optional; without an attached plugin the intent is still sent and the
    // event still reported.
    if (this.pluginInterface != null)
    {
      Bundle bundle = new Bundle();
      bundle.putString("cacomicetinfo", "Remotecall_showComicBar");
      bundle.putString("comicName", this.comicName);
      bundle.putString("comicId", this.comicId);
      bundle.putString("sectionId", this.sectionId);
      bundle.putString("pictureId", this.pictureId);
      bundle.putInt("offset", this.offset);
      bundle.putInt("orien", this.orientation);
      bundle.putInt("type", this.type);
      this.pluginInterface.transfer("cacomicetinfo", bundle);
    }
    this.intent.putExtra("comicName", this.comicName);
    this.intent.putExtra("comicId", this.comicId);
    this.intent.putExtra("type", this.type);
    this.intent.putExtra("fromMessage", true);
    if (this.actionType == 1)
      this.context.sendBroadcast(this.intent);
    else
      this.context.startActivity(this.intent);
    // For other types the extra field is "1" when orientation is 2 and "2" otherwise, so
    // orientation 1 reports "2".
    if (ComicInfoWrapper.isValidComicType(this.type))
      VipComicReportUtils.report(this.pluginRuntime, "3003", "2", "40044", this.comicId, new String[0]);
    else
      VipComicReportUtils.report(this.pluginRuntime, "3015", "2", "40046", this.comicId, new String[] { String.valueOf(this.orientation == 2 ? 1 : 2) });
  }
}
