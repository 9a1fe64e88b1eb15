/*
 * Gathers JSON items emitted by an Rx stream and reports them to a JavaScript callback in one
 * message. onNext appends each item to results in arrival order, and onCompleted wraps them as
 * code 0 with a data array and calls callbackId. onError sends nothing itself and instead asks the
 * business handler to query collect status for callbackIds, replying to the same callback.
 */
package unnamed;

import com.lanrinor.webviewplugin.VipComicWebViewPlugin;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * 批量操作结果订阅
 */
public class BatchResultSubscriber extends Subscriber {

    final VipComicWebViewPlugin plugin;
    final String callbackId;
    final String[] callbackIds;
    JSONArray results;

    public BatchResultSubscriber(VipComicWebViewPlugin plugin, String callbackId,
                                 String[] callbackIds) {
        this.results = new JSONArray();
        this.plugin = plugin;
        this.callbackId = callbackId;
        this.callbackIds = callbackIds;
    }

    public void addResult(JSONObject item) {
        results.put(item);
    }

    @Override
    public void onCompleted() {
        JSONObject result = new JSONObject();
        try {
            result.put("code", 0);
            result.put("data", results);
        } catch (Exception e) {
            e.printStackTrace();
        }
        plugin.callJs(callbackId, new String[]{result.toString()});
    }

    @Override
    public void onError(Throwable e) {
        // On failure the items gathered so far are discarded and the reply is left to the business
        // handler's query.
        plugin.businessHandler.queryCollectComic(3, 3, false, callbackIds,
                callbackId);
    }

    @Override
    public void onNext(Object o) {
        addResult((JSONObject) o);
    }
}
