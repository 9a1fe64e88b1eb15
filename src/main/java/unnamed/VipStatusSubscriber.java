/*
 * Reports the outcome of the collect request to the page callback: completion sends code 0 with
 * message ok, and an error sends code -1 with message err, neither with data.
 */
package unnamed;

import com.lanrinor.webviewplugin.LanriNorJsPluginImpl;

import org.json.JSONObject;

import rx.Subscriber;

public class VipStatusSubscriber
  extends Subscriber
{
  final LanriNorJsPluginImpl plugin;
  final String callbackId;
  
  public VipStatusSubscriber(LanriNorJsPluginImpl paramLanriNorJsPluginImpl, String paramString)
  {
    this.plugin = paramLanriNorJsPluginImpl;
    this.callbackId = paramString;
  }
  
  // Emitted values are ignored; only completion or error is reported.
  public void handleResult(String paramString) {}
  
  @Override
  public void onCompleted()
  {
    JSONObject localJSONObject = new JSONObject();
    try
    {
      localJSONObject.put("code", 0);
      localJSONObject.put("message", "ok");
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    // Exactly one of this reply or the error reply reaches callbackId per subscription.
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
    // Each value is cast to String before the empty handler, so a non-string item throws
    // ClassCastException here.
    handleResult((String)paramObject);
  }
}
