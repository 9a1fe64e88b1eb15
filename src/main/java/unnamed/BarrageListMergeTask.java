/*
 * Builds a merged, deduplicated barrage list off the UI thread. It appends the pager's current
 * barrages and then the picture's barrages to the given list, and removes duplicates through the
 * helper. It then posts BarrageListMergeCallback to the UI handler to install the result.
 */
package unnamed;

import com.lanrinor.entity.ComicSectionPicInfo;
import com.lanrinor.widget.barrage.VipComicBarrageHelper;
import com.lanrinor.widget.barrage.VipComicBarragePager;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.qphone.base.util.QLog;

import java.util.List;

public class BarrageListMergeTask implements Runnable
{
    final VipComicBarragePager pager;
    final List mergedList;
    final ComicSectionPicInfo picInfo;

    public BarrageListMergeTask(VipComicBarragePager paramVipComicBarragePager, List paramList, ComicSectionPicInfo paramComicSectionPicInfo)
    {
        this.pager = paramVipComicBarragePager;
        this.mergedList = paramList;
        this.picInfo = paramComicSectionPicInfo;
    }

    @Override
    public void run()
    {
        boolean bool = false;
        try
        {
            // The pager's existing entries go first and the newly loaded picture barrages follow.
            // Deduplication works on that combined order.
            this.mergedList.addAll(VipComicBarragePager.getBarrageInfos(this.pager));
            this.mergedList.addAll(this.picInfo.barrageList);
            VipComicBarrageHelper.removeDuplicates(this.mergedList);
        } catch (Exception localException) {
            bool = true;
        }
        if (bool)
        {
            if (QLog.isColorLevel()) {
                QLog.d("VipComicBarragePager", QLog.CLR, "Exception happens when doListDeduplicaton.");
            }
        }
        else {
            // This task only reads pager state. The pager's list is changed solely in the callback
            // on the UI handler.
            ThreadManager.getUIHandler().post(new BarrageListMergeCallback(this));
        }
    }
}
