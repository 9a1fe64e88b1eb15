/*
 * Opens the comic web page activity under Robolectric, sends JS requests through its web view's
 * plugin engine under the comic namespace, and reads back the JavaScript the plugin evaluates into
 * the page. openPage starts the runtime before the activity is built and set up. Answers arrive
 * after background requests, so call and idle pump the main looper in 50 ms steps, at most 100
 * times. The tests check callback text, the reader activity that a JS call starts, and an answer
 * through the bridge's registered plugin builder.
 */
package com.lanrinor.webviewplugin;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import com.lanrinor.activity.fragment.VipComicWebFragmentActivity;
import com.lanrinor.activity.reader.VipComicPortraitReadingActivity;
import com.lanrinor.app.PluginHost;
import com.lanrinor.app.VipComicPluginRuntime;
import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.sso.VipComicBusinessObserver;
import com.tencent.biz.pubaccount.CustomWebView;
import com.tencent.mobileqq.webview.swift.WebViewPlugin;
import cooperation.comic.jsp.QQComicJsCallback;
import cooperation.comic.utils.QQComicPluginBridge;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

/** A page's "comic" JS calls reach the plug-in's plugin through the web view's engine and answer the page. */
@RunWith(RobolectricTestRunner.class)
public class JobsScreensWebBridgeTest {
    private VipComicPluginRuntime runtime;
    private Activity page;
    private CustomWebView webView;

    @Before
    public void openPage() throws Exception {
        runtime = PluginHost.start();
        Intent intent = new Intent();
        // The url extra is the page the activity opens; call sends its requests as coming from the
        // same url.
        intent.putExtra("url", "http://127.0.0.1/page/comicDetail");
        page = Robolectric.buildActivity(VipComicWebFragmentActivity.class, intent).setup().get();
        webView = PluginHost.findWebView(page.getWindow().getDecorView());
    }

    @Test
    public void queriesAnswerThePageCallback() throws Exception {
        // A one-element array lets the anonymous observer set the flag.
        final boolean[] saved = new boolean[1];
        runtime.addObserver(new VipComicBusinessObserver() {
            @Override
            public void onCmd5(Object data) {
                saved[0] = true;
            }
        });
        // the reader's way: stored locally, then sent
        assertTrue(((VipComicManager) runtime.getManager(8)).updateUserLocalComicReadProgress(runtime.getAccount(), "502", "comic", "50202", 2,
                "Section 2", "2", 0, System.currentTimeMillis() / 1000 - 100000, 1, 0, false));
        // Waits up to about 5 s (100 × 50 ms) for the progress to be handled before the page asks
        // for it.
        for (int i = 0; i < 100 && !saved[0]; i++) idle();
        String progress = call("getReadInfo", "{\"comicID\":\"502\",\"callback\":\"cb0\"}", "cb0(");
        // The answer must carry the comic and the saved section.
        assertTrue(progress, progress.contains("\"comicID\":\"502\"") && progress.contains("\"comicSectionID\":\"50202\",\"comicSectionIndex\":1"));
        // collectComic answers code 0 and "ok" through the named callback.
        assertEquals("cb1({\"code\":0,\"message\":\"ok\"})",
                call("collectComic", "{\"comicID\":\"503\",\"status\":1,\"comicName\":\"c\",\"bgUrl\":\"u\",\"callback\":\"cb1\"}", "cb1("));
        // After the collect above, the status query reports 503 with status 1.
        assertEquals("cb2({\"code\":0,\"data\":[{\"comicID\":\"503\",\"status\":1}]})",
                call("getCollectStatus", "{\"comicIDList\":\"503\",\"callback\":\"cb2\"}", "cb2("));
        // the section that is not free answers unpaid
        assertEquals("cb3({\"code\":0,\"message\":\"ok\",\"data\":[{\"sectionID\":\"50103\",\"status\":0}]})",
                call("getComicSectionPayStatus", "{\"comicID\":\"501\",\"comicSectionIds\":[\"50103\"],\"callback\":\"cb3\"}", "cb3("));
    }

    @Test
    public void startReadOpensTheReader() throws Exception {
        call("startRead", "{\"comicID\":\"501\",\"comicSectionID\":\"50102\",\"comicPageID\":\"\",\"callback\":\"cb\"}", "cb(");
        // Robolectric records started intents; the next one must open the portrait reader on the
        // requested section.
        Intent reader = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(VipComicPortraitReadingActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals("50102", reader.getStringExtra("key_section_id"));
    }

    @Test
    public void hostPagesReachThePluginThroughTheRegisteredBuilder() throws Exception {
        final String[] answer = new String[1];
        QQComicJsCallback callback = new QQComicJsCallback() {
            @Override
            public void invokeCallback(String callbackId, String data) {
                // Records the callback id and data together, so one string shows both.
                answer[0] = callbackId + ":" + data;
            }
        };
        // handleRequest returns true when the plugin takes the method; the answer itself arrives
        // later through invokeCallback.
        assertTrue(QQComicPluginBridge.jsPluginBuilder.createPlugin(new WebViewPlugin.PluginRuntime(page, webView), callback)
                .handleRequest("getComicSectionPayStatus", new JSONObject("{\"comicID\":\"501\",\"comicSectionIds\":[\"50103\"],\"callback\":\"cb\"}")));
        for (int i = 0; i < 100 && answer[0] == null; i++) idle();
        assertNotNull(answer[0]);
        assertTrue(answer[0], answer[0].startsWith("cb:") && answer[0].contains("\"sectionID\":\"50103\",\"status\":0"));
    }

    /** Calls comic.method(args) as the page's bridge does, and waits (at most 5 s) for the page callback. */
    private String call(String method, String args, String callbackPrefix) throws Exception {
        // The engine must accept the request for the comic namespace, or the test fails at once.
        assertTrue(webView.getPluginEngine().handleJsRequest("http://127.0.0.1/page/comicDetail", "comic", method, args));
        ShadowWebView shadow = Shadows.shadowOf((android.webkit.WebView) webView);
        // Earlier answers can still be the last evaluated script, so each pass checks for this
        // call's callback prefix.
        for (int i = 0; i < 100; i++) {
            idle();
            String js = shadow.getLastEvaluatedJavascript();
            if (js != null && js.startsWith(callbackPrefix)) return js;
        }
        // After 100 passes the last script is returned anyway, so the caller's assertion shows
        // what the page got.
        return shadow.getLastEvaluatedJavascript();
    }

    /**
     * Sleeps 50 ms so background work can finish, then runs the tasks queued on the main looper,
     * where posted answers run.
     */
    private static void idle() throws InterruptedException {
        Thread.sleep(50);
        ShadowLooper.idleMainLooper();
    }

}
