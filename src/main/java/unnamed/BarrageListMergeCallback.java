/*
 * Runs on the UI thread after BarrageListMergeTask has built its deduplicated list. It copies the
 * merged list into the pager's barrage list in place and repoints the picture info at that list.
 * It then rebuilds the iterator at the same position and, unless flag bit 0x2 is set, starts
 * observing reading state and starts the animator.
 */
package unnamed;

import com.lanrinor.widget.barrage.VipComicBarragePager;

/**
 * 在耗时操作之后，所需要执行的后续操作。
 */
class BarrageListMergeCallback implements Runnable
{
    final BarrageListMergeTask mergeTask;

    BarrageListMergeCallback(BarrageListMergeTask task)
    {
        this.mergeTask = task;
    }

    @Override
    public void run()
    {
        // If either the picture info or the barrage list is null, the merged result is dropped.
        if ((VipComicBarragePager.getPicInfo(this.mergeTask.pager) != null) && (VipComicBarragePager.getBarrageInfos(this.mergeTask.pager) != null))
        {

            // The existing list object is cleared and refilled rather than replaced, so every
            // holder of the same reference sees the merged contents.
            VipComicBarragePager.getBarrageInfos(this.mergeTask.pager).clear();
            VipComicBarragePager.getBarrageInfos(this.mergeTask.pager).addAll(this.mergeTask.mergedList);
            VipComicBarragePager.getPicInfo(this.mergeTask.pager).barrageList = VipComicBarragePager.getBarrageInfos(this.mergeTask.pager);
            int i = 0;
            if (VipComicBarragePager.getBarrageIterator(this.mergeTask.pager) != null) {
                // The read position is kept across the merge. If 10 barrages were already taken,
                // the new iterator starts at index 10 of the merged list.
                i = VipComicBarragePager.getBarrageIterator(this.mergeTask.pager).nextIndex();
            }
            // An iterator made before clear and addAll cannot be relied on, so a fresh one is
            // created over the refilled list.
            VipComicBarragePager.setBarrageIterator(this.mergeTask.pager, VipComicBarragePager.getBarrageInfos(this.mergeTask.pager).listIterator(i));
            // Observation and the animator start only when bit 0x2 of the pager flags is clear.
            if ((VipComicBarragePager.getFlags(this.mergeTask.pager) & 0x2) != 2) {
                this.mergeTask.pager.readingState.addObserver(this.mergeTask.pager);
                VipComicBarragePager.getAnimator(this.mergeTask.pager).start();
            }
        }
    }
}
