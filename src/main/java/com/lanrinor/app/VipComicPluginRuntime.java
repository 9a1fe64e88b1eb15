/*
 * Runs the comic plugin's process-wide runtime: onCreate registers the runtime with the plugin
 * manager, hooks up broadcast receivers, the push servlet, a business observer and the JS bridge,
 * then hands slower setup to a worker task. Managers and business handlers are built lazily into
 * fixed slot arrays, and receiveToService routes each service response by command to the handlers
 * mapped for it. Entity factories and databases are tied to the logged-in account. Lifecycle and
 * connection callbacks fan out through one shared VipComicObservable, while background, restore
 * and preload state is kept in SharedPreferences. The exit hooks record why the process is being
 * killed so onBeforeExitProc can report it.
 */
package com.lanrinor.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.text.TextUtils;

import com.lanrinor.Manager.VipComicBarrageManager;
import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.Manager.VipComicPluginManager;
import com.lanrinor.Manager.VipComicSectionPreloadManager;
import com.lanrinor.Manager.VipEtagManager;
import com.lanrinor.downloader.VipComicDownloader;
import com.lanrinor.downloader.cache.VipComicMemCache;
import com.lanrinor.downloader.cache.VipComicMemCache.ComicMemKey;
import com.lanrinor.entity.ComicBarrageInfo;
import com.lanrinor.entity.ComicConfig;
import com.lanrinor.rn.VipComicRNManager;
import com.lanrinor.sso.VipBusinessHandler;
import com.lanrinor.sso.VipComicBusinessHandler;
import com.lanrinor.sso.VipComicBusinessObserver;
import com.lanrinor.sso.VipComicCmd2HandlerMap;
import com.lanrinor.sso.VipComicHandler;
import com.lanrinor.sso.VipComicIPSiteHandler;
import com.lanrinor.sso.VipComicPushServlet;
import com.lanrinor.utils.VipComicAdRptHelper;
import com.lanrinor.utils.VipComicReadTimeRptHelper;
import com.lanrinor.webviewplugin.LanriNorDownloadObserverImpl;
import com.lanrinor.webviewplugin.LanriNorJsPluginBuilderImpl;
import com.lanrinor.widget.ComicGifImage;
import com.lanrinor.widget.VipComicDialog;
import com.lanrinor.widget.barrage.data.VipComicBarrageCache;
import com.tencent.common.app.AppInterface;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.image.URLDrawable;
import com.tencent.image.Utils;
import com.tencent.mobileqq.app.AppConstants;
import com.tencent.mobileqq.app.BusinessObserver;
import com.tencent.mobileqq.app.MemoryManager;
import com.tencent.mobileqq.app.SQLiteDatabase;
import com.tencent.mobileqq.app.SQLiteOpenHelper;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.data.QQEntityManagerFactory;
import com.tencent.mobileqq.emosm.vipcomic.VipComicMqqHandler;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.mobileqq.persistence.EntityManagerFactory;
import com.tencent.mobileqq.pluginsdk.PluginInterface;
import com.tencent.mobileqq.pluginsdk.ipc.RemoteResultCallback;
import com.tencent.mobileqq.startup.step.InitUrlDrawable;
import com.tencent.mobileqq.transfile.DiskCache;
import com.tencent.mobileqq.transfile.NetEngineFactory;
import com.tencent.mobileqq.transfile.URLDrawableHelper;
import com.tencent.mobileqq.utils.SecMsgUtil;
import com.tencent.mobileqq.utils.httputils.IHttpCommunicatorFlowCount;
import com.tencent.mobileqq.vas.VasMonitorHandler;
import com.tencent.mobileqq.vaswebviewplugin.VasWebviewUtil;
import com.tencent.mobileqq.vip.DownloaderFactory;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.QLog;
import com.tencent.util.LRULinkedHashMap;
import com.tencent.util.Pair;

import cooperation.comic.PluginPreloadReportUtils;
import cooperation.comic.PluginPreloadStrategy;
import cooperation.comic.VipComicHelper;
import cooperation.comic.VipComicReportUtils;
import cooperation.comic.utils.QQComicPluginBridge;
import com.lanrinor.redtouch.PluginRedTouchManager;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import mqq.app.IToolProcEventListener;
import mqq.app.MSFServlet;
import mqq.app.NewIntent;
import mqq.manager.Manager;
import mqq.os.MqqHandler;

import unnamed.InitWorkThreadTask;
import unnamed.PushObservableCallback;
import unnamed.RuntimeBusinessObserver;
import unnamed.QQMessageBroadcastReceiver;
import unnamed.ScreenStateReceiver;
import unnamed.RpFailCheckTask;
import unnamed.UrlDrawableInitCallback;

/**
 * Both UI and background observers, the handler map and the manager/handler slots live on this one
 * instance, and onDestroy clears or tears down each of them.
 */
public class VipComicPluginRuntime extends AppInterface implements IHttpCommunicatorFlowCount, IToolProcEventListener {
    /**
     * The values 0, 1 and 2 of UNKNOWN, ACCOUNTACTION and LEGALEXIT are the ones stored in
     * mKillProcessReason by the exit hooks below.
     */
    private static final int ACCOUNTACTION = 1;
    public static final int BIT_DEPTH_DEFAULT = 0;
    public static final int BIT_DEPTH_INDEX = 2;
    public static final int BIT_DEPTH_KEEP = 1;
    /**
     * Slot indexes 8 to 14 here match the cases in getManager; slot 15 is built there too but has
     * no named constant.
     */
    public static final int COMIC_BARRAGE_MAGER = 12;
    public static final int COMIC_BUSINESS_HANDLER = 1;
    public static final int COMIC_HANDLER = 0;
    public static final int COMIC_IPSITE_HANDLER = 2;
    public static final int COMIC_MANAGER = 8;
    public static final int COMIC_NET_ENGINE = 11;
    public static final int COMIC_PREALOAD_MANAGER = 10;
    public static final int COMIC_RED_TOUCH_MANAGER = 13;
    /**
     * allHandler is sized 3 for handler slots 0 to 2, matching COMIC_HANDLER,
     * COMIC_BUSINESS_HANDLER and COMIC_IPSITE_HANDLER.
     */
    private static final int COUNT_HANDLER = 3;
    private static final int COUNT_MANAGER = 16;
    private static final String DB_NAME = "lanrinor";
    public static final int DOWNLOADER_FACTORY = 14;
    public static final int ETAG_MANAGER = 9;
    /**
     * 86400000 ms is 24 hours; doPreload compares against the same literal value.
     */
    public static final int FIRST_SCREEN_DATA_EXPIRE_TIME = 86400000;
    private static final int LEGALEXIT = 2;
    public static final String TAG = "VipComicPluginRuntime";
    private static final int UNKNOWN = 0;
    private static boolean mMediaSdkInited = false;
    private static boolean mURLDrawableInited = false;
    public static boolean sFavSyncFlag = false;
    public VipComicBarrageCache<ComicMemKey, Pair<List<ComicBarrageInfo>, Boolean>> comicBarrageCache;
    private EntityManagerFactory emFactoryComic;
    private EntityManagerFactory emFactoryQQ;
    public boolean isMSFConnect;
    public boolean isNewWorkReconect;
    public Activity mTopActivity;
    public boolean pluginReady;
    private VipComicObservable mComicObservable;
    private String mCurrentActiveComicId;
    public LRULinkedHashMap<String, List<Rect>> mStoryboardCache;
    /**
     * Set once at construction; onBeforeExitProc subtracts it from the current time to report how
     * long the runtime lived.
     */
    public final long mInitTime = System.currentTimeMillis();
    /**
     * Indexed by getBusinessHandler without a bounds check, so callers must pass 0 to 2.
     */
    private VipBusinessHandler[] allHandler = new VipBusinessHandler[3];
    public boolean mGifAutoPlay = true;
    /**
     * Vector makes each add, remove and contains synchronized on its own, but check-then-add in
     * addObserver is two separate calls.
     */
    public final List<BusinessObserver> bgObservers = new Vector();
    private BroadcastReceiver mQQMessageReceiver = new QQMessageBroadcastReceiver(this);
    private BroadcastReceiver mScreenReceiver = new ScreenStateReceiver(this);
    /**
     * Flipped to true on the first return to foreground and read by onBeforeExitProc to pick the
     * reported state.
     */
    public final AtomicBoolean mHasShownUI = new AtomicBoolean(false);
    public boolean mIsPlayerSoInited;
    public boolean mVolBtnCtrl = true;
    private VipComicObservable.ObCallback mPushObservableCb = new PushObservableCallback(this);
    /**
     * An int copied from the static field when this runtime is built; later changes to the static
     * are not seen here.
     */
    public int reportRate = VipComicMqqHandler.reportRate;
    VipComicBusinessObserver vipComicBusinessObserver = new RuntimeBusinessObserver(this);
    public final List<BusinessObserver> uiObservers = new Vector();
    protected final Map<Class, MqqHandler> handlerMap = new HashMap();
    private MqqHandler defaultHandler = new MqqHandler(Looper.getMainLooper());
    public static boolean isCloseHardAcc = false;
    public static int bitDepthFlag = 0;
    public static boolean isHandleNavigationBar = true;
    public static boolean skipBitmapReuse = false;
    /**
     * Sixteen slots; getManager fills indexes 8 to 15 itself and anything else that the superclass
     * returns.
     */
    private Manager[] managers = new Manager[COUNT_MANAGER];
    public VipComicMemCache<ComicMemKey, Bitmap> mComicMemCache;
    public VipComicMemCache<ComicMemKey, ComicGifImage> mGifMemCache;
    /**
     * Counts comic activities that are open; zero or below means none, which gates
     * onMessageConnect follow-ups and writeRestoreFlag.
     */
    public AtomicInteger mActiveActivityCounter = new AtomicInteger(0);
    /**
     * In milliseconds: 1800000 ms is 30 minutes, converted to seconds in
     * sendQueryCollectionsRequest.
     */
    public long mCollectionUpdateInterval = 1800000;
    /**
     * Starts at 0 and is overwritten by whichever exit hook fires last.
     */
    int mKillProcessReason = 0;

    public VipComicPluginRuntime(BaseApplicationImpl context, String str) {
        super(context, str);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The superclass must finish creating before receivers and servlets that receive this
        // runtime are registered.
        super.onCreate(bundle);
        if (QLog.isColorLevel()) {
            QLog.d("LanriNorDebug", QLog.CLR, "Runtime create start");
        }
        VasWebviewUtil.reportVasStatus("lanrinor", "launch_plugin_action", "0", 0, 202);
        // Registering first lets code that looks the runtime up through the plugin manager
        // singleton, such as onBeforeExitProc, find this instance.
        VipComicPluginManager.getInstance().setRuntime(this);
        VipNetworkBroadcastReceiver.register(this);
        // Registration failures, including Errors, are only printed so the rest of onCreate still
        // runs.
        try {
            IntentFilter intentFilter = new IntentFilter("com.tencent.msg.newmessage");
            // Registered on the application context, so onDestroy must unregister from that same
            // context.
            getApplication().getApplicationContext().registerReceiver(this.mQQMessageReceiver, intentFilter);
        } catch (Exception e4) {
            e4.printStackTrace();
        } catch (Error e6) {
            e6.printStackTrace();
        }
        try {
            // One receiver listens for both screen off and screen on.
            IntentFilter intentFilter2 = new IntentFilter("android.intent.action.SCREEN_OFF");
            intentFilter2.addAction("android.intent.action.SCREEN_ON");
            getApplication().getApplicationContext().registerReceiver(this.mScreenReceiver, intentFilter2);
        } catch (Exception e7) {
            e7.printStackTrace();
        } catch (Error e52) {
            e52.printStackTrace();
        }
        VipComicPushReceiver.register(this);
        // The one-argument addObserver puts this observer in the UI list, not the background list.
        addObserver(this.vipComicBusinessObserver);
        // Starts the same servlet class that getMessagePushServlets returns.
        startServlet(new NewIntent(getApplication(), VipComicPushServlet.class));
        QQComicPluginBridge.jsPluginBuilder = new LanriNorJsPluginBuilderImpl(this);
        QQComicPluginBridge.downloadObserver = new LanriNorDownloadObserverImpl(this);
        // Set only after both bridge implementations are assigned, so anything checking this flag
        // sees both in place.
        QQComicPluginBridge.jsPluginRegistered = true;
        if (QLog.isColorLevel()) {
            QLog.d("LanriNorDebug", QLog.CLR, "register js plugin");
        }
        // Kept last so the remaining setup runs off the main thread after all registrations above.
        initInWorkThread();
        if (QLog.isColorLevel()) {
            QLog.d("LanriNorDebug", QLog.CLR, "Runtime create end");
        }
    }

    public void initInWorkThread() {
        // Posted for immediate run; what the task does is decided by InitWorkThreadTask.
        ThreadManager.postImmediately(new InitWorkThreadTask(this), null, false);
    }

    public boolean initPlayerSo() {
        // The library is expected in the comic_so folder under the app files directory; nothing
        // here downloads it.
        File file = new File(this.app.getFilesDir(), "comic_so/libqgplayer_765.so");
        if (!file.exists()) {
            if (!QLog.isColorLevel()) {
                return false;
            }
            QLog.d("LanriNorDebug", QLog.CLR, "initPlayerSo so no exist");
            return false;
        }
        try {
            // Success returns true whether or not colour logging is on; the log line is only
            // extra.
            System.load(file.getAbsolutePath());
            if (QLog.isColorLevel()) {
                QLog.d("LanriNorDebug", QLog.CLR, "initPlayerSo success");
                return true;
            }
            return true;
        } catch (Throwable th) {
            // a library that fails to load is removed so it can be fetched again
            file.delete();
            if (!QLog.isColorLevel()) {
                return false;
            }
            QLog.d("LanriNorDebug", QLog.CLR, "initPlayerSo exception");
            return false;
        }
    }

    public void initMemCache() {
        // A quarter of the heap ceiling, capped at 18 MiB on API 11 and up, then floored at 6 MiB.
        // Example: 256 MiB max gives 64 MiB, capped to 18 MiB; 16 MiB max gives 4 MiB, raised to 6
        // MiB.
        int maxMemory = (int) (MemoryManager.getMaxMemory() / 4);
        int min = Build.VERSION.SDK_INT >= 11 ? Math.min(18874368, maxMemory) : maxMemory;
        // Bitmap and GIF caches each get the full computed size, so together they may use twice
        // that.
        this.mComicMemCache = new VipComicMemCache(Math.max(min, 6291456));
        this.mGifMemCache = new VipComicMemCache(Math.max(min, 6291456));
        // Keeps up to 100 storyboard entries keyed by string.
        this.mStoryboardCache = new LRULinkedHashMap(100);
        if (QLog.isColorLevel()) {
            // The logged figure is min, the value before the 6 MiB floor is applied.
            QLog.d("VipComicPluginRuntime", QLog.CLR, new StringBuilder().append("init memory cache size:").append(min).toString());
        }
        this.comicBarrageCache = new VipComicBarrageCache(10);
    }

    protected void addManager(int i, Manager manager) {
        // Keeps whichever manager was stored first; a later call for the same slot is ignored.
        if (this.managers[i] == null) {
            this.managers[i] = manager;
        }
    }

    /**
     * Lazily builds the comic managers for indexes 8 to 15 under a lock on the managers array,
     * rechecking the slot after taking the lock. Other indexes, and indexes past the array, fall
     * back to the superclass.
     */
    @Override
    public Manager getManager(int i) {
        Manager manager = i < this.managers.length ? this.managers[i] : null;
        if (manager == null) {
            synchronized (this.managers) {
                manager = i < this.managers.length ? this.managers[i] : null;
                if (manager == null) {
                    switch (i) {
                        case 8:
                            manager = new VipComicManager(this);
                            break;
                        case 9:
                            manager = new VipEtagManager(this);
                            break;
                        case 10:
                            manager = new VipComicSectionPreloadManager(this);
                            break;
                        case 11:
                            manager = new NetEngineFactory();
                            break;
                        case 12:
                            manager = new VipComicBarrageManager();
                            break;
                        case 13:
                            manager = new PluginRedTouchManager(this);
                            break;
                        case 14:
                            manager = new DownloaderFactory(this);
                            break;
                        case 15:
                            manager = new VipComicRNManager(this);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        // Indexes with no case here, or a slot past the array, come from the superclass instead.
        if (manager == null) {
            manager = super.getManager(i);
        }
        // Whatever was found or built is offered to addManager, which stores it only into an empty
        // slot.
        if (manager != null) {
            addManager(i, manager);
        }
        return manager;
    }

    @Override
    public VipBusinessHandler getBusinessHandler(int i) {
        // Throws from the array access when i is outside 0 to 2.
        VipBusinessHandler businessHandler = this.allHandler[i];
        if (businessHandler == null) {
            synchronized (this.allHandler) {
                // Built while holding the lock on allHandler; a null from createHandler leaves the
                // slot empty.
                businessHandler = createHandler(i);
                if (businessHandler != null) {
                    this.allHandler[i] = businessHandler;
                }
            }
        }
        return businessHandler;
    }

    /**
     * Maps slot 0 to VipComicHandler, 1 to VipComicBusinessHandler and 2 to VipComicIPSiteHandler;
     * any other index yields null.
     */
    private VipBusinessHandler createHandler(int i) {
        VipBusinessHandler vipComicIPSiteHandler;
        switch (i) {
            case 0:
                vipComicIPSiteHandler = new VipComicHandler(this);
                break;
            case 1:
                vipComicIPSiteHandler = new VipComicBusinessHandler(this);
                break;
            case 2:
                vipComicIPSiteHandler = new VipComicIPSiteHandler(this);
                break;
            default:
                vipComicIPSiteHandler = null;
                break;
        }
        return vipComicIPSiteHandler;
    }

    /**
     * Returning true sends the factory, open-helper and database getters below to their comic
     * variants.
     */
    private boolean isComicDB() {
        return true;
    }

    public EntityManagerFactory getEntityManagerFactory() {
        if (isComicDB()) {
            if (QLog.isColorLevel()) {
                QLog.d("VipComicPluginRuntime", QLog.CLR, "getEntityManagerFactory");
            }
            return getComicEntityManagerFactory();
        }
        if (QLog.isColorLevel()) {
            QLog.d("VipComicPluginRuntime", QLog.CLR, "getQQEntityManagerFactory");
        }
        return getQQEntityManagerFactory();
    }

    /**
     * Needs a non-null account; the factory is built once under the lock on this and only
     * published after verifyAuthentication returns.
     */
    public EntityManagerFactory getQQEntityManagerFactory() {
        String account = getAccount();
        if (account == null) {
            throw new IllegalStateException("Can not create a entity factory, the account is null.");
        }
        synchronized (this) {
            if (this.emFactoryQQ == null) {
                QLog.d("VipComicPluginRuntime", QLog.USR, "getQQEntityManagerFactory");
                QQEntityManagerFactory qQEntityManagerFactory = new QQEntityManagerFactory(account);
                qQEntityManagerFactory.verifyAuthentication();
                this.emFactoryQQ = qQEntityManagerFactory;
            }
        }
        return this.emFactoryQQ;
    }

    /**
     * Same lazy, account-checked pattern as the other factory, but builds
     * VipComicEntityManagerFactory into emFactoryComic.
     */
    public EntityManagerFactory getComicEntityManagerFactory() {
        String account = getAccount();
        if (account == null) {
            throw new IllegalStateException("Can not create a entity factory, the account is null.");
        }
        synchronized (this) {
            if (this.emFactoryComic == null) {
                QLog.d("VipComicPluginRuntime", QLog.USR, "getComicEntityManagerFactory");
                VipComicEntityManagerFactory vipComicEntityManagerFactory = new VipComicEntityManagerFactory(account);
                vipComicEntityManagerFactory.verifyAuthentication();
                this.emFactoryComic = vipComicEntityManagerFactory;
            }
        }
        return this.emFactoryComic;
    }

    public SQLiteOpenHelper getSQLiteOpenHelper() {
        if (isComicDB()) {
            if (QLog.isColorLevel()) {
                QLog.d("VipComicPluginRuntime", QLog.CLR, "getComicSQLiteOpenHelper");
            }
            return getComicSQLiteOpenHelper();
        }
        if (QLog.isColorLevel()) {
            QLog.d("VipComicPluginRuntime", QLog.CLR, "getQQSQLiteOpenHelper");
        }
        return getQQSQLiteOpenHelper();
    }

    public SQLiteOpenHelper getQQSQLiteOpenHelper() {
        // An account uin of "0" yields null instead of a helper; the uin itself must be non-null
        // or equals throws.
        return !getCurrentAccountUin().equals("0") ? getQQEntityManagerFactory().build(getCurrentAccountUin()) : null;
    }

    public SQLiteOpenHelper getComicSQLiteOpenHelper() {
        // Returns null for uin "0", which makes the comic database getters below return null as
        // well.
        return !getCurrentAccountUin().equals("0") ? getComicEntityManagerFactory().build(getCurrentAccountUin()) : null;
    }

    public SQLiteDatabase getWritableDatabase() {
        if (isComicDB()) {
            if (QLog.isColorLevel()) {
                QLog.d("VipComicPluginRuntime", QLog.CLR, "getComicWritableDatabase");
            }
            return getComicWritableDatabase();
        }
        if (QLog.isColorLevel()) {
            QLog.d("VipComicPluginRuntime", QLog.CLR, "getQQWritableDatabase");
        }
        return getQQWritableDatabase();
    }

    public SQLiteDatabase getReadableDatabase() {
        if (isComicDB()) {
            if (QLog.isColorLevel()) {
                QLog.d("VipComicPluginRuntime", QLog.CLR, "getComicReadableDatabase");
            }
            return getComicReadableDatabase();
        }
        if (QLog.isColorLevel()) {
            QLog.d("VipComicPluginRuntime", QLog.CLR, "getQQReadableDatabase");
        }
        return getQQReadableDatabase();
    }

    public SQLiteDatabase getQQWritableDatabase() {
        SQLiteOpenHelper qQSQLiteOpenHelper = getQQSQLiteOpenHelper();
        return qQSQLiteOpenHelper != null ? qQSQLiteOpenHelper.getWritableDatabase() : null;
    }

    public SQLiteDatabase getQQReadableDatabase() {
        SQLiteOpenHelper qQSQLiteOpenHelper = getQQSQLiteOpenHelper();
        return qQSQLiteOpenHelper != null ? qQSQLiteOpenHelper.getReadableDatabase() : null;
    }

    /**
     * Returns null instead of opening a database when no helper is available for the current
     * account.
     */
    public SQLiteDatabase getComicWritableDatabase() {
        SQLiteOpenHelper comicSQLiteOpenHelper = getComicSQLiteOpenHelper();
        return comicSQLiteOpenHelper != null ? comicSQLiteOpenHelper.getWritableDatabase() : null;
    }

    public SQLiteDatabase getComicReadableDatabase() {
        SQLiteOpenHelper comicSQLiteOpenHelper = getComicSQLiteOpenHelper();
        return comicSQLiteOpenHelper != null ? comicSQLiteOpenHelper.getReadableDatabase() : null;
    }

    /**
     * Created once under the lock on this, with the push callback added at creation so it is
     * registered exactly once.
     */
    public VipComicObservable getComicObservable() {
        VipComicObservable vipComicObservable;
        synchronized (this) {
            if (this.mComicObservable == null) {
                this.mComicObservable = new VipComicObservable(this);
                this.mComicObservable.addObserver(this.mPushObservableCb);
            }
            vipComicObservable = this.mComicObservable;
        }
        return vipComicObservable;
    }

    public VipComicDialog showComicDialog(String jsonData) {
        VipComicDialog vipComicDialog = null;
        // Returns null when there is no top activity, it is finishing, or jsonData is null.
        if (this.mTopActivity != null && !this.mTopActivity.isFinishing() && jsonData != null) {
            if (QLog.isColorLevel()) {
                QLog.d("VipComicPluginRuntime", QLog.CLR, new StringBuilder().append("0x96 showComicDialog jsonData：").append(jsonData != null ? jsonData : "null").toString());
            }
            try {
                // An OutOfMemoryError while building the dialog is swallowed and null is returned.
                vipComicDialog = new VipComicDialog(this.mTopActivity, jsonData);
            } catch (OutOfMemoryError e) {
            }
        }
        return vipComicDialog;
    }

    public VipComicDialog handleGiftData(Object obj) {
        // Fixed fallback dialog JSON used when obj is null; style 3 with dismiss set.
        String jsonData = "{\"style\":3,\"title\":\"加载失败啦，人家已经很努力了\",\"dismiss\":true}";
        if (obj != null) {
            // obj must be a GetMyLevelGiftResult; its message field is used as the dialog JSON
            // even when null.
            jsonData = ((VipComicBusinessHandler.GetMyLevelGiftResult) obj).message;
            if (QLog.isColorLevel()) {
                QLog.d("VipComicPluginRuntime", QLog.CLR, new StringBuilder().append("handleGiftData jsonData：").append(jsonData != null ? jsonData : "null").toString());
            }
        }
        return new VipComicDialog(this.mTopActivity, jsonData);
    }

    /**
     * Returns null without calling out when the command or plugin interface is null; data is
     * passed on as given.
     */
    public static Bundle invokeMQQ(String strCmd, Bundle data, PluginInterface pluginInterface) {
        Bundle bundle = null;
        if (strCmd == null || pluginInterface == null) {
            if (QLog.isColorLevel()) {
                QLog.d("VipComicPluginRuntime", QLog.CLR, "invokeMQQ: strCmd or pluginInterface is null");
            }
        } else {
            bundle = pluginInterface.transfer(strCmd, data);
        }
        return bundle;
    }

    /**
     * Asynchronous twin of invokeMQQ; with a null command or interface the callback is not invoked
     * here.
     */
    public static void invokeMQQAsync(String strCmd, Bundle data, PluginInterface pluginInterface, RemoteResultCallback callback) {
        if (strCmd == null || pluginInterface == null) {
            if (QLog.isColorLevel()) {
                QLog.d("VipComicPluginRuntime", QLog.CLR, "invokeMQQAsync: strCmd or pluginInterface is null");
            }
        } else {
            pluginInterface.transferAsync(strCmd, data, callback);
        }
    }

    public void addObserver(BusinessObserver observer) {
        addObserver(observer, false);
    }

    public boolean containObsever(BusinessObserver ob, boolean isBackgroundOb) {
        if (isBackgroundOb) {
            return this.bgObservers.contains(ob);
        }
        return this.uiObservers.contains(ob);
    }

    /**
     * Each observer is added at most once per list; the same observer may sit in both lists.
     */
    public void addObserver(BusinessObserver ob, boolean isBackgroundOb) {
        if (isBackgroundOb) {
            if (!this.bgObservers.contains(ob)) {
                this.bgObservers.add(ob);
            }
        } else if (!this.uiObservers.contains(ob)) {
            this.uiObservers.add(ob);
        }
    }

    /**
     * Removes from both lists, so callers need not know which list an observer was added to.
     */
    public void removeObserver(BusinessObserver ob) {
        this.uiObservers.remove(ob);
        this.bgObservers.remove(ob);
    }

    public String getCurrentAccountUin() {
        return getAccount();
    }

    public int getAppid() {
        return 0;
    }

    public EntityManagerFactory getEntityManagerFactory(String account) {
        return getEntityManagerFactory();
    }

    public BaseApplication getApp() {
        return getApplication();
    }

    public void setHandler(Class handlerClass, MqqHandler handler) {
        handlerMap.put(handlerClass, handler);
    }

    /**
     * Falls back to the main-looper defaultHandler when no handler is registered for the class.
     */
    public MqqHandler getHandler(Class handlerClass) {
        return handlerMap.get(handlerClass) != null ? handlerMap.get(handlerClass) : defaultHandler;
    }

    public void removeHandler(Class handlerClass) {
        handlerMap.remove(handlerClass);
    }

    public void receiveToService(Intent intent, FromServiceMsg msg, Object obj) {
        // The command-to-handler map gives an array of handler slot indexes; a command with no
        // entry or an empty array is dropped.
        int[] handlerIndexes = VipComicCmd2HandlerMap.getHandlerMap().get(msg.getServiceCmd());
        if (handlerIndexes != null && handlerIndexes.length > 0) {
            for (int handlerIndex : handlerIndexes) {
                VipBusinessHandler handler = getBusinessHandler(handlerIndex);
                if (handler != null) {
                    // An exception from one handler is logged and the loop carries on to the next
                    // mapped handler.
                    try {
                        handler.handleServiceResponse(intent, msg, obj);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (QLog.isColorLevel()) {
                            QLog.w("VipComicPluginRuntime", QLog.CLR, new StringBuilder().append(handler.getClass().getSimpleName()).append(" onReceive error,").toString(), e);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (QLog.isColorLevel()) {
            QLog.i("VipComicPluginRuntime", QLog.CLR, "onDestroy");
        }
        // The superclass is destroyed first, then handlers and observers are cleared before
        // receivers and managers are torn down.
        super.onDestroy();
        this.handlerMap.clear();
        this.defaultHandler.removeCallbacks(null);
        this.uiObservers.clear();
        this.bgObservers.clear();
        // All unregister calls and manager teardown share one try, so an exception from an earlier
        // unregister skips the later steps.
        try {
            VipNetworkBroadcastReceiver.unregister(getApplication());
            VipComicPushReceiver.unregister(getApplication());
            getApplication().getApplicationContext().unregisterReceiver(this.mQQMessageReceiver);
            getApplication().getApplicationContext().unregisterReceiver(this.mScreenReceiver);
            // Locked on managers, the same monitor getManager uses while building slots.
            synchronized (this.managers) {
                for (Manager manager : this.managers) {
                    if (manager != null) {
                        manager.onDestroy();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRunningBackground() {
        super.onRunningBackground();
        if (QLog.isColorLevel()) {
            QLog.d("VipComicPluginRuntime", QLog.CLR, "running in background");
        }
        // Observers hear about the background switch before the restore state is written.
        getComicObservable().notifyBackground();
        writeRestoreFlag();
        // Records the time this account went to background, under the key "<uin>_active_time" in
        // the preload profile.
        BaseApplicationImpl.getApplication().getSharedPreferences("lanrinor_preload_profile", SecMsgUtil.getSharedPrefMode()).edit().putLong(new StringBuilder().append(getCurrentAccountUin()).append("_active_time").toString(), System.currentTimeMillis()).apply();
    }

    @Override
    protected void onRunningForeground() {
        super.onRunningForeground();
        if (QLog.isColorLevel()) {
            QLog.d("VipComicPluginRuntime", QLog.CLR, "running in forground");
        }
        getComicObservable().notifyForeground();
        // Set on every foreground switch; it is never reset to false in this class.
        this.mHasShownUI.set(true);
    }

    public void onMessageConnect() {
        if (QLog.isColorLevel()) {
            QLog.d("VipComicPluginRuntime", QLog.CLR, "onMessageConnect...");
        }
        getComicObservable().notifyMessageConnect();
        // Marks a reconnect even when no comic activity is open; the follow-up work below runs
        // only when the counter is above zero.
        this.isNewWorkReconect = true;
        if (this.mActiveActivityCounter.get() > 0) {
            checkRPFail();
            // Not forced, so the collection query still obeys the 30-minute interval check.
            sendQueryCollectionsRequest(false);
            VipComicReadTimeRptHelper.scheduleReport();
            VipComicAdRptHelper.reset();
        }
    }

    public void onConnClose() {
        if (QLog.isColorLevel()) {
            QLog.d("VipComicPluginRuntime", QLog.CLR, "onConnClose");
        }
        // Both connection flags drop together; isMSFConnect comes back only after onRecvFistResp.
        this.isMSFConnect = false;
        this.isNewWorkReconect = false;
        getComicObservable().notifyConnClose();
    }

    public void onRecvFistResp() {
        if (QLog.isColorLevel()) {
            QLog.d("VipComicPluginRuntime", QLog.CLR, "onRecvFistResp");
        }
        this.isMSFConnect = true;
        getComicObservable().notifyRecvFirstResp();
    }

    public void checkRPFail() {
        synchronized (this) {
            // The task is posted to ThreadManager with type 2 and returns at once; the lock only
            // covers the post.
            ThreadManager.post(new RpFailCheckTask(this), 2, null, true);
        }
    }

    /**
     * When not forced, queries only if server time is past the last query time (in seconds) plus
     * mCollectionUpdateInterval (default 1800000 ms, which is 30 minutes). A missing timestamp
     * reads as 0, so the first call always queries.
     */
    public boolean sendQueryCollectionsRequest(boolean force) {
        boolean shouldUpdate = false;
        if (!force) {
            // Read from the per-account preferences file; the stored value is compared in seconds.
            // Example: stored 1000000 and interval 1800000 ms gives 1000000 + 1800 = 1001800, so a
            // query runs once server time passes 1001800.
            long updateTime = getApp().getSharedPreferences(VipComicConst.getAccountFileName(), 0).getLong("last_query_collection_time", 0);
            if (NetConnInfoCenter.getServerTime() > this.mCollectionUpdateInterval / 1000 + updateTime) {
                shouldUpdate = true;
            }
        } else {
            shouldUpdate = true;
        }
        if (shouldUpdate) {
            if (QLog.isColorLevel()) {
                QLog.d("VipComicPluginRuntime", QLog.CLR, "Query all collections now");
            }
            ((VipComicBusinessHandler) getBusinessHandler(1)).queryCollectComic(0, 10000, true, null, "");
        } else if (QLog.isColorLevel()) {
            QLog.d("VipComicPluginRuntime", QLog.CLR, "No need query all collections");
        }
        return shouldUpdate;
    }

    public void countFlow(boolean localHttp, int writeByte, int readByte, int businessType, long timeCost) {
        // Flow counts are charged to the current account.
        sendAppDataIncerment(getAccount(), localHttp, writeByte, readByte, businessType, timeCost);
    }

    public boolean isShouldReport() {
        // reportRate is a percentage, clamped to 0..100
        int reportRate = this.reportRate;
        if (reportRate < 0) {
            reportRate = 0;
        } else if (reportRate > 100) {
            reportRate = 100;
        }
        if (reportRate == 0) {
            return false;
        }
        if (reportRate == 100) {
            return true;
        }
        // A fresh Random seeded with the clock picks 1 to 100; with reportRate 30, values 1 to 30
        // report, so about 30 in 100 calls return true.
        if (new Random(System.currentTimeMillis()).nextInt(100) + 1 <= reportRate) {
            return true;
        }
        return false;
    }

    public void doSsoFailReport(String cmd, int errCode, String errDesc) {
        if (QLog.isColorLevel()) {
            QLog.d("VipComicPluginRuntime", QLog.CLR, "[Comic SSO] failed. cmd: " + cmd + ", errCode: " + errCode + ", detail: " + errDesc);
        }
        // The error code is sent as a string and the numeric value argument is fixed at 0.
        VasMonitorHandler.report(null, "lanrinor_sso_fail", String.valueOf(errCode), errDesc, cmd, 0.0f);
    }

    private synchronized void initURLDrawable() {
        // The static flag makes this run once per process, even if another runtime instance calls
        // it.
        if (!mURLDrawableInited) {
            Context baseContext = BaseApplicationImpl.getContext();
            File file = null;
            // Uses the shared SD card cache path when external storage reports "mounted",
            // otherwise the app's internal cache dir.
            if ("mounted".equals(Environment.getExternalStorageState())) {
                file = new File(AppConstants.SDCARD_CACHE_PATH);
            }
            if (file == null) {
                file = baseContext.getCacheDir();
            }
            URLDrawable.init(baseContext, new UrlDrawableInitCallback(this, baseContext));
            File file2 = new File(file, "diskcache");
            if (file2 == null) {
                file2 = Utils.getExternalCacheDir(baseContext);
            }
            // The same diskcache folder is given to both the disk cache and URLDrawableHelper so
            // they agree on location.
            InitUrlDrawable.diskCache = new DiskCache(file2);
            URLDrawableHelper.diskCachePath = file2;
            mURLDrawableInited = true;
        }
    }

    public final void resetRestoreFlag() {
        // Mode 4 is Context.MODE_MULTI_PROCESS; the five keys removed are all the ones
        // writeRestoreFlag can write.
        getApplication().getApplicationContext().getSharedPreferences("vip_comic_file", 4).edit().remove("restore_flag").remove("base_package").remove("base_activity").remove("activity_task_id").remove("active_comid_id").apply();
    }

    /** Remembers this app's task while comic activities are open, so it can be restored later. */
    public void writeRestoreFlag() {
        if (QLog.isColorLevel()) {
            QLog.d("VipComicPluginRuntime", QLog.CLR, new StringBuilder().append("Active Activity Counter: ").append(this.mActiveActivityCounter.get()).toString());
        }
        SharedPreferences sp = getApplication().getApplicationContext().getSharedPreferences("vip_comic_file", 4);
        List<ActivityManager.RunningTaskInfo> tastList;
        // Any nonzero count, even a negative one, takes this branch; restore_flag is then stored
        // as count > 0.
        if (this.mActiveActivityCounter.get() != 0) {
            ActivityManager.RunningTaskInfo selectTask = null;
            // Scans up to 100 running tasks and keeps the first whose base activity belongs to
            // this app's package.
            tastList = ((ActivityManager) getApplication().getApplicationContext().getSystemService("activity")).getRunningTasks(100);
            if (tastList != null && tastList.size() > 0) {
                for (ActivityManager.RunningTaskInfo taskInfo : tastList) {
                    if (getApp().getApplicationContext().getPackageName().equals(taskInfo.baseActivity.getPackageName())) {
                        selectTask = taskInfo;
                        break;
                    }
                }
            }
            // When no task matches, nothing is written and the previous values stay.
            if (selectTask != null) {
                String packageName = selectTask.baseActivity.getPackageName();
                sp.edit().putBoolean("restore_flag", this.mActiveActivityCounter.get() > 0).putString("base_package", packageName).putString("base_activity", selectTask.baseActivity.getClassName()).putInt("activity_task_id", selectTask.id).putString("active_comid_id", this.mCurrentActiveComicId).apply();
            }
        } else if (sp.getBoolean("restore_flag", false)) {
            sp.edit().putBoolean("restore_flag", false).apply();
            if (QLog.isColorLevel()) {
                QLog.d("VipComicPluginRuntime", QLog.CLR, "Clear restore flag.");
            }
        }
    }

    public synchronized void setActiveComicId(String comic_id, boolean active) {
        // Null or empty ids are ignored. Example: active "a" then inactive "b" keeps "a"; inactive
        // "a" clears it; active "b" replaces it.
        if (!TextUtils.isEmpty(comic_id)) {
            if (comic_id.equals(this.mCurrentActiveComicId)) {
                if (!active) {
                    this.mCurrentActiveComicId = null;
                }
            } else if (active) {
                this.mCurrentActiveComicId = comic_id;
            }
        }
    }

    protected Class<? extends MSFServlet>[] getMessagePushServlets() {
        // Lists the same servlet that onCreate starts explicitly.
        return new Class[]{VipComicPushServlet.class};
    }

    public final void doPreload() {
        // Nothing happens unless the server-side preload switch for this account is enabled.
        if (new PluginPreloadStrategy.PreloadServerParam(1113, getCurrentAccountUin()).preloadEnabled) {
            if (QLog.isColorLevel()) {
                QLog.i("VipComicPluginRuntime", QLog.CLR, "init preload data");
            }
            VipComicManager mgr = (VipComicManager) getManager(8);
            ComicConfig config = null;
            if (mgr != null) {
                config = mgr.loadComicConfig("lanrinor_preload_first_screen_data");
                if (config != null) {
                    // A cached config is published to the shared first-screen holder before
                    // deciding whether to fetch new data.
                    VipComicHelper.firstScreenData.set(config.value);
                }
            }
            boolean requestData = true;
            if (config != null) {
                long fetchTime = BaseApplicationImpl.getApplication().getSharedPreferences(VipComicConst.getAccountFileName(), 4).getLong("firstScreenDataUpdateTime", 0);
                // A fresh request is skipped only when a cached config exists and was fetched less
                // than 24 hours ago. Example: fetched 2 hours ago skips; a missing time reads as 0
                // and requests.
                if (System.currentTimeMillis() - fetchTime < 86400000L) {
                    requestData = false;
                }
                if (QLog.isColorLevel()) {
                    QLog.i("VipComicPluginRuntime", QLog.CLR, "index.html preload data ready [local]");
                }
            }
            if (requestData) {
                // Without a cached config, including when the manager is null, the request always
                // goes through slot 1.
                VipComicBusinessHandler handler = (VipComicBusinessHandler) getBusinessHandler(1);
                if (handler != null) {
                    handler.requestFirstScreen();
                    if (QLog.isColorLevel()) {
                        QLog.i("VipComicPluginRuntime", QLog.CLR, "request preload data.");
                    }
                }
            }
        } else if (QLog.isColorLevel()) {
            QLog.i("VipComicPluginRuntime", QLog.CLR, "skip init preload data");
        }
    }

    public String getModuleId() {
        return "comic_plugin.apk";
    }

    public boolean onReceiveAccountAction(String action, Intent intent) {
        // Records reason 1 and returns false regardless of the intent.
        this.mKillProcessReason = 1;
        if (QLog.isColorLevel()) {
            QLog.i("VipComicPluginRuntime", QLog.CLR, "onReceiveBrocastAction");
        }
        return false;
    }

    public boolean onReceiveLegalExitProcAction(Intent intent) {
        this.mKillProcessReason = 2;
        if (QLog.isColorLevel()) {
            QLog.i("VipComicPluginRuntime", QLog.CLR, "onReceiveLegalExitProcAction");
        }
        // Returns true only while the downloader still has a pending download task, otherwise
        // false.
        if (!VipComicDownloader.getInstance().hasDownloadTask()) {
            return false;
        }
        if (QLog.isColorLevel()) {
            QLog.i("VipComicPluginRuntime", QLog.CLR, "onReceiveLegalExitProcAction has download task");
        }
        return true;
    }

    public void onBeforeExitProc() {
        if (QLog.isColorLevel()) {
            QLog.i("VipComicPluginRuntime", QLog.CLR, "onBeforeExitProc mKillProcessReason=" + this.mKillProcessReason);
        }
        // Only a legal-exit kill is reported; the runtime is fetched again from the plugin manager
        // singleton.
        if (this.mKillProcessReason == 2) {
            VipComicPluginRuntime runtime = VipComicPluginManager.getInstance().getRuntime();
            // The state argument is 0 when reportState is 0, else 1 if UI was ever shown and 2 if
            // not; the duration is milliseconds since mInitTime.
            PluginPreloadReportUtils.reportPreloadExit(runtime, 2, VipComicReportUtils.reportCount.get(), VipComicReportUtils.reportState.get() == 0 ? 0 : runtime.mHasShownUI.get() ? 1 : 2, System.currentTimeMillis() - runtime.mInitTime, new String[0]);
        }
    }
}
