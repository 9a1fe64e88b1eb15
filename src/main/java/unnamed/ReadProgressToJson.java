/*
 * Turns one ComicReadProgress into the response object the page expects: code 0, message ok, and
 * data. Data holds the current position (comic, section, page, offset, names and URLs) plus a
 * sectionReadStatus array with the saved position in each section already read. A null progress
 * yields an empty object with no code at all.
 */
package unnamed;

import com.lanrinor.entity.Comic;
import com.lanrinor.entity.ComicReadProgress;
import com.lanrinor.webviewplugin.LanriNorJsPluginImpl;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Func1;

public class ReadProgressToJson
  implements Func1
{
  final LanriNorJsPluginImpl plugin;
  
  public ReadProgressToJson(LanriNorJsPluginImpl paramLanriNorJsPluginImpl)
  {
    this.plugin = paramLanriNorJsPluginImpl;
  }
  
  @Override
  public Object call(Object paramObject)
  {
    return toJson((ComicReadProgress)paramObject);
  }
  
  public JSONObject toJson(ComicReadProgress paramComicReadProgress)
  {
    // Loop index for sectionReadedList; it is declared up front and the for statement continues
    // from it.
    int i = 0;
    JSONObject localJSONObject1 = new JSONObject();
    JSONObject localJSONObject2 = new JSONObject();
    JSONArray localJSONArray = new JSONArray();
    if (paramComicReadProgress != null) {
      try
      {
        localJSONObject1.put("comicID", paramComicReadProgress.comicId);
        // The chapter id is always sent as an empty string.
        localJSONObject1.put("comicChapterID", "");
        localJSONObject1.put("comicSectionID", paramComicReadProgress.sectionId);
        // The stored index is reduced by one, so 3 becomes 2. A stored 0 gives -1, which triggers
        // the lookup below.
        int k = paramComicReadProgress.mSectionIndex - 1;
        if (k < 0) {
          if (LanriNorJsPluginImpl.getComicManager(this.plugin) != null) {
            // The lookup passes a null Comic and resolves the index from the comic and section
            // ids; whatever it returns, negative values included, is sent as is.
            k = LanriNorJsPluginImpl.getComicManager(this.plugin).findSectionIndex((Comic)null, paramComicReadProgress.comicId, paramComicReadProgress.sectionId);
          } else {
            // Without a comic manager, any negative value, such as -3 from a stored -2, is
            // reported as -1.
            k = -1;
          }
        }
        localJSONObject1.put("comicSectionIndex", k);
        localJSONObject1.put("comicSectionName", paramComicReadProgress.sectionName);
        localJSONObject1.put("comicPageID", paramComicReadProgress.picId);
        localJSONObject1.put("comicPageOffset", paramComicReadProgress.offsetY);
        localJSONObject1.put("comicName", paramComicReadProgress.comicName);
        localJSONObject1.put("type", paramComicReadProgress.type);
        localJSONObject1.put("player", paramComicReadProgress.player);
        localJSONObject1.put("cloudUrl", paramComicReadProgress.cloudUrl);
        localJSONObject1.put("sectionImgUrl", paramComicReadProgress.sectionImgUrl);
        // A null list still produces an empty sectionReadStatus array.
        if (paramComicReadProgress.sectionReadedList != null) {
          for (; i < paramComicReadProgress.sectionReadedList.size(); i++)
          {
            JSONObject localJSONObject3 = new JSONObject();
            localJSONObject3.put("comicSectionID", paramComicReadProgress.sectionReadedList.get(i).sectionId);
            localJSONObject3.put("comicPageID", paramComicReadProgress.sectionReadedList.get(i).picId);
            localJSONObject3.put("comicPageOffset", paramComicReadProgress.sectionReadedList.get(i).offsetY);
            localJSONArray.put(localJSONObject3);
          }
        }
        localJSONObject1.put("sectionReadStatus", localJSONArray);
        // Code, message and data are added only after every field was written. A JSONException
        // part way through leaves the outer object empty, so the page then gets no code.
        localJSONObject2.put("code", 0);
        localJSONObject2.put("message", "ok");
        localJSONObject2.put("data", localJSONObject1);
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
      }
    }
    return localJSONObject2;
  }
}
