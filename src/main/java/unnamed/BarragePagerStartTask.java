/*
 * A Runnable that asks the barrage helper to load barrages for the current picture of the
 * container's reading activity, passing true as the second argument.
 */
package unnamed;

import com.lanrinor.widget.barrage.VipComicBarrageHelper;
import com.lanrinor.widget.barrage.VipComicBarragePager;

public class BarragePagerStartTask implements Runnable
{
    final VipComicBarragePager pager;

    public BarragePagerStartTask(VipComicBarragePager paramVipComicBarragePager)
    {
        this.pager = paramVipComicBarragePager;
    }

    @Override
    public void run()
    {
        VipComicBarrageHelper.loadBarrageForCurrentPic(VipComicBarragePager.getContainer(this.pager).getReadingActivity(), true);
    }
}
