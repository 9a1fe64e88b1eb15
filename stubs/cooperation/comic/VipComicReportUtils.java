/*
 * Stand-in for the host app's VipComicReportUtils (cooperation.comic.VipComicReportUtils). Only the members the plug-in calls.
 */
package cooperation.comic;

import java.util.concurrent.atomic.AtomicInteger;

import mqq.app.AppRuntime;

public class VipComicReportUtils {
    public static void report(AppRuntime app, String table, String opType, String opName, String comicId, String... extras) {
    }

    public static void report(AppRuntime app, String table, String opType, String opName, String comicId, String from, String channel,
            String module, String subModule, String session, String type, String[] extras) {
    }

    public static void reportEvent(AppRuntime app, String table, String opType, String opName, String comicId, String from, String channel,
            String module, String subModule, String session, String type, String[] extras) {
    }

    public static void reportItem(String uin, String appId, String table, int count, String opName, String reportInfo, String itemId, String comicId) {
    }

    public static void reportWithSource(AppRuntime app, String table, String opType, String opName, String comicId, String from, String channel,
            String module, String subModule, String session, String type, String[] extras) {
    }

    public static void reportWithSource(AppRuntime app, String table, String opType, String opName, String comicId, String from, String channel,
            String module, String subModule, String[] extras) {
    }

    public static void reportWithExtras(AppRuntime app, String table, String opType, String opName, String comicId, String from, String channel,
            String module, String subModule, String session, String type, String[] extras) {
    }

    public static void reportAdEvent(AppRuntime app, String table, String opType, String opName, String comicId, String from, String channel,
            String module, String subModule, String session, String type, String[] extras) {
    }

    public static void reportWithEntry(AppRuntime app, String table, String opType, String opName, String comicId, String from, String channel,
            String module, String subModule, String session, String type, String[] extras) {
    }

    public static void reportWithContext(AppRuntime app, String table, String opType, String opName, String comicId, String from, String channel,
            String module, String subModule, String session, String type, String[] extras) {
    }

    /** Reports sent in this process. */
    public static final AtomicInteger reportCount = new AtomicInteger(0);
    /** The state of the last report. */
    public static final AtomicInteger reportState = new AtomicInteger(0);

    /** The same report as report(...), under the name the plug-in's screens call it by. */
    public static void a(AppRuntime app, String table, String opType, String opName, String comicId, String... extras) {
        report(app, table, opType, opName, comicId, extras);
    }

    /** Reports the web page's load timings the intent carries; the host's report channel is not here. */
    public static void reportFromIntent(android.content.Intent intent, com.tencent.mobileqq.webview.WebViewDirector director) {
    }

    /** reportWithEntry under the host's obfuscated name. */
    public static void a(AppRuntime app, String table, String opType, String opName, String comicId, String from, String channel,
            String module, String subModule, String session, String type, String[] extras) {
        reportWithEntry(app, table, opType, opName, comicId, from, channel, module, subModule, session, type, extras);
    }

    /** A fresh string builder, under the host's obfuscated name. */
    public static StringBuilder a() {
        return new StringBuilder();
    }
}
