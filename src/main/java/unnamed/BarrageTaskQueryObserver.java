/*
 * Receives the results of a batch barrage query for one VipComicBarrageTask. onCmd33 handles a
 * successful page and onCmd34 a failure. Both run under the task's lock and act only when the
 * response matches the task through isSameTask. On a match they unregister this observer, post a
 * notifier to the task's UI handler and signal the task's condition so that waiting threads wake.
 * The lock is always released in the finally block.
 */
package unnamed;

import android.util.DisplayMetrics;

import com.lanrinor.downloader.cache.VipComicFileUtil;
import com.lanrinor.entity.ComicBarrageInfo;
import com.lanrinor.entity.VipPageDanmuInfo;
import com.lanrinor.entity.VipQueryDanmuByPage;
import com.lanrinor.sso.VipComicBusinessHandler;
import com.lanrinor.sso.VipComicBusinessObserver;
import com.lanrinor.widget.barrage.VipComicBarrageHelper;
import com.lanrinor.widget.barrage.data.VipComicBarrageTask;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.qphone.base.util.QLog;

import java.util.Iterator;
import java.util.List;

public class BarrageTaskQueryObserver extends VipComicBusinessObserver
{
    final VipComicBarrageTask task;

    public BarrageTaskQueryObserver(VipComicBarrageTask paramVipComicBarrageTask)
    {
        this.task = paramVipComicBarrageTask;
    }

    @Override
    public void onCmd33(Object paramObject)
    {
        try
        {
            // The lock is taken inside the try, so the finally block unlocks it on every exit
            // path, including the early returns.
            VipComicBarrageTask.getLock(this.task).lock();
            // A null result or a task without listeners returns without signalling the condition.
            if ((paramObject == null) || (this.task.listeners == null)) {
                return;
            }
            List localList = (List)paramObject;
            // An empty result list is also ignored, and the observer stays registered.
            if (localList.size() <= 0) {
                return;
            }
            // Only the first page info in the list is examined.
            VipPageDanmuInfo localVipPageDanmuInfo = (VipPageDanmuInfo)localList.get(0);
            // A response for another task is ignored, and this observer stays registered for later
            // responses.
            if ((localVipPageDanmuInfo != null) && (VipComicBarrageTask.isSameTask(this.task, localVipPageDanmuInfo.pageId, localVipPageDanmuInfo.tip, localVipPageDanmuInfo.url))) {
                // Removing itself here means at most one matching success or failure is handled
                // per registration.
                VipComicBarrageTask.getObservable(this.task).removeObserver(this);

                if (QLog.isColorLevel()) {
                    StringBuilder localStringBuilder = new StringBuilder();
                    localStringBuilder.append("onQueryDanmuBatchSuccess, comicId=").append(localVipPageDanmuInfo.pageId).append(",sectionId=").append(localVipPageDanmuInfo.tip).append(",picId=").append(localVipPageDanmuInfo.url).append(",picIndex=").append(this.task.picInfo.index).append(",taskKey=").append(this.task.getTaskKey()).append(",isEnd=").append(localVipPageDanmuInfo.hasMore);
                    if (localVipPageDanmuInfo.barrages == null) {
                        localStringBuilder.append(",comicBarrageInfoList = null");
                    }
                    else {
                        localStringBuilder.append(",comicBarrageInfoList size=").append(localVipPageDanmuInfo.barrages.size());
                    }
                    QLog.i("VipComicBarrageTask", QLog.CLR, localStringBuilder.toString());
                }
                // A page with barrages updates the task's state and notifies success. An empty or
                // null list only marks the task as ended.
                if ((localVipPageDanmuInfo.barrages != null) && (localVipPageDanmuInfo.barrages.size() > 0))
                {
                    // The page's hasMore value is stored as the task's end flag exactly as
                    // received.
                    VipComicBarrageTask.setEnd(this.task, localVipPageDanmuInfo.hasMore);
                    // The danmuId of the last barrage in the page is saved on the task.
                    VipComicBarrageTask.setLastDanmuId(this.task, localVipPageDanmuInfo.barrages.get(-1 + localVipPageDanmuInfo.barrages.size()).danmuId);
                    DisplayMetrics localDisplayMetrics = BaseApplicationImpl.getApplication().getResources().getDisplayMetrics();
                    // i is the picture's display height for the screen width. j is a 25 dp row
                    // height and k a 4 dp offset, both in pixels.
                    int i = VipComicBarrageHelper.computeDisplayHeight(localDisplayMetrics.widthPixels, this.task.picInfo);
                    int j = (int)(25.0F * localDisplayMetrics.density);
                    int k = (int)(localDisplayMetrics.density * 4.0F);
                    Iterator localIterator = localVipPageDanmuInfo.barrages.iterator();
                    while (localIterator.hasNext())
                    {
                        // The stored coordinate is converted and snapped to a row. With density 2,
                        // i = 1600, j = 50 and k = 8, y = 500 gives 800, which snaps to 800 and
                        // becomes 808. y = 510 gives 816, which also snaps to 800 and becomes 808.
                        ComicBarrageInfo localComicBarrageInfo = (ComicBarrageInfo)localIterator.next();

                        // 按显示高度换算纵坐标，并对齐到弹幕行高
                        localComicBarrageInfo.coordinateY = (int)(localComicBarrageInfo.coordinateY * 1.0F / 1000.0F * i) / j * j + k;
                    }
                    // The page info is stored after its coordinates are converted, so the stored
                    // barrages hold pixel values.
                    VipComicBarrageTask.addPageDanmuInfo(this.task, localVipPageDanmuInfo);
                    // Listeners hear about success only on this non-empty path, and only later on
                    // the UI handler.
                    VipComicBarrageTask.getUiHandler(this.task).post(new BarrageTaskSuccessNotifier(this));
                } else {
                    // For an empty page the task is marked ended and its last id is set to "". No
                    // success notifier is posted.
                    VipComicBarrageTask.setEnd(this.task, true);
                    VipComicBarrageTask.setLastDanmuId(this.task, "");
                }
                // Waiters are woken for both matched outcomes. They resume only after the finally
                // block releases the lock.
                VipComicBarrageTask.getCondition(this.task).signalAll();
            }
        }
        catch (Exception localException)
        {
            // Exceptions are printed and swallowed, and the lock is still released.
            localException.printStackTrace();
        }
        finally
        {
            VipComicBarrageTask.getLock(this.task).unlock();
        }
    }

    @Override
    public void onCmd34(Object paramObject)
    {
        try
        {
            VipComicBarrageTask.getLock(this.task).lock();
            // Only a QueryDanmuBatchError payload is handled. Anything else returns without a
            // signal.
            if ((paramObject == null) || (!(paramObject instanceof VipComicBusinessHandler.QueryDanmuBatchError))) {
                return;
            }
            VipComicBusinessHandler.QueryDanmuBatchError localQueryDanmuBatchError = (VipComicBusinessHandler.QueryDanmuBatchError)paramObject;
            // The first query parameter in the error identifies the task, matched by comic,
            // section and picture id.
            VipQueryDanmuByPage pageParam = localQueryDanmuBatchError.danmuList.get(0);
            if ((pageParam != null) && (VipComicBarrageTask.isSameTask(this.task, pageParam.comicId, pageParam.sectionId, pageParam.picId))) {
                VipComicBarrageTask.getObservable(this.task).removeObserver(this);

                if (QLog.isColorLevel()) {
                    StringBuilder localStringBuilder = VipComicFileUtil.newBuilder();
                    localStringBuilder.append("onQueryDanmuBatchFailure, comicId=").append(pageParam.comicId).append(",sectionId=").append(pageParam.sectionId).append(",picId=").append(pageParam.picId).append(",errorCode=").append(localQueryDanmuBatchError.code);
                    QLog.i("VipComicBarrageTask", QLog.CLR, localStringBuilder.toString());
                }
                // Unlike the empty-page success path, a failure leaves the task's end flag and
                // last id unchanged.
                VipComicBarrageTask.getUiHandler(this.task).post(new BarrageTaskFailureNotifier(this, localQueryDanmuBatchError));
                VipComicBarrageTask.getCondition(this.task).signalAll();
            }
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
        }
        finally
        {
            VipComicBarrageTask.getLock(this.task).unlock();
        }
    }
}
