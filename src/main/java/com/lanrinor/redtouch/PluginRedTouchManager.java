/*
 * Bridges plugin code to remote red-touch data and notifies observers of changes. The constructor
 * registers a RedPointPushReceiver for the push action, and that receiver can call markChanged
 * because setChanged is protected. The query methods put a command under "redtouchipccmd" in a
 * Bundle and pass it to serviceEx.transfer. onDestroy drops all observers, unregisters the
 * receiver and clears appInterface.
 */
package com.lanrinor.redtouch;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.common.app.AppInterface;
import com.tencent.mobileqq.pluginsdk.PluginInterface;
import com.tencent.mobileqq.redtouch.RedAppInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import mqq.manager.Manager;

import unnamed.RedPointPushReceiver;

public class PluginRedTouchManager extends Observable implements Manager
{
  private AppInterface appInterface;

  private BroadcastReceiver pushReceiver;

  // Lets the push receiver flag this observable as changed.
  public static void markChanged(PluginRedTouchManager manager)
  {
    manager.setChanged();
  }

  public PluginRedTouchManager(AppInterface context)
  {
    this.appInterface = context;
    this.pushReceiver = new RedPointPushReceiver(this);

    appInterface.getApplication().registerReceiver(pushReceiver, new IntentFilter("com.tencent.redpoint.broadcast.push"));
  }

  /**
   * Fetches many entries in one transfer, keyed by RedAppInfo.b(). Returns null for a null
   * argument, a null reply or a reply with no list. A later entry with an equal key overwrites an
   * earlier one.
   */
  public Map getRedTouchInfoMap(PluginInterface serviceEx, ArrayList pathList)
  {
    if ((serviceEx == null) || (pathList == null))
    {
      return null;
    }

    Bundle bundle = new Bundle();
    bundle.putString("redtouchipccmd", "Remotecall_getMultiRedTouchInfo");
    bundle.putStringArrayList("pathList", pathList);

    Bundle result = serviceEx.transfer("redtouchipccmd", bundle);
    if (result != null)
    {
      // Set before reading the list so the RedAppInfo parcelables unparcel with that class's
      // loader.
      result.setClassLoader(RedAppInfo.class.getClassLoader());
      List infoList = result.getParcelableArrayList("redTouchInfoList");
      if (infoList != null)
      {
        Map infoMap = new HashMap();
        Iterator i = infoList.iterator();

        while (true)
        {
          if (!i.hasNext())
          {
            break;
          }
          RedAppInfo appInfo = (RedAppInfo)i.next();
          infoMap.put(appInfo.b(), appInfo);
        }
        return infoMap;
      }
    }
    return null;
  }

  public void reportRedTouchClick(PluginInterface serviceEx, String path)
  {
    if ((serviceEx == null) || (path == null))
    {
      return;
    }

    Bundle bundle = new Bundle();
    bundle.putString("redtouchipccmd", "Remotecall_reportRedTouchClick");
    bundle.putString("path", path);
    serviceEx.transfer("redtouchipccmd", bundle);
  }

  public boolean isLebaItemOpen(PluginInterface serviceEx, int appId)
  {
    if (serviceEx == null)
    {
      return false;
    }

    Bundle bundle = new Bundle();
    bundle.putString("redtouchipccmd", "Remotecall_isLebaItemOpen");
    bundle.putInt("appId", appId);
    Bundle result = serviceEx.transfer("redtouchipccmd", bundle);
    if (result != null)
    {
      // A reply without the flag counts as closed.
      return result.getBoolean("isLebaItemOpen", false);
    }
    return false;
  }

  /**
   * Adds factor to each dot-separated int and joins the parts with dots. Type 0 puts 100600 in
   * front and keeps every part; type 1 keeps only what follows the first part. An empty version,
   * any other type, or a part that is not an int gives null. Sums outside the int range wrap.
   */
  public String convertVersion(String version, int type)
  {
    if (TextUtils.isEmpty(version))
    {
      return null;
    }

    StringBuilder builder = PluginRedTouchManager$StringBuilderUtil.obtainBuilder();
    int factor;
    if (type == 0)
    {
      factor = 100000000;
      builder.append(100600);
      builder.append('.');
    }
    else if (type == 1)
    {
      factor = -100000000;
    }
    else
    {
      return null;
    }

    boolean converted = false;

    if (version.contains("."))
    {
      String[] majorVersion = version.split("\\.");
      if ((majorVersion != null) && (majorVersion.length > 0))
      {
        int count = 0;
        loop:
        for (String v : majorVersion)
        {
          try
          {
            builder.append(Integer.parseInt(v) + factor);
            builder.append('.');
            count++;
          }
          catch (NumberFormatException e)
          {
            e.printStackTrace();
            break loop;
          }
        }

        // Only a full pass counts: the empty part in "1..2" stops the loop, and the partly built
        // text is discarded.
        if (count == majorVersion.length)
        {
          converted = true;
        }
      }

    }
    else
    {
      try
      {
        builder.append(factor + Integer.parseInt(version));
        converted = true;
      }
      catch (NumberFormatException e)
      {
        e.printStackTrace();
      }

    }

    if (converted)
    {
      // Dotted input always ends with a dot. For type 0, "1.2" becomes
      // "100600.100000001.100000002".
      if ((builder.length() > 0) && (builder.charAt(builder.length() - 1) == '.'))
      {
        builder.deleteCharAt(builder.length() - 1);
      }

      // For type 1, "3.4" gives "-99999997.-99999996" and returns "-99999996". A single part such
      // as "7" gives "-99999993", which has no dot, so the result is null.
      if (type == 1)
      {
        String versionStr = builder.toString();
        int index = builder.indexOf(".");
        if (index < 0)
        {
          return null;
        }

        return versionStr.substring(index + 1);
      }

      return builder.toString();
    }

    return null;
  }

  @Override
  public void onDestroy()
  {
    deleteObservers();
    // An unregister failure is only printed, so appInterface is still cleared.
    try
    {
      appInterface.getApplication().unregisterReceiver(pushReceiver);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    appInterface = null;
  }
}
