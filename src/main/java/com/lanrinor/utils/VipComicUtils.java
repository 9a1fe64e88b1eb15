/*
 * Gathers static helpers for a comic feature: building pipe-separated long-press message strings,
 * adding home-screen shortcuts, reading and writing the system screen brightness, and sending
 * users to a companion package by opening it or starting its download. A shortcut is made in three
 * steps: buildShortcutIntent, then an icon bitmap (loadIconBitmap can supply one from a disk cache
 * or a download), then installShortcut. Brightness writes must first pass
 * checkBrightnessPermission, which shares the permissionDialogShown flag with
 * getPermissionDialogShown. Both download entry points, startDownloadTask and the Wi-Fi branch of
 * handleAppDrainage, end in downloadWithBundle.
 */
package com.lanrinor.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.tencent.common.app.AppInterface;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.JumpActivity;
import com.tencent.mobileqq.msf.sdk.AppNetConnInfo;
import com.tencent.mobileqq.pluginsdk.BasePluginActivity;
import com.tencent.mobileqq.utils.DialogUtil;
import com.tencent.mobileqq.utils.DisplayUtils;
import com.tencent.mobileqq.utils.PackageUtil;
import com.tencent.mobileqq.utils.kapalaiadapter.KapalaiAdapterUtil;
import com.tencent.mobileqq.utils.kapalaiadapter.MobileIssueSettings;
import com.tencent.mobileqq.vip.DownloadTask;
import com.tencent.mobileqq.vip.DownloaderFactory;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.open.appcommon.Common;
import com.tencent.open.downloadnew.DownloadApi;
import com.tencent.open.downloadnew.DownloadConstants;
import com.tencent.open.downloadnew.DownloadManager;
import com.tencent.qphone.base.util.QLog;

import cooperation.comic.VipComicReportUtils;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import unnamed.PermissionDialogDismissListener;
import unnamed.PermissionSettingsListener;
import unnamed.PermissionDialogCancelListener;
import unnamed.DrainageCancelListener;
import unnamed.DrainageContinueListener;
import unnamed.BodongDownloadCallback;

/**
 * VIP动漫公用方法工具类
 */
public class VipComicUtils {
    private static final String TAG = "VipComicUtils";
    /**
     * Time in milliseconds of the last click that isRepeatedClick accepted; one value shared by
     * all callers in the process.
     */
    static long lastClickTime;
    /**
     * Cached pid of the tool process, where 0 means not found yet, so getToolProcessPid searches
     * again on each call until it caches a match.
     */
    private static int toolProcessPid;
    //避免连续弹窗
    private static AtomicBoolean permissionDialogShown = new AtomicBoolean(false);

    /**
     * Returns the flag object itself rather than its value, so callers can read or reset it;
     * checkBrightnessPermission returns false for as long as it is true.
     */
    public static AtomicBoolean getPermissionDialogShown() {
        return permissionDialogShown;
    }

    /**
     * Forwards every argument to downloadWithBundle, which does nothing when activity is null.
     */
    public static void startDownloadTask(final Activity activity, final String vas_appid, final String vas_cccode, final String appName,
            final String pkgName, final AppInterface app, final String uin, final String cmd, final String category) {
        downloadWithBundle(activity, vas_appid, vas_cccode, appName, pkgName, app, uin, cmd, category);
    }

    /**
     * Returns true for a call within 300 ms of the last accepted click and leaves lastClickTime
     * unchanged, so a burst of taps is measured from its first accepted tap. With lastClickTime
     * 1000, a call at 1200 returns true, and a call at 1350 returns false and stores 1350. A
     * difference of zero or less counts as a new click.
     */
    public static boolean isRepeatedClick() {
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastClickTime) > 0 && (currentTime - lastClickTime) < 300) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    /**
     * 发送普通消息时构造长按消息的参数
     */
    public static String buildPluginLink(final String actionData, final String actionType, final String replaceString, final String result,
            final String text, final int width, final int height) {
        // Fields follow the prefix in a fixed order, separated by '|', and end with the 'link'
        // marker; a field that contains '|' adds an extra separator, and a null field is appended
        // as the text 'null'.
        StringBuilder urlStr = new StringBuilder("comic_plugin.apk");
        urlStr.append("|").append(actionData).append("|").append(actionType).append("|").append(replaceString).append("|").append(result).append("|");
        urlStr.append(text).append("|").append(width).append("|").append(height).append("|").append("link");
        return urlStr.toString();
    }

    /**
     * 发送涂鸦消息时构造长按消息的参数，末尾附带屏幕密度值
     */
    public static String buildScrawlLink(final String actionData, final String actionType, final String replaceString, final String result,
            final String text, final int width, final int height, final String volume) {
        StringBuilder urlStr = new StringBuilder("comic_plugin.apk");
        // Density comes from the application resources rather than any activity and is appended
        // last, after the 'scrawl_link' marker and the volume, so a density of 2.0 ends the string
        // with '|2.0'.
        DisplayMetrics dm = BaseApplicationImpl.getApplication().getResources().getDisplayMetrics();
        urlStr.append("|").append(actionData).append("|").append(actionType).append("|").append(replaceString).append("|").append(result).append("|");
        urlStr.append(text).append("|").append(width).append("|").append(height).append("|").append("scrawl_link").append("|").append(volume)
                .append("|").append(dm.density);
        return urlStr.toString();
    }

    /**
     * Installs only when all three inputs are usable: a non-null intent, a non-null 'bitmap' entry
     * and a non-empty 'title'; otherwise it returns without any signal. A map value of the wrong
     * type throws ClassCastException here.
     */
    public static void installShortcutFromParams(final Context context, final Map<String, Object> param) {
        Intent shortcutIntent = buildShortcutIntent(context, param);
        if (shortcutIntent != null) {
            Bitmap bitmap = (Bitmap) param.get("bitmap");
            if (bitmap != null) {
                String title = (String) param.get("title");
                if (!TextUtils.isEmpty(title)) {
                    // 最后创建图标
                    installShortcut(context, shortcutIntent, title, bitmap);
                }
            }
        }
    }

    public static String getShortcutDir() {
        // Builds the path under external storage only when this check passes; otherwise it returns
        // an empty string, so callers that add a file name get a bare relative name.
        if (Common.a()) {
            return VipComicReportUtils.a().append(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/tencent/MobileQQ/lanrinor/shortcut/").toString();
        }
        return "";
    }

    /**
     * Splits the URL at half its length and joins the decimal hash codes of the two halves into a
     * name with no path characters. For 'abcd', 'ab' hashes to 3105 and 'cd' to 3169, giving
     * '31053169'. With an odd length the second half gets the extra character, a negative hash
     * adds '-', and different URLs can give the same name.
     */
    public static String buildCacheFileName(String url) {
        int length = url.length();
        int part = length / 2;
        return new StringBuilder().append(url.substring(0, part).hashCode()).append(url.substring(part).hashCode()).toString();
    }

    /**
     * Returns null rather than throwing when the file is missing, cannot be decoded or does not
     * fit in memory.
     */
    public static Bitmap loadBitmapFile(String path) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(path);
        } catch (Exception e) {
        } catch (OutOfMemoryError e) {
        }
        return bitmap;
    }

    /**
     * Tries sources in this order: the bundled default resource when the URL is empty; otherwise
     * the cached file named by buildCacheFileName, then a download into that file, then the
     * default resource if both fail. It creates the cache directory first so the download has a
     * destination, and returns null if decoding the default runs out of memory.
     */
    public static Bitmap loadIconBitmap(Context context, String url) {
        String cacheDir = VipComicUtils.getShortcutDir();
        File shortcutDir = new File(cacheDir);
        if (!shortcutDir.exists()) {
            shortcutDir.mkdirs();
        }
        Bitmap bitmap = null;
        if (TextUtils.isEmpty(url)) {
            try {
                bitmap = BitmapFactory.decodeResource(context.getResources(), 2130847884);
            } catch (OutOfMemoryError e) {
            }
        } else {
            String name = buildCacheFileName(url);
            bitmap = loadBitmapFile(cacheDir + name);
            if (bitmap == null) {
                DownloadTask task = new DownloadTask(url, new File(cacheDir + name));
                task.b_3 = true;
                int result = DownloaderFactory.a(task, null, context);
                // Only a result of 0 leads to reading the downloaded file; any other result falls
                // through to the default icon.
                if (result == 0) {
                    bitmap = loadBitmapFile(cacheDir + name);
                }
                try {
                    if (bitmap == null) {
                        // 下载失败时使用默认图标
                        bitmap = BitmapFactory.decodeResource(context.getResources(), 2130847884);
                    }
                } catch (OutOfMemoryError e) {
                    return null;
                }
            }
        }
        return bitmap;
    }

    /**
     * Builds the intent the shortcut fires: a custom action, the JumpActivity component and the
     * launcher category. 'options' must be a JSON string, and its 'url' field (an empty string
     * when absent) is also stored as a separate extra. A missing or invalid options string, or a
     * map value of the wrong type, makes this return null, so installShortcutFromParams skips
     * installation.
     */
    public static Intent buildShortcutIntent(Context context, Map<String, Object> param) {
        Intent intent = new Intent("com.tencent.lanrinor.SHORT_CUT");
        intent.setClassName(context, JumpActivity.class.getName());
        intent.addCategory("android.intent.category.LAUNCHER");
        try {
            String options = (String) param.get("options");
            intent.putExtra("options", options);
            JSONObject json = new JSONObject(options);
            String url = json.optString("url");
            intent.putExtra("url", url);
            String id = (String) param.get("comicID");
            intent.putExtra("comicID", id);
        } catch (Exception e) {
            return null;
        }
        return intent;
    }

    /**
     * Rescales the bitmap to a square of the size DisplayUtils.a returns whenever the width
     * differs, and a device flag picks which of two scaling calls does it.
     */
    public static void installShortcut(Context context, Intent shortCutIntent, String name, Bitmap bitmap) {
        Intent intentAdd = new Intent();
        KapalaiAdapterUtil.a().a(shortCutIntent);

        int dp48 = DisplayUtils.a(context);
        if (dp48 != bitmap.getWidth()) {
            if (!MobileIssueSettings.c) {
                bitmap = KapalaiAdapterUtil.a().a(bitmap, dp48);
            } else {
                bitmap = Bitmap.createScaledBitmap(bitmap, dp48, dp48, false);
            }
        }

        // On API 26 and above nothing happens when the launcher cannot pin shortcuts. The id is
        // the prefix plus the name, so shortcuts with the same title share one id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ShortcutManager shortcutManager = (ShortcutManager) context.getSystemService(Context.SHORTCUT_SERVICE);
            if (shortcutManager != null && shortcutManager.isRequestPinShortcutSupported()) {
                ShortcutInfo shortcut =
                        new ShortcutInfo.Builder(context, "LanriNor" + name).setIcon(Icon.createWithBitmap(bitmap)).setShortLabel(name)
                                .setIntent(shortCutIntent).build();
                // The still-empty intentAdd is wrapped as the pin callback that the system sends
                // once the user accepts.
                PendingIntent pendingIntent =
                        PendingIntent.getBroadcast(context, 0, intentAdd, PendingIntent.FLAG_UPDATE_CURRENT);
                shortcutManager.requestPinShortcut(shortcut, pendingIntent.getIntentSender());
            }
        } else {
            intentAdd.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortCutIntent);
            intentAdd.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
            intentAdd.putExtra(Intent.EXTRA_SHORTCUT_ICON, bitmap);
            // Setting 'duplicate' to false asks a legacy launcher not to add a second icon with
            // the same name.
            intentAdd.putExtra("duplicate", false);
            intentAdd.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            context.sendBroadcast(intentAdd);
        }

    }

    /**
     * 获取toolProcess的pid
     */
    public static synchronized int getToolProcessPid(Context context) {
        // Synchronized so concurrent callers share one lookup. It scans running processes for the
        // tool process name and caches the first match; when none is running the field stays 0 and
        // 0 is returned, so the next call scans again.
        if (toolProcessPid == 0) {
            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> apps = (mActivityManager.getRunningAppProcesses());
            Iterator<ActivityManager.RunningAppProcessInfo> iterator = apps.iterator();
            while (iterator.hasNext()) {
                ActivityManager.RunningAppProcessInfo info = iterator.next();
                if ("com.tencent.mobileqq:tool".equals(info.processName)) {
                    toolProcessPid = info.pid;
                    break;
                }
            }
            return toolProcessPid;
        }
        return toolProcessPid;
    }

    public static int getScreenBrightness(Context context) {
        // Defaults to 0 when the setting is missing; system values run from 0 to 255.
        int screenBrightness = 0;
        try {
            screenBrightness = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
        }
        return screenBrightness;
    }

    public static void setScreenBrightness(Context context, int value) {
        // Nothing is written unless checkBrightnessPermission passes.
        if (!checkBrightnessPermission(context)) {
            if (QLog.isColorLevel()) {
                QLog.w(TAG, QLog.CLR, "no permission to set brightness.");
            }
            return;
        }

        try {
            ContentResolver resolver = context.getContentResolver();
            int mode = 0;
            try {
                mode = Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE);
            } catch (Exception ignore) {
            }
            // Automatic mode is switched to manual so the written level takes effect; if reading
            // the mode fails, mode stays 0, which is the manual value, so no switch is made.
            if (mode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            }
            // Clamps to the setting's range, so 300 becomes 255 and -5 becomes 0.
            if (value < 0) {
                value = 0;
            } else if (value > 255) {
                value = 255;
            }
            Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, value);
        } catch (SecurityException ex) {
            QLog.e(TAG, QLog.USR, "no permission to set brightness. " + QLog.getStackTraceString(ex));
        }
    }
    
    /**
     * Returns true only for an Activity context: always below API 23, and from API 23 on only when
     * the app may write system settings. Without that access it shows a settings prompt on the
     * host activity (for a plugin activity, the one from getOutActivity) and sets the shared flag.
     * While the flag is set it returns false at once for any context. Non-Activity contexts always
     * get false.
     */
    private static boolean checkBrightnessPermission(Context context) {
        boolean result = false;

        if (permissionDialogShown.get()) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity;
            if (context instanceof BasePluginActivity) {
                activity = ((BasePluginActivity) context).getOutActivity();
            } else {
                activity = (Activity) context;
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return true;
            }

            if (!Settings.System.canWrite(context)) {
                result = false;
                DialogUtil.a(activity, null, "使用该功能需要修改亮度的权限，请前往系统设置开启权限。", new PermissionDialogDismissListener(),
                        new PermissionSettingsListener(activity), new PermissionDialogCancelListener());

                permissionDialogShown.set(true);
            } else {
                result = true;
            }
        }

        return result;
    }
    
    /**
     * 处理波动渠道分流
     * 
     * @param app
     * @param activity
     * @param packName
     * @param uin
     * @param appName
     * @param cmd
     */
    public static void handleAppDrainage(AppInterface app, Activity activity, String packName, String uin, String appName, String cmd) {
        // The random query value gives each call a different download URL.
        double random = Math.random();
        String downloadUrl = "https://comic.example/cgi-bin/comicapp_channel_pkg?cmd=DownloadPkg&channelID=GuanWang02&random=" + random;
        if (TextUtils.isEmpty("com.tencent.nijigen")) {
            QLog.e(TAG, QLog.USR, "handleAppDrainage pkg name is empty.");
            return;
        }
        // When the target package is installed it is opened: a non-empty packName is parsed as a
        // URI and viewed in a new task, and an empty one makes the package launch by name. Either
        // way a report is sent with '1' where downloadWithBundle sends '2'.
        boolean isPluginExist = PackageUtil.a(activity, "com.tencent.nijigen");
        if (isPluginExist) {
            if (TextUtils.isEmpty(packName)) {
                PackageUtil.a(activity, "com.tencent.nijigen", BaseApplicationImpl.getApplication().getRuntime().getAccount());
            } else {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(packName));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                } catch (Throwable e) {
                    QLog.e(TAG, QLog.USR, "handleBoDongAppDrainage exception e = ", e);
                }
            }
            VipComicReportUtils.a(app, uin, "2", "201257", "", "fromId", "", "", "", cmd, "1", new String[] { "",
                    appName });
        } else {

            // When the package is not installed, a connection other than Wi-Fi asks the user to
            // confirm before DrainageContinueListener takes over with the same URL; on Wi-Fi the
            // download starts at once with the URL passed in the vas_cccode position.
            if (!AppNetConnInfo.isWifiConn()) {
                DialogUtil.a(activity, 230).setMessage("当前网络可能消耗手机流量，是否继续下载？")
                    .setPositiveButton("继续", new DrainageContinueListener(activity, downloadUrl, app, uin, appName, cmd))
                    .setNegativeButton("取消", new DrainageCancelListener())
                    .show();
            } else {
                downloadWithBundle(activity, "YOUR_APP_ID", downloadUrl, "波洞",
                        "com.tencent.nijigen", app, uin, appName, cmd);
            }
        }
    }
    
    /**
     * Does nothing for a null activity. Otherwise it fills the bundle from the arguments plus
     * fixed values, sends a report, passes a new BodongDownloadCallback to DownloadManager.a().a,
     * hands the bundle to DownloadApi.a and shows a toast saying the download runs in the
     * background. Each call creates and passes a fresh callback.
     */
    private static void downloadWithBundle(Activity activity, String vas_appid, String vas_cccode, String appName, String pkgName, AppInterface app, String uin,
            String category, String cmd) {
        if (activity != null) {
            Bundle bundle = new Bundle();
            bundle.putString(DownloadConstants.f, appName);
            bundle.putString(DownloadConstants.b, vas_appid);
            bundle.putString(DownloadConstants.j, vas_cccode);
            bundle.putString(DownloadConstants.l, pkgName);
            bundle.putInt(DownloadConstants.k, 2);
            bundle.putInt(DownloadConstants.E, 0);
            bundle.putBoolean(DownloadConstants.y, true);
            bundle.putBoolean(DownloadConstants.h, true);
            VipComicReportUtils.a(app, uin, "2", "201257", "", "fromId", "", "", "", cmd, "2", new String[] { "",
                    category });
            BodongDownloadCallback dc = new BodongDownloadCallback(app, uin, cmd, category);
            DownloadManager.a().a(dc);
            DownloadApi.a(activity, bundle, "biz_src_ad_bodong", null, 0);
            QQToast.a(BaseApplicationImpl.getApplication(), "正在后台下载，请稍候。", 0).a();
        }
    }
}
