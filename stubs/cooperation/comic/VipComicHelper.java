/*
 * Stand-in for the host app's VipComicHelper (cooperation.comic.VipComicHelper). Only the members the plug-in calls.
 */
package cooperation.comic;

public class VipComicHelper {
    public static String reportSource = "";
    public static String reportChannel = "";
    public static String reportEntry = "";
    public static String reportSubChannel = "";
    public static String reportPage = "";
    public static String reportFrom = "";
    public static String subModuleId = "";
    public static String sessionId = "";
    public static String moduleId = "";
    public static String fromId = "";
    public static String channelId = "";
    public static String reportTag = "";
    public static String sourceType = "";
    public static String sourcePage = "";
    public static String sourceModule = "";
    public static String sourceId = "";
    public static String sourceExtra = "";
    public static String reportPosition = "";
    public static String reportModule = "";
    public static String reportVersion = "";
    public static String reportExtra = "";

    public static String from = "";
    public static String objOwnerId = "";
    public static String landPageId = "";
    public static String detailPageFrom = "";
    public static String algoId = "0";
    /** The first-screen data of the comic home page, kept for the page's preload. */
    public static final java.util.concurrent.atomic.AtomicReference<String> firstScreenData = new java.util.concurrent.atomic.AtomicReference<String>();
    /** The read parameters the last page handed over, sent on with read, collect and buy requests. */
    public static final ReadParam readParam = new ReadParam();

    public static class ReadParam {
        private volatile String readParams = "";

        public void setReadParams(String readParams) {
            this.readParams = readParams != null ? readParams : "";
        }

        public String toReadParams() {
            return this.readParams;
        }

        /** The entry data a page handed over with its read parameters. */
        private volatile org.json.JSONObject entryData;

        public void updateReadParams(String readParams) {
            setReadParams(readParams);
        }

        public void saveReadParams(String readParams) {
            setReadParams(readParams);
        }

        public void setEntryData(org.json.JSONObject data) {
            this.entryData = data;
        }

        public void update(org.json.JSONObject data) {
            setEntryData(data);
        }

        public void setParams(org.json.JSONObject data) {
            setEntryData(data);
        }

        public void saveParams(org.json.JSONObject data) {
            setEntryData(data);
        }
    }

    /** The report source of the current web page ("from"), its action, and its page name. */
    public static String a_3 = "";
    public static String b = "";
    public static String c = "";
    public static String reportMod = "";
    public static String landPage = "";
    public static String entrance = "";
    public static String profileId = "";
    public static String albumId = "";
    public static String subjectId = "";
    public static String issueCommentId = "";
    /** The first-show data of the home page, handed to the page on request. */
    public static final java.util.concurrent.atomic.AtomicReference<String> firstShowData = new java.util.concurrent.atomic.AtomicReference<String>();
    /** Marks set by the plug-in's pages for the host's report. */
    public static final FlagStore flagStore = new FlagStore();
    /** Other names the plug-in uses for the read parameter holder. */
    public static final ReadParam readEntry = readParam;
    public static final ReadParam readReportInfo = readParam;
    public static final ReadParam paramsHolder = readParam;
    public static final ReadParam INSTANCE = readParam;
    private static mqq.app.AppRuntime runtime;

    public static class FlagStore {
        private final java.util.HashMap<String, String> flags = new java.util.HashMap<String, String>();

        public synchronized void setFlag(String name, int type, String value) {
            this.flags.put(name + ":" + type, value);
        }
    }

    /** Saves the report state of the pages in the bundle. */
    public static void a(android.os.Bundle outState) {
        if (outState != null) {
            outState.putString("comic_report_from", a_3);
            outState.putString("comic_report_action", b);
            outState.putString("comic_report_page", c);
            outState.putString("comic_report_algo", algoId);
        }
    }

    /** Restores what a(Bundle) saved. */
    public static void b(android.os.Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("comic_report_from")) {
            a_3 = savedInstanceState.getString("comic_report_from", "");
            b = savedInstanceState.getString("comic_report_action", "");
            c = savedInstanceState.getString("comic_report_page", "");
            algoId = savedInstanceState.getString("comic_report_algo", "0");
        }
    }

    /** Keeps the runtime the reports go through. */
    public static void a(mqq.app.AppRuntime app) {
        runtime = app;
    }

    /** The same report context under the names the video screen sets it by. */
    public static String sourceFrom = "";
    public static String actionFrom = "";
    public static String pageName = "";
    public static String pageId = "";
    public static String channel = "";
    public static String entryId = "";
    public static String fromCode = "";
    public static String position = "";
    public static String positionId = "";
    public static String source = "";

    /** Reports the page source set in a_3, b and c; the host's report channel is not here. */
    public static void a() {
    }

    /** The same report as a(), for the context set under the video screen's names. */
    public static void updateReportContext() {
        a();
    }

    public static String buildReportExtra(String page, String module, String position, String extra) {
        return page + "_" + module + "_" + position + "_" + extra;
    }

    public static String buildReportParams(String page, String module, String position, String extra) {
        return buildReportExtra(page, module, position, extra);
    }

    /** Opens the intent's "url"; the same as openQQBrowser. */
    public static void openUrl(android.app.Activity activity, android.content.Intent intent, int requestCode) {
        openQQBrowser(activity, intent, requestCode);
    }

    /** Opens the intent's "url"; the same as openQQBrowser. */
    public static void openBrowser(android.app.Activity activity, android.content.Intent intent, int requestCode) {
        openQQBrowser(activity, intent, requestCode);
    }

    /** Opens the intent's "url" in the system's browser, the host's browser not being here. */
    public static void openQQBrowser(android.app.Activity activity, android.content.Intent intent, int requestCode) {
        String url = intent == null ? null : intent.getStringExtra("url");
        if (activity != null && url != null) {
            try {
                activity.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url)));
            } catch (RuntimeException e) {
            }
        }
    }

    /** When the reader last showed a picture (ms); told in download error reports. */
    public static final java.util.concurrent.atomic.AtomicLong lastReadTime = new java.util.concurrent.atomic.AtomicLong();
}
