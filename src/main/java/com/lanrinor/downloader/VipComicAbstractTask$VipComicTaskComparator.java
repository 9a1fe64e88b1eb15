/*
 * Orders VipComicAbstractTask objects so that higher priority sorts first. Among priority 300,
 * higher seqNo comes first, then earlier timestamp. Among priority 100 or 200, earlier timestamp
 * comes first.
 */
package com.lanrinor.downloader;

import java.util.Comparator;

public class VipComicAbstractTask$VipComicTaskComparator implements Comparator<Object> {
    @Override
    public int compare(Object lhs, Object rhs) {
        boolean notEarlier = true;
        if (!(lhs instanceof VipComicAbstractTask) || !(rhs instanceof VipComicAbstractTask)) {
            return -1;
        }
        VipComicAbstractTask o1 = (VipComicAbstractTask) lhs;
        VipComicAbstractTask o2 = (VipComicAbstractTask) rhs;
        // Larger priority sorts first, so 300 against 200 returns -1 for o1.
        if (o1.priority != o2.priority) {
            if (o1.priority <= o2.priority) {
                return 1;
            }
            return -1;
        } else if (o1.priority == 300) {
            if (o1.seqNo == o2.seqNo) {
                if (o1.getTimestamp() < o2.getTimestamp()) {
                    notEarlier = false;
                }
                return notEarlier ? 1 : -1;
            } else if (o1.seqNo > o2.seqNo) {
                return -1;
            } else {
                return 1;
            }
        } else if ((o1.priority != 200 && o1.priority != 100) || o1.getTimestamp() < o2.getTimestamp()) {
            return -1;
        } else {
            return 1;
        }
    }
}
