package com.lanrinor.widget.barrage.data;

import java.util.Comparator;

/**
 * Orders barrage tasks newest request first (higher queue sequence first), so the pages asked for
 * last are loaded first and kept when the queue is trimmed.
 */
public class VipComicBarrageDispatcherPool$TaskComparator implements Comparator<Object> {
    @Override
    public int compare(Object lhs, Object rhs) {
        if (!(lhs instanceof VipComicBarrageTask) || !(rhs instanceof VipComicBarrageTask)) {
            return 0;
        }
        long l = ((VipComicBarrageTask) lhs).getQueueSeq();
        long r = ((VipComicBarrageTask) rhs).getQueueSeq();
        return l == r ? 0 : (l > r ? -1 : 1);
    }
}
