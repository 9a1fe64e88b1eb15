/*
 * Maps a comic id string to the current account's stored read progress through the plugin's comic
 * manager; an empty id loads the account's latest read progress instead.
 */
package unnamed;

import android.text.TextUtils;

import com.lanrinor.entity.ComicReadProgress;
import com.lanrinor.webviewplugin.LanriNorJsPluginImpl;

import rx.functions.Func1;

public class ProgressFromStringFunc
  implements Func1
{
  final LanriNorJsPluginImpl plugin;
  
  public ProgressFromStringFunc(LanriNorJsPluginImpl paramLanriNorJsPluginImpl)
  {
    this.plugin = paramLanriNorJsPluginImpl;
  }
  
  @Override
  public Object call(Object paramObject)
  {
    return loadProgress((String)paramObject);
  }
  
  public ComicReadProgress loadProgress(String paramString)
  {
    // TextUtils.isEmpty treats null and the empty string alike, so both take the latest-progress
    // path.
    if (TextUtils.isEmpty(paramString)) {
      return LanriNorJsPluginImpl.getComicManager(this.plugin).loadLatestReadProgress(LanriNorJsPluginImpl.getPluginRuntime(this.plugin).getAccount());
    }
    return LanriNorJsPluginImpl.getComicManager(this.plugin).loadComicReadProgress(LanriNorJsPluginImpl.getPluginRuntime(this.plugin).getAccount(), paramString);
  }
}
