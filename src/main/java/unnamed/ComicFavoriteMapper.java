/*
 * Maps one ComicCollection to a flat JSONObject for the page, copying its comic id, collect time,
 * operation, type and max timestamp.
 */
package unnamed;

import com.lanrinor.entity.ComicCollection;
import com.lanrinor.webviewplugin.LanriNorJsPluginImpl;

import org.json.JSONObject;

import rx.functions.Func1;

public class ComicFavoriteMapper
  implements Func1
{
  final LanriNorJsPluginImpl plugin;
  
  public ComicFavoriteMapper(LanriNorJsPluginImpl paramLanriNorJsPluginImpl)
  {
    this.plugin = paramLanriNorJsPluginImpl;
  }
  
  @Override
  public Object call(Object paramObject)
  {
    return toJson((ComicCollection)paramObject);
  }
  
  public JSONObject toJson(ComicCollection paramComicCollection)
  {
    JSONObject localJSONObject = new JSONObject();
    try
    {
      // The keys are renamed on the way out: collectTs is sent as optTs and maxTs as openTs.
      localJSONObject.put("comicId", paramComicCollection.comicId);
      localJSONObject.put("optTs", paramComicCollection.collectTs);
      localJSONObject.put("opt", paramComicCollection.opt);
      localJSONObject.put("type", paramComicCollection.type);
      localJSONObject.put("openTs", paramComicCollection.maxTs);
    }
    catch (Exception localException)
    {
      // A put failure is only printed and the object built so far is still returned. A null record
      // throws inside the try and is caught here too, which yields an empty object.
      localException.printStackTrace();
    }
    return localJSONObject;
  }
}
