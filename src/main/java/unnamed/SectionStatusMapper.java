/*
 * Maps one download-history record to a sectionID and a status for the page, reducing the stored
 * status to a 0 or 1 flag.
 */
package unnamed;

import com.lanrinor.entity.DownloadHistory;
import com.lanrinor.webviewplugin.LanriNorJsPluginImpl;

import org.json.JSONObject;

import rx.functions.Func1;

public class SectionStatusMapper
  implements Func1
{
  final LanriNorJsPluginImpl plugin;
  
  public SectionStatusMapper(LanriNorJsPluginImpl paramLanriNorJsPluginImpl)
  {
    this.plugin = paramLanriNorJsPluginImpl;
  }
  
  @Override
  public Object call(Object paramObject)
  {
    return toJson((DownloadHistory)paramObject);
  }
  
  public JSONObject toJson(DownloadHistory paramDownloadHistory)
  {
    JSONObject localJSONObject = new JSONObject();
    try
    {
      localJSONObject.put("sectionID", paramDownloadHistory.historySectionId);
      int i;
      // Only status 104 maps to 1; every other value, such as 103 or 105, maps to 0.
      if (paramDownloadHistory.status == 104) {
        i = 1;
      } else {
        i = 0;
      }
      localJSONObject.put("status", i);
    }
    catch (Exception localException)
    {
      // A failure, including a null record, is only printed, and the object is still returned,
      // possibly empty.
      localException.printStackTrace();
    }
    return localJSONObject;
  }
}
