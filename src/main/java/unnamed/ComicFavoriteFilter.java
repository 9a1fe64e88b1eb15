/*
 * RxJava predicate that passes a favorite-collection record on only when the record is non-null
 * and its isSaveServer flag is false, so later steps see just the entries not yet saved to the
 * server.
 */
package unnamed;

import com.lanrinor.entity.ComicCollection;
import com.lanrinor.webviewplugin.LanriNorJsPluginImpl;

import rx.functions.Func1;

public class ComicFavoriteFilter
  implements Func1
{
  final LanriNorJsPluginImpl plugin;
  
  public ComicFavoriteFilter(LanriNorJsPluginImpl paramLanriNorJsPluginImpl)
  {
    this.plugin = paramLanriNorJsPluginImpl;
  }
  
  @Override
  public Object call(Object paramObject)
  {
    return isNotSavedToServer((ComicCollection)paramObject);
  }
  
  /**
   * A null record yields false instead of throwing, so it is dropped from the stream.
   */
  public Boolean isNotSavedToServer(ComicCollection paramComicCollection)
  {
    return Boolean.valueOf((paramComicCollection != null) && (!paramComicCollection.isSaveServer));
  }
}
