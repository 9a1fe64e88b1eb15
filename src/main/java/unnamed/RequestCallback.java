/*
 * Turns a finished network response into a JSON string for a JavaScript callback; the progress
 * callback is left empty.
 */
package unnamed;

import com.facebook.react.bridge.Callback;
import com.lanrinor.rn.VipComicModule;
import com.tencent.mobileqq.transfile.INetEngine;
import com.tencent.mobileqq.transfile.NetReq;
import com.tencent.mobileqq.transfile.NetResp;

import java.io.ByteArrayOutputStream;

import org.json.JSONObject;

/**
 * Hands the HTTP result of sendRequest to the JS callback as {code, httpCode, data}; code 0 is
 * success and data is the response body.
 */
public class RequestCallback implements INetEngine.INetEngineListener {
    final VipComicModule module;
    final Callback callback;

    public RequestCallback(VipComicModule module, Callback callback) {
        this.module = module;
        this.callback = callback;
    }

    @Override
    public void a(NetResp resp) {
        JSONObject result = new JSONObject();
        try {
            result.put("code", resp.result);
            result.put("httpCode", resp.httpCode);
            String body = "";
            // The body is read only when the request wrote into a ByteArrayOutputStream, decoded
            // as UTF-8; any other stream gives "" as data.
            if (resp.req != null && resp.req.outStream instanceof ByteArrayOutputStream) {
                body = ((ByteArrayOutputStream) resp.req.outStream).toString("UTF-8");
            }
            result.put("data", body);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no callback the result is built and then dropped.
        if (this.callback != null) {
            this.callback.invoke(result.toString());
        }
    }

    @Override
    public void a(NetReq req, long current, long total) {
    }
}
