/*
 * Flat-map step that turns one string key into an Observable of locally stored ComicCollection
 * records, loaded by the plugin's comic manager with the flag argument set to false.
 */
package unnamed;

import com.lanrinor.entity.ComicCollection;
import com.lanrinor.webviewplugin.LanriNorJsPluginImpl;

import rx.Observable;
import rx.functions.Func1;

public class ComicFavoriteFlatMap
  implements Func1
{
  final LanriNorJsPluginImpl plugin;
  
  public ComicFavoriteFlatMap(LanriNorJsPluginImpl paramLanriNorJsPluginImpl)
  {
    this.plugin = paramLanriNorJsPluginImpl;
  }
  
  @Override
  public Object call(Object paramObject)
  {
    return queryCollections((String)paramObject);
  }
  
  public Observable<ComicCollection> queryCollections(String paramString)
  {
    // Observable.from emits the list's elements one by one and then completes; an empty list
    // completes at once with no items.
    return Observable.from(LanriNorJsPluginImpl.getComicManager(this.plugin).loadLocalCollections(paramString, false));
  }
}
