/*
 * Base class for runnable download tasks: subclasses supply execute and a key, and two tasks are
 * equal when their keys match. The comparator reads priority, seqNo and timestamp to order tasks,
 * so these values need to be set before tasks are compared.
 */
package com.lanrinor.downloader;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashSet;

public abstract class VipComicAbstractTask implements Runnable {
    public HashSet<VipComicTaskListener> listeners;
    public int priority;
    long seqNo;
    private long timestamp;

    public VipComicAbstractTask() {
        // The default priority of 200 puts a task in the comparator's timestamp-ordered branch.
        this.priority = 200;
        this.listeners = new HashSet();
    }

    public abstract void execute();

    public abstract String getTaskKey();

    public long getSeqNo() {
        return this.seqNo;
    }

    public void setSeqNo(long sq) {
        this.seqNo = sq;
    }

    public void setTimestamp(long stp) {
        this.timestamp = stp;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof VipComicAbstractTask)) {
            return false;
        }
        VipComicAbstractTask other = (VipComicAbstractTask) obj;
        return TextUtils.equals(getTaskKey(), other.getTaskKey());
    }

    public void addListener(VipComicTaskListener l) {
        // Null listeners are ignored, and the set drops duplicates.
        if (l != null) {
            synchronized (Collections.synchronizedSet(this.listeners)) {
                this.listeners.add(l);
            }
        }
    }
}
