/*
 * Flat-map step that emits, one by one, the download-history records for the comic id and section
 * ids captured at construction, scoped to the current account's uin.
 */
package unnamed;

import com.lanrinor.entity.DownloadHistory;
import com.lanrinor.webviewplugin.LanriNorJsPluginImpl;

import rx.Observable;
import rx.functions.Func1;

public class SectionStatusFlatMap
  implements Func1
{
  final LanriNorJsPluginImpl plugin;
  final String comicId;
  final String[] sectionIds;
  
  public SectionStatusFlatMap(LanriNorJsPluginImpl paramLanriNorJsPluginImpl, String paramString, String[] paramArrayOfString)
  {
    this.plugin = paramLanriNorJsPluginImpl;
    this.comicId = paramString;
    this.sectionIds = paramArrayOfString;
  }
  
  @Override
  public Object call(Object paramObject)
  {
    return queryHistory((String)paramObject);
  }
  
  public Observable<DownloadHistory> queryHistory(String paramString)
  {
    // Observable.from emits each record and then completes; an empty result completes with no
    // items.
    return Observable.from(LanriNorJsPluginImpl.getComicManager(this.plugin).loadDownloadHistoriesByIds(this.comicId, LanriNorJsPluginImpl.getPluginRuntime(this.plugin).getCurrentAccountUin(), this.sectionIds));
  }
}
