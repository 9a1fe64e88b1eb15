/*
 * Collects the JSON items from the section-status stream into one array. On completion it sends
 * code 0, message ok and the array as data to the page callback. An error sends code -1 with
 * message err instead, and the items gathered so far are not sent. It does no timing.
 */
package unnamed;

import com.lanrinor.webviewplugin.LanriNorJsPluginImpl;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscriber;

public class SectionStatusSubscriber
  extends Subscriber
{
  final LanriNorJsPluginImpl plugin;
  final String callbackId;
  /**
   * Filled only by onNext and read once, in onCompleted.
   */
  JSONArray items = new JSONArray();
  
  public SectionStatusSubscriber(LanriNorJsPluginImpl paramLanriNorJsPluginImpl, String paramString)
  {
    this.plugin = paramLanriNorJsPluginImpl;
    this.callbackId = paramString;
  }
  
  public void addItem(JSONObject paramJSONObject)
  {
    this.items.put(paramJSONObject);
  }
  
  @Override
  public void onCompleted()
  {
    JSONObject localJSONObject = new JSONObject();
    try
    {
      localJSONObject.put("code", 0);
      localJSONObject.put("message", "ok");
      localJSONObject.put("data", this.items);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    // Under the RxJava contract a subscriber receives either completion or an error, so the
    // callback fires once per stream.
    LanriNorJsPluginImpl.invokeSendCallback(this.plugin, this.callbackId, localJSONObject.toString());
  }
  
  @Override
  public void onError(Throwable paramThrowable)
  {
    JSONObject localJSONObject = new JSONObject();
    try
    {
      localJSONObject.put("code", -1);
      localJSONObject.put("message", "err");
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    LanriNorJsPluginImpl.invokeSendCallback(this.plugin, this.callbackId, localJSONObject.toString());
  }
  
  @Override
  public void onNext(Object paramObject)
  {
    addItem((JSONObject)paramObject);
  }
}
