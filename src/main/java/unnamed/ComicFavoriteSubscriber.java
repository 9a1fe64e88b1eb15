/*
 * Final subscriber of the favorites-list stream. Each emitted JSONObject is appended to an array.
 * On completion the whole array goes to the page callback as code 0 with message ok. An error
 * sends code -1 with message err and no data. Both endings log the milliseconds elapsed since
 * startTime when color-level logging is on.
 */
package unnamed;

import com.lanrinor.webviewplugin.LanriNorJsPluginImpl;
import com.tencent.qphone.base.util.QLog;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscriber;

public class ComicFavoriteSubscriber
  extends Subscriber
{
  final LanriNorJsPluginImpl plugin;
  final String callbackId;
  /**
   * Start time in milliseconds supplied by the caller; the elapsed time is computed against
   * System.currentTimeMillis, so the caller must read the same clock.
   */
  final long startTime;
  /**
   * Grows with every onNext and is read only in onCompleted; on the error path the items gathered
   * so far are not sent.
   */
  JSONArray items = new JSONArray();
  
  public ComicFavoriteSubscriber(LanriNorJsPluginImpl paramLanriNorJsPluginImpl, String paramString, long paramLong)
  {
    this.plugin = paramLanriNorJsPluginImpl;
    this.callbackId = paramString;
    this.startTime = paramLong;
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
    LanriNorJsPluginImpl.invokeSendCallback(this.plugin, this.callbackId, localJSONObject.toString());
    long l = System.currentTimeMillis();
    if (QLog.isColorLevel()) {
      QLog.d("LanriNorJsPluginImpl", QLog.CLR, "getFavList cost " + (l - this.startTime) + "ms");
    }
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
    long l = System.currentTimeMillis();
    if (QLog.isColorLevel()) {
      // The E in the message marks the error path, so the two timings can be told apart in the
      // log.
      QLog.d("LanriNorJsPluginImpl", QLog.CLR, "getFavList cost E " + (l - this.startTime) + "ms");
    }
  }
  
  @Override
  public void onNext(Object paramObject)
  {
    addItem((JSONObject)paramObject);
  }
}
