/*
 * Observable source that builds one ComicCollection from the page's JSON parameters when
 * subscribed to and stamps it with the server time. It stores the read parameters and the whole
 * parameter object in VipComicHelper, then submits the record through the plugin's business
 * handler. The subscriber gets onCompleted once the submit call returns. It gets onError when the
 * handler is missing or any parsing step throws. No items are emitted.
 */
package unnamed;

import android.text.TextUtils;

import com.lanrinor.entity.ComicCollection;
import com.lanrinor.webviewplugin.LanriNorJsPluginImpl;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.qphone.base.util.QLog;

import cooperation.comic.VipComicHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

public class VipStatusOnSubscribe
  implements Observable.OnSubscribe
{
  final LanriNorJsPluginImpl plugin;
  final JSONObject params;
  
  public VipStatusOnSubscribe(LanriNorJsPluginImpl paramLanriNorJsPluginImpl, JSONObject paramJSONObject)
  {
    this.plugin = paramLanriNorJsPluginImpl;
    this.params = paramJSONObject;
  }
  
  public void collectComic(Subscriber<? super String> paramSubscriber)
  {
    // The handler is checked before any parsing, so a missing handler fails with its own message
    // and nothing is saved.
    if (LanriNorJsPluginImpl.getBusinessHandler(this.plugin) == null)
    {
      if (QLog.isColorLevel()) {
        QLog.d("LanriNorJsPluginImpl", QLog.CLR, "vipComicBusinessHandler is null");
      }
      paramSubscriber.onError(new RuntimeException("vipComicBusinessHandler is null"));
      return;
    }
    List<ComicCollection> localArrayList = new ArrayList<>();
    try
    {
      ComicCollection localComicCollection = new ComicCollection();
      // comicID, status, comicName and bgUrl are read with get and throw when absent. The opt
      // reads below default to 0 or an empty string instead.
      localComicCollection.comicId = this.params.getString("comicID");
      localComicCollection.opt = this.params.getInt("status");
      localComicCollection.comicName = this.params.getString("comicName");
      localComicCollection.comicCoverUrl = this.params.getString("bgUrl");
      // The collect time comes from the server clock rather than the device clock.
      localComicCollection.collectTs = NetConnInfoCenter.getServerTime();
      localComicCollection.type = this.params.optInt("type");
      localComicCollection.pageId = this.params.optString("page_id");
      localComicCollection.landPageId = this.params.optString("land_page_id");
      localComicCollection.detailPageFrom = this.params.optString("detailpage_from");
      localComicCollection.fromCode = this.params.optString("from");
      // These saves are reached only when the four required fields parsed. saveParams stores the
      // entire parameter object.
      VipComicHelper.INSTANCE.saveReadParams(this.params.optString("read_params"));
      VipComicHelper.INSTANCE.saveParams(this.params);
      // A missing, empty or case-insensitive NULL from value is not rejected. It is only logged as
      // an error with the full parameters, and the record is still submitted.
      if ((!TextUtils.isEmpty(localComicCollection.fromCode)) && (!"NULL".equalsIgnoreCase(localComicCollection.fromCode)))
      {
        if (QLog.isColorLevel()) {
          QLog.d("LanriNorJsPluginImpl", QLog.CLR, "[collectComic] from is " + localComicCollection.fromCode);
        }
      }
      else
      {
        QLog.e("LanriNorJsPluginImpl", QLog.USR, "[collectComic] from is null, param:" + this.params.toString());
      }
      localArrayList.add(localComicCollection);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    // The list is empty only when something above threw, because adding the single record is the
    // last step of the try.
    if (localArrayList.isEmpty())
    {
      paramSubscriber.onError(new RuntimeException("Invalid param(s)"));
      return;
    }
    // Completion is signalled as soon as this call returns, not on a server reply.
    LanriNorJsPluginImpl.getBusinessHandler(this.plugin).collectComic(localArrayList, false);
    paramSubscriber.onCompleted();
  }
  
  @Override
  public void call(Object paramObject)
  {
    collectComic((Subscriber)paramObject);
  }
}
