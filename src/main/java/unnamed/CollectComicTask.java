/*
 * Rx OnSubscribe that turns one JSON request from the page into a collect call on the business
 * handler. It builds a single ComicCollection from params and stamps it with server time. As a
 * side effect it stores the read params and the full params on VipComicHelper.paramsHolder. It
 * then signals completion, so it emits no items, only onCompleted or onError.
 */
package unnamed;

import android.text.TextUtils;

import com.lanrinor.entity.ComicCollection;
import com.lanrinor.webviewplugin.VipComicWebViewPlugin;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.qphone.base.util.QLog;

import cooperation.comic.VipComicHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

/**
 * 收藏漫画任务
 */
public class CollectComicTask implements Observable.OnSubscribe {

    final VipComicWebViewPlugin plugin;
    final JSONObject params;

    public CollectComicTask(VipComicWebViewPlugin plugin, JSONObject params) {
        this.plugin = plugin;
        this.params = params;
    }

    @Override
    public void call(Object o) {
        collectComic((Subscriber) o);
    }

    public void collectComic(Subscriber<? super String> subscriber) {
        // Without a business handler nothing is parsed or sent, and the subscriber gets an error
        // at once.
        if (plugin.businessHandler == null) {
            if (QLog.isColorLevel()) {
                QLog.d("VipComicWebViewPlugin", QLog.CLR, "vipComicBusinessHandler is null");
            }
            subscriber.onError(new RuntimeException("vipComicBusinessHandler is null"));
        } else {
            List<ComicCollection> collections = new ArrayList<>();
            // comicID, status, comicName and bgUrl are required because getString and getInt throw
            // when a key is absent. In that case the item is not added, and the empty list below
            // yields the "Invalid param(s)" error. The opt fields default to 0 or an empty string.
            try {
                ComicCollection item = new ComicCollection();
                item.comicId = params.getString("comicID");
                item.opt = params.getInt("status");
                item.comicName = params.getString("comicName");
                item.comicCoverUrl = params.getString("bgUrl");
                item.collectTs = NetConnInfoCenter.getServerTime();
                item.type = params.optInt("type");
                item.pageId = params.optString("page_id");
                item.landPageId = params.optString("land_page_id");
                item.detailPageFrom = params.optString("detailpage_from");
                item.fromCode = params.optString("from");
                // paramsHolder is updated only when all four required keys parsed, because these
                // calls come after them in the same try.
                VipComicHelper.paramsHolder.setReadParams(params.optString("read_params"));
                VipComicHelper.paramsHolder.setParams(params);

                // A missing from code, whether empty or the literal "NULL" in any letter case, is
                // only logged and the collection still goes ahead.
                if (TextUtils.isEmpty(item.fromCode) || "NULL".equalsIgnoreCase(item.fromCode)) {
                    QLog.e("VipComicWebViewPlugin", QLog.USR, "[collectComic] from is null, param:" + params.toString());
                } else {
                    if (QLog.isColorLevel()){
                        QLog.d("VipComicWebViewPlugin", QLog.CLR, "[collectComic] from is " + item.fromCode);
                    }
                }
                collections.add(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (collections.isEmpty()) {
                subscriber.onError(new RuntimeException("Invalid param(s)"));
            } else {
                // onCompleted is signalled as soon as the handler call returns.
                plugin.businessHandler.collectComic(collections, false);
                subscriber.onCompleted();
            }
        }
    }
}
