/*
 * Handles the end of a barrage view's animation for the pager. When flag bit 8 is set, the view
 * leaves the container, its style is reset to 1 and it is offered to the recycled pool that
 * BarrageDispatchRunnable polls. It is also removed from the active list.
 */
package unnamed;

import com.lanrinor.widget.barrage.VipComicBarragePager;
import com.lanrinor.widget.barrage.VipComicBarrageView;
import com.lanrinor.widget.barrage.VipComicBarrageView$IBarrageAnimListener;

public class BarrageViewAnimEndListener implements VipComicBarrageView$IBarrageAnimListener
{
    final VipComicBarragePager pager;

    public BarrageViewAnimEndListener(VipComicBarragePager paramVipComicBarragePager)
    {
        this.pager = paramVipComicBarragePager;
    }

    @Override
    public void onAnimEnd(VipComicBarrageView paramVipComicBarrageView)
    {
        // With bit 8 clear, the finished view stays in the container and in the active list.
        if ((VipComicBarragePager.getFlags(this.pager) & 8) == 8)
        {
            VipComicBarragePager.getContainer(this.pager).removeView(paramVipComicBarrageView);
            paramVipComicBarrageView.setStyle(1);
            VipComicBarragePager.getContainer(this.pager).recycledViews.offer(paramVipComicBarrageView);
            VipComicBarragePager.getBarrageViews(this.pager).remove(paramVipComicBarrageView);
            // Barrages are restarted and the report counter is bumped once the next index reaches
            // the list size, for example index 30 with 30 barrages.
            if (VipComicBarragePager.nextBarrageIndex(this.pager) >= VipComicBarragePager.getBarrageInfos(this.pager).size())
            {
                this.pager.startBarrages();
                VipComicBarragePager.getAndIncrementReportCount(this.pager);
            }
        }
    }
}
