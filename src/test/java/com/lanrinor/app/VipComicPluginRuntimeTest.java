/*
 * Drives a plug-in runtime started through PluginHost.start and checks what its startup wires up:
 * managers and business handlers looked up by number, the business observer, the push servlet,
 * first-screen preload and the retry of read progress saved offline. Asynchronous results are
 * awaited with PluginHost.until, while connectivity, shared preferences, dialogs and broadcasts
 * come from Robolectric shadows that the tests drive directly. Tests that need a particular
 * account set the comic.account system property before starting the runtime, and tearDown clears
 * it again.
 */
package com.lanrinor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;
import com.lanrinor.R;

import com.lanrinor.Manager.VipComicBarrageManager;
import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.Manager.VipComicPluginManager;
import com.lanrinor.Manager.VipComicSectionPreloadManager;
import com.lanrinor.Manager.VipEtagManager;
import com.lanrinor.sso.VipComicBusinessHandler;
import com.lanrinor.sso.VipComicHandler;
import com.lanrinor.sso.VipComicIPSiteHandler;
import com.lanrinor.widget.VipComicDialog;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;

import cooperation.comic.VipComicHelper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import mqq.app.MSFServlet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The plug-in runtime's lifecycle, registry, push servlet, first-screen preload and read progress retry. */
@RunWith(RobolectricTestRunner.class)
public class VipComicPluginRuntimeTest {
    @After
    public void tearDown() {
        // Cleared after every test so an account chosen by one test does not carry into the
        // runtime started by the next.
        System.clearProperty("comic.account");
    }

    @Test
    public void onCreateSetsUpManagersHandlersObserversAndThePushServlet() {
        VipComicPluginRuntime runtime = PluginHost.start();
        assertSame(runtime, VipComicPluginManager.getInstance().getRuntime());
        assertTrue(runtime.getManager(8) instanceof VipComicManager);
        // Repeated lookups return the same instance, so a manager is created once and then kept by
        // the runtime; the handler check below does the same for business handlers.
        assertSame(runtime.getManager(8), runtime.getManager(8));
        assertTrue(runtime.getManager(9) instanceof VipEtagManager);
        assertTrue(runtime.getManager(10) instanceof VipComicSectionPreloadManager);
        assertTrue(runtime.getManager(12) instanceof VipComicBarrageManager);
        assertTrue(runtime.getBusinessHandler(0) instanceof VipComicHandler);
        assertSame(runtime.getBusinessHandler(1), runtime.getBusinessHandler(1));
        assertTrue(runtime.getBusinessHandler(1) instanceof VipComicBusinessHandler);
        assertTrue(runtime.getBusinessHandler(2) instanceof VipComicIPSiteHandler);
        // The business observer must already be registered once startup finishes, without the test
        // adding it.
        assertTrue(runtime.containObsever(runtime.vipComicBusinessObserver, false));

        // The connection flag is polled through PluginHost.until rather than read once, so the
        // check does not depend on when the servlet handles each push.
        MSFServlet.push("cmd_recvFirstResp");
        assertTrue(PluginHost.until(() -> runtime.isMSFConnect));
        MSFServlet.push("cmd_connClosed");
        assertTrue(PluginHost.until(() -> !runtime.isMSFConnect));

        runtime.onRunningBackground();
        // Only a positive value is required, since the stored time depends on the clock at the
        // moment of the call.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("lanrinor_preload_profile", 0)
                .getLong(runtime.getAccount() + "_active_time", 0L) > 0L);

        runtime.onDestroy();
        assertTrue(runtime.uiObservers.isEmpty());
    }

    @Test
    public void firstScreenDataIsPreloadedOnStart() {
        VipComicPluginRuntime runtime = PluginHost.start();
        VipComicManager manager = (VipComicManager) runtime.getManager(8);
        // The preloaded config appears only some time after start, so the test waits for the
        // stored entry before inspecting it; the same JSON text must also be published in
        // VipComicHelper.firstScreenData.
        assertTrue(PluginHost.until(() -> manager.loadComicConfig("lanrinor_preload_first_screen_data") != null));
        assertTrue(manager.loadComicConfig("lanrinor_preload_first_screen_data").value.contains("\"comicId\":\"504\""));
        assertEquals(manager.loadComicConfig("lanrinor_preload_first_screen_data").value, VipComicHelper.firstScreenData.get());
    }

    @Test
    public void collectionsAreQueriedAgainOnlyAfterTheServersInterval() {
        System.setProperty("comic.account", "18803");
        // The static sync flag is set before start so the new runtime sees it; being static, it
        // also stays set for any later runtime in the same process.
        VipComicPluginRuntime.sFavSyncFlag = true;
        VipComicPluginRuntime runtime = PluginHost.start();
        PluginHost.Events events = new PluginHost.Events();
        runtime.addObserver(events);
        assertTrue(runtime.sendQueryCollectionsRequest(true));
        assertEquals(15, events.await(15, 16));
        // A non-forced request right after the forced one is refused, since the stored last query
        // time is still recent.
        assertFalse(runtime.sendQueryCollectionsRequest(false));
        // 30 minutes and a second later
        RuntimeEnvironment.getApplication().getSharedPreferences(VipComicConst.getAccountFileName(), 0).edit()
                .putLong("last_query_collection_time", NetConnInfoCenter.getServerTime() - 1801).commit();
        // With the stored time 1801 server seconds back, one second beyond a 1800-second interval,
        // the same non-forced call goes out again.
        assertTrue(runtime.sendQueryCollectionsRequest(false));
    }

    @Test
    public void progressSavedOfflineIsKeptAndResentOnReconnect() {
        System.setProperty("comic.account", "18802");
        VipComicPluginRuntime runtime = PluginHost.start();
        VipComicManager manager = (VipComicManager) runtime.getManager(8);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // Clearing the active network makes the device look offline; the original info is kept so
        // it can be restored afterwards.
        shadowOf(cm).setActiveNetworkInfo(null);
        long readTs = NetConnInfoCenter.getServerTime() - 5;
        // Offline, the update returns false but still records one failed entry for the account,
        // carrying a readTs five seconds before server time.
        assertFalse(manager.updateUserLocalComicReadProgress("18802", "503", "Three", "50302", 2, "Section 2", "50302_1", 0, readTs, 1, 0, false));
        assertEquals(1, manager.loadReadProgressFails("18802").size());

        shadowOf(cm).setActiveNetworkInfo(online);
        // One activity is counted as active before the connOpened push, which is what should
        // trigger resending the stored progress.
        runtime.mActiveActivityCounter.set(1);
        MSFServlet.push("cmd_connOpened");
        // Success means the fail list loads as null, as an empty query does, and the saved
        // progress for comic 503 is now marked isSaveServer.
        assertTrue(PluginHost.until(() -> manager.loadReadProgressFails("18802") == null
                && manager.loadComicReadProgress("18802", "503").isSaveServer));
    }

    @Test
    public void levelGiftShowsItsDialogOverTheTopActivity() {
        VipComicPluginRuntime runtime = PluginHost.start();
        // A built and set-up activity is installed as the top activity so the gift dialog has a
        // window to attach to.
        runtime.mTopActivity = Robolectric.buildActivity(Activity.class).setup().get();
        ((VipComicBusinessHandler) runtime.getBusinessHandler(1)).getMyLevelGift("g1");
        // The dialog appears only after the gift request's reply is handled, so the test polls for
        // ShadowDialog's latest dialog.
        assertTrue(PluginHost.until(() -> ShadowDialog.getLatestDialog() != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // its layout (style 3) shows the server's title
        assertEquals("Gift received", ((TextView) dialog.findViewById(R.id.upper_title)).getText().toString());
        // the gift dialog dismisses itself
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // Three seconds of main-looper time is enough to run the dialog's delayed dismissal,
        // without the test calling dismiss.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aDialogWhoseIconIdsHaveSpacesShowsItsIcons() {
        VipComicPluginRuntime runtime = PluginHost.start();
        runtime.mTopActivity = Robolectric.buildActivity(Activity.class).setup().get();
        // The icons value "1, 2" has a space after the comma; finding two icon views under the
        // first child of iconUpperLayout shows both entries are used despite it.
        VipComicDialog comicDialog = runtime.showComicDialog("{\"style\":1,\"title\":\"Free\",\"icons\":\"1, 2\"}");
        try {
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            ViewGroup icons = (ViewGroup) ((ViewGroup) dialog.findViewById(R.id.iconUpperLayout)).getChildAt(0);
            assertEquals(2, icons.getChildCount());
        } finally {
            // Dismissed in finally so a failed assertion does not leave the dialog showing for
            // later tests.
            comicDialog.dismiss();
        }
    }

    @Test
    public void aRuntimeCreatedAfterAnotherWasDestroyedGetsPushesAndNetworkChanges() {
        // The first runtime is destroyed before the second starts, so the receivers that onCreate
        // registers must still serve a runtime created afterwards.
        PluginHost.start().onDestroy();
        VipComicPluginRuntime runtime = PluginHost.start();
        // A CopyOnWriteArrayList lets callbacks append while the polling condition reads the same
        // list.
        List<String> got = new CopyOnWriteArrayList<String>();
        runtime.getComicObservable().addObserver(new VipComicObservable.ObCallback() {
            @Override
            protected void onReceivePushMsg(Bundle data) {
                got.add(data.getString("msg"));
            }

            @Override
            protected void onWifiConnected() {
                got.add("wifi");
            }
        });
        Context app = RuntimeEnvironment.getApplication();
        // setPackage limits the broadcast to the app itself, and the msg extra is what
        // onReceivePushMsg records.
        app.sendBroadcast(new Intent("tencent.lanrinor.show.dialog").putExtra("msg", "hello").setPackage(app.getPackageName()));
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // After wifi becomes the active network, the connectivity broadcast must reach the runtime
        // and be turned into onWifiConnected.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(PluginHost.until(() -> got.contains("hello") && got.contains("wifi")));
    }
}
