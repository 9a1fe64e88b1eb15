package com.lanrinor.app;

import android.view.View;
import android.view.ViewGroup;
import com.lanrinor.sso.VipComicBusinessObserver;
import com.tencent.biz.pubaccount.CustomWebView;
import com.tencent.common.app.BaseApplicationImpl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/** Tests only: starts the plug-in runtime as the host's plug-in loader does, and records business events. */
public final class PluginHost {
    private PluginHost() {
    }

    public static VipComicPluginRuntime start() {
        // The application comes from the host's static accessor, so that accessor must already
        // hold an application when this runs.
        VipComicPluginRuntime runtime = new VipComicPluginRuntime(BaseApplicationImpl.getApplication(), "comic_plugin.apk");
        // A null bundle starts the runtime fresh, with no saved state.
        runtime.onCreate(null);
        return runtime;
    }

    /** Waits (at most 10 s) until the condition holds, running the main looper meanwhile. */
    public static boolean until(BooleanSupplier condition) {
        // 100 rounds of 100 ms give the 10 s bound. The looper runs before each check, so work
        // posted to the main thread can make the condition true. A timeout returns false, and
        // callers assert on it.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // Interruption becomes an unchecked failure, so the condition can stay a plain
                // BooleanSupplier.
                throw new IllegalStateException(e);
            }
        }
        return false;
    }

    /** The plug-in's web view in a window's view tree, or null. */
    public static CustomWebView findWebView(View view) {
        // Depth-first: the first web view in child order wins.
        if (view instanceof CustomWebView) return (CustomWebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CustomWebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Records the last payload of each event type (NONE for a null payload). */
    public static class Events extends VipComicBusinessObserver {
        /**
         * Marks a null payload, since ConcurrentHashMap rejects null values.
         */
        public static final Object NONE = "none";
        public final Map<Integer, Object> got = new ConcurrentHashMap<Integer, Object>();

        @Override
        public void onUpdate(int type, boolean isSuccess, Object param) {
            // A later payload of the same type overwrites the earlier one.
            got.put(type, param == null ? NONE : param);
            super.onUpdate(type, isSuccess, param);
        }

        /** Waits for the first of the types to arrive; returns it, or 0 if none came. */
        public int await(int... types) {
            // A one-element array, because the lambda may only capture effectively final locals.
            int[] found = new int[1];
            until(() -> {
                // Types are checked in argument order, so if several have arrived, the first
                // listed wins, not the earliest. A result of 0 means timeout, so 0 must not be a
                // type waited for.
                for (int type : types) {
                    if (got.containsKey(type)) {
                        found[0] = type;
                        return true;
                    }
                }
                return false;
            });
            return found[0];
        }
    }
}
