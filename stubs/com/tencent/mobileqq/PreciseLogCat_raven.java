/*
 * Stand-in for the host app's trace logger (com.tencent.mobileqq.PreciseLogCat_raven). Only the
 * members the plug-in calls, under each name it calls them by. The traces are opaque tokens; this
 * stand-in records nothing and reads none of them.
 */
package com.tencent.mobileqq;

public class PreciseLogCat_raven {
    private static final PreciseLogCat_raven INSTANCE = new PreciseLogCat_raven();

    public static PreciseLogCat_raven a() {
        return INSTANCE;
    }

    public static PreciseLogCat_raven getInstance() {
        return INSTANCE;
    }

    public void a(String trace) {
    }

    public void a(Object owner, String trace) {
    }

    public void trace(String trace) {
    }

    public void trace(Object owner, String trace) {
    }

    public void traceInstance(Object owner, String trace) {
    }

    public void traceStatic(String trace) {
    }

    public void log(Object owner, String trace) {
    }

    public void logEvent(String trace) {
    }
}
