/*
 * A Runnable whose only job is to refresh the edit helper's color selector. The refresh happens on
 * whichever thread or queue runs it.
 */
package unnamed;

import com.lanrinor.widget.barrage.VipComicBarrageEditHelper;

public class BarrageEditRefreshTask implements Runnable
{
    final VipComicBarrageEditHelper helper;

    public BarrageEditRefreshTask(VipComicBarrageEditHelper paramVipComicBarrageEditHelper)
    {
        this.helper = paramVipComicBarrageEditHelper;
    }

    @Override
    public void run()
    {
        VipComicBarrageEditHelper.getColorSelector(this.helper).refresh();
    }
}
