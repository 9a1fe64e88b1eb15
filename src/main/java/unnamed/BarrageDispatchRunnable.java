/*
 * Feeds barrages onto the pager's container one at a time by reposting itself on the container's
 * message queue. Each run takes at most one barrage from the pager's iterator and shows it in a
 * recycled or new view. It then retries the first waiting view of each row and may start a
 * preload. Finally it reposts itself after an interval chosen from the pager's state. The pager's
 * row maps, pendingCount and barrage view list are shared with the placement code in
 * VipComicBarrageView.placeInRow.
 */
package unnamed;

import android.view.ViewGroup;

import com.lanrinor.entity.ComicBarrageInfo;
import com.lanrinor.widget.barrage.VipComicBarragePager;
import com.lanrinor.widget.barrage.VipComicBarrageView;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.qphone.base.util.QLog;

import cooperation.comic.VipComicConfigHelper;

import java.util.ArrayList;
import java.util.List;

public class BarrageDispatchRunnable implements Runnable
{
    final VipComicBarragePager pager;

    private BarrageDispatchRunnable(VipComicBarragePager paramVipComicBarragePager)
    {
        this.pager = paramVipComicBarragePager;
    }

    public BarrageDispatchRunnable(VipComicBarragePager paramVipComicBarragePager, BarragePagerStartTask paramStartTask)
    {
        this(paramVipComicBarragePager);
    }

    public void start()
    {
        // Queued copies are removed before posting, so the runnable never sits in the queue twice
        // and the posts cannot stack.
        stop();
        VipComicBarragePager.getContainer(this.pager).post(this);
    }

    public void startDelayed()
    {
        stop();
        VipComicBarragePager.getContainer(this.pager).postDelayed(this, 350L);
    }

    public void stop()
    {
        VipComicBarragePager.getContainer(this.pager).removeCallbacks(this);
    }

    /**
     * 每次放出一条弹幕并尝试安排等待中的弹幕，然后按当前状态重新调度自身
     */
    @Override
    public void run()
    {
        // When nothing remains to emit and no view is waiting for a row, the animator is paused
        // and the runnable is not reposted. Only start() or startDelayed() resumes it.
        if (((VipComicBarragePager.getBarrageIterator(this.pager) == null) || (!VipComicBarragePager.getBarrageIterator(this.pager).hasNext())) &&
                (this.pager.pendingCount.get() <= 0))
        {
            this.pager.pauseAnimator();
            return;
        }

        int scheduleInterval = 350;
        ComicBarrageInfo barrageInfo = null;
        // The state picks the delay: empty state 175 ms, hidden state 1000 ms with nothing
        // emitted, and any other state 350 ms by default.
        int j = VipComicBarragePager.computeStateOf(this.pager);
        if (j == VipComicBarragePager.getStateEmpty())
        {
            scheduleInterval = 175;
        }

        else
        {
            if (j == VipComicBarragePager.getStateHidden())
            {
                scheduleInterval = 1000;
            }
            else
            {
                List<VipComicBarrageView> rowArray = null;
                if ((VipComicBarragePager.getBarrageIterator(this.pager) != null) && (VipComicBarragePager.getBarrageIterator(this.pager).hasNext()))
                {
                    barrageInfo = (ComicBarrageInfo)VipComicBarragePager.getBarrageIterator(this.pager).next();
                    // A view from the recycled pool is reused when one is available. Otherwise a
                    // new view is built with the container's context.
                    VipComicBarrageView v = VipComicBarragePager.getContainer(this.pager).recycledViews.poll();
                    if (v == null)
                    {
                        v = new VipComicBarrageView(VipComicBarragePager.getContainer(this.pager).getContext());
                    }
                    // A view that still has a parent is detached first, because Android's addView
                    // throws IllegalStateException for a child that already has a parent.
                    if ((v.getParent() != null) && ((v.getParent() instanceof ViewGroup)))
                    {
                        if (QLog.isColorLevel()) {
                            QLog.i("VipComicBarragePager", QLog.CLR, new StringBuilder().append("remove child :").append(v.hashCode()).toString());
                        }
                        ((ViewGroup)v.getParent()).removeView(v);
                    }

                    v.setBarrageAnimListener(this.pager.animListener);
                    v.setDataSource(barrageInfo);
                    v.setScale(VipComicBarragePager.getPicInfo(this.pager).initScale);


                    // Index 0 puts the new view at the bottom of the container's drawing order.
                    VipComicBarragePager.getContainer(this.pager).addView(v, 0, VipComicBarragePager.wrapParams);

                    if (VipComicBarragePager.getBarrageViews(this.pager) == null)
                    {
                        VipComicBarragePager.setBarrageViews(this.pager, new ArrayList());
                    }

                    // The view joins the active barrage list only when placeInRow returns true. It
                    // is added to the container either way.
                    if (v.placeInRow(this.pager.viewsByRow, this.pager.viewListsByRow, this.pager.pendingCount, VipComicBarragePager.getPicInfo(this.pager)))
                    {
                        VipComicBarragePager.getBarrageViews(this.pager).add(v);
                    }

                    // After next(), nextIndex is the emitted index plus one. The barrages at
                    // indexes 0 to 4 are therefore spaced 2000 ms apart, and index 5 onward uses
                    // the normal delay.
                    if (VipComicBarragePager.getBarrageIterator(this.pager).nextIndex() < 6) {
                        scheduleInterval = 2000;
                    }
                }

                // Only the head of each row's waiting list is retried. On success it leaves that
                // list, pendingCount drops by one, and the view becomes active.
                for (int i = 0; i < this.pager.viewListsByRow.size(); ++i)
                {
                    int k = this.pager.viewListsByRow.keyAt(i);
                    rowArray = this.pager.viewListsByRow.get(k);
                    if((rowArray == null)||(rowArray.isEmpty())){
                        continue;
                    }
                    VipComicBarrageView v =  rowArray.get(0);
                    if (v.placeInRow(this.pager.viewsByRow, this.pager.viewListsByRow, this.pager.pendingCount, VipComicBarragePager.getPicInfo(this.pager))){
                        rowArray.remove(v);
                        this.pager.pendingCount.decrementAndGet();
                        VipComicBarragePager.getBarrageViews(this.pager).add(v);
                    }
                }

                // The preload distance is read from config and defaults to 5.
                int loadRemindCount = VipComicConfigHelper.getIntConfig("danmuPreloadDistance", 5);
                boolean matched = false;

                // The preload fires on exact equality only. With 20 barrages and distance 5, it
                // triggers when the emitted barrage belongs to the current picture and nextIndex
                // is 15.
                if ((barrageInfo != null) && (barrageInfo.picId.equals(this.pager.readingState.currentPicId)) && (loadRemindCount + VipComicBarragePager.getBarrageIterator(this.pager).nextIndex() == VipComicBarragePager.getBarrageInfos(this.pager).size()))
                {
                    matched = true;
                }

                if (matched)
                {
                    ThreadManager.post(VipComicBarragePager.getRunnable(this.pager), 5, null, true);
                }
            }
        }
        // Every run that gets past the early exit reschedules itself, including the empty and
        // hidden states.
        VipComicBarragePager.getContainer(this.pager).postDelayed(this, scheduleInterval);
    }
}
