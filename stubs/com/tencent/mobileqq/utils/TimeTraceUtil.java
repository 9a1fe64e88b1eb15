/*
 * Stand-in for the host app's timing trace (com.tencent.mobileqq.utils.TimeTraceUtil): keeps the
 * time of each named point and logs the time since an earlier point. Only the members the plug-in
 * calls; the flag (report the trace) is not used here.
 */
package com.tencent.mobileqq.utils;

import android.util.Log;

import java.util.concurrent.ConcurrentHashMap;

public class TimeTraceUtil {
    private final ConcurrentHashMap<String, Long> points = new ConcurrentHashMap<>();

    public void record(String key, boolean report) {
        points.put(key, System.currentTimeMillis());
    }

    public void recordSince(String key, String sinceKey, boolean report) {
        record(key, report);
        Long since = points.get(sinceKey);
        if (since != null) {
            Log.d("TimeTraceUtil", key + " " + (points.get(key) - since) + "ms");
        }
    }

    public void mark(String key, boolean report) {
        record(key, report);
    }

    public void markSince(String key, String sinceKey, boolean report) {
        recordSince(key, sinceKey, report);
    }
}
