/*
 * Handles the server replies the comic reader listens for: per-picture danmu counts, batch-query
 * failures, posting results, colour-list loads and section payment info. Every handler reads or
 * writes state on the shared activity, mostly its mReadingState. The count handler writes
 * prefetchIndexMap and queues a refresh on the activity's handler. The posting handlers log and
 * send a report. The colour-list handlers set the activity's first-load flag and request counter.
 */
package unnamed;

import android.text.TextUtils;

import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import com.lanrinor.entity.VipPageDanmuInfo;
import com.lanrinor.entity.VipQueryDanmuByPage;
import com.lanrinor.sso.VipComicBusinessHandler;
import com.lanrinor.sso.VipComicBusinessObserver;
import com.lanrinor.utils.DanmuColorHelper;
import com.tencent.qphone.base.util.QLog;

import cooperation.comic.VipComicReportUtils;

import java.util.List;

public class DanmuBusinessObserver extends VipComicBusinessObserver {

    /**
     * Reader whose state each reply reads or updates; set once in the constructor.
     */
    final VipComicBaseReadingActivity activity;

    public DanmuBusinessObserver(VipComicBaseReadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCmd33(Object result) {
        boolean hasNewBarrage = false;
        // Nothing happens for a null result or while no comic id is set; a non-null result is cast
        // to a list without a type check.
        if (result != null && !TextUtils.isEmpty(this.activity.mReadingState.comicId)) {
            List<VipPageDanmuInfo> barrageCountList = (List) result;
            if (barrageCountList.size() > 0) {
                for (VipPageDanmuInfo info : barrageCountList) {
                    // The stored value is the entry's pageIndex, keyed by tip and url joined with
                    // a pipe.
                    int newCount = info.pageIndex;
                    String saveKey = this.activity.joinWithPipe(info.tip, info.url);
                    // For the page currently shown, never lower the stored count
                    if (!TextUtils.isEmpty(this.activity.mReadingState.comicId)
                            && !TextUtils.isEmpty(this.activity.mReadingState.getCurrentSectionId())
                            && !TextUtils.isEmpty(this.activity.mReadingState.currentPicId)
                            && this.activity.mReadingState.comicId.equals(info.pageId)
                            && this.activity.mReadingState.getCurrentSectionId().equals(info.tip)
                            && this.activity.mReadingState.currentPicId.equals(info.url)) {
                        // This is set whenever any entry matches the current picture, even if its
                        // count did not rise.
                        hasNewBarrage = true;
                        Integer oldCount = this.activity.mReadingState.prefetchIndexMap.get(saveKey);
                        // For example, if 5 is stored for the current picture and 3 arrives, 5 is
                        // written back; for any other picture the 3 simply overwrites.
                        if (oldCount != null && newCount < oldCount.intValue()) {
                            newCount = oldCount.intValue();
                        }
                    }
                    this.activity.mReadingState.prefetchIndexMap.put(saveKey, newCount);
                }
                if (hasNewBarrage) {
                    // Posted at the front of the queue so the shown picture's barrage refreshes
                    // before other pending work; this happens once per reply, not once per entry.
                    this.activity.mHandler.postAtFrontOfQueue(new BarrageRefreshTask(this));
                }
            }
        }
    }

    @Override
    public void onCmd34(Object result) {
        // Logs only at colour level, and only for the first page of the failed batch.
        if (QLog.isColorLevel() && (result instanceof VipComicBusinessHandler.QueryDanmuBatchError)) {
            VipComicBusinessHandler.QueryDanmuBatchError error = (VipComicBusinessHandler.QueryDanmuBatchError) result;
            VipQueryDanmuByPage page = error.danmuList.get(0);
            if (page != null) {
                QLog.i(VipComicBaseReadingActivity.getLogTag(), QLog.CLR, "onQueryDanmuBatchFailure, comicId=" + page.comicId + ", sectionId=" + page.sectionId + ", picId=" + page.picId + ", errorCode=" + error.code);
            }
        }
    }

    @Override
    public void onCmd35(Object result) {
        VipComicBusinessHandler.PostDanmuResult res;
        if (result instanceof VipComicBusinessHandler.PostDanmuResult) {
            res = (VipComicBusinessHandler.PostDanmuResult) result;
            StringBuilder sb = new StringBuilder();
            sb.append("onPostDanmuSuccess, comicId=").append(res.comicId).append(",sectionId=").append(res.sectionId).append(",picId=").append(res.picId).append(",barrageId=").append(res.danmuId);
            // Copies the server's id onto the barrage info that was posted.
            res.barrageInfo.danmuId = res.danmuId;
            if (QLog.isColorLevel()) {
                QLog.i(VipComicBaseReadingActivity.getLogTag(), QLog.CLR, sb.toString());
            }
        }
        // Runs only with a reading state present and a PostDanmuResult reply. It sends the same
        // report as the failure path except for the last field ("1" here), and its colour field is
        // the colour's index, or 0 without barrage info.
        if (!(this.activity.mReadingState == null || !(result instanceof VipComicBusinessHandler.PostDanmuResult))) {
            res = (VipComicBusinessHandler.PostDanmuResult) result;
            VipComicReportUtils.report(this.activity.pluginRuntime, "3015", "2", "40101", res.comicId, new String[]{res.sectionId, res.picId, VipComicBaseReadingActivity.buildReportModeString(this.activity.mReadingState, this.activity.mReadMode), String.valueOf(res.barrageInfo != null ? DanmuColorHelper.indexOfColor(res.barrageInfo.frontColor) : 0), "1"});
        }
    }

    @Override
    public void onCmd36(Object result) {
        VipComicBusinessHandler.PostDanmuResult res;
        if (QLog.isColorLevel() && (result instanceof VipComicBusinessHandler.PostDanmuResult)) {
            res = (VipComicBusinessHandler.PostDanmuResult) result;
            StringBuilder sb = new StringBuilder();
            sb.append("onPostDanmuFailure, comicId=").append(res.comicId).append(",sectionId=").append(res.sectionId).append(",picId=").append(res.picId).append(",barrageId=").append(res.danmuId).append(",code=").append(res.code);
            if (QLog.isColorLevel()) {
                QLog.i(VipComicBaseReadingActivity.getLogTag(), QLog.CLR, sb.toString());
            }
        }
        // Same report as a successful post, with "2" as the last field.
        if (!(this.activity.mReadingState == null || !(result instanceof VipComicBusinessHandler.PostDanmuResult))) {
            res = (VipComicBusinessHandler.PostDanmuResult) result;
            VipComicReportUtils.report(this.activity.pluginRuntime, "3015", "2", "40101", res.comicId, new String[]{res.sectionId, res.picId, VipComicBaseReadingActivity.buildReportModeString(this.activity.mReadingState, this.activity.mReadMode), String.valueOf(res.barrageInfo != null ? DanmuColorHelper.indexOfColor(res.barrageInfo.frontColor) : 0), "2"});
        }
    }

    @Override
    public void onCmd45(Object result) {
        if (this.activity.mBottomBar != null) {
            this.activity.mBottomBar.dismissEditHelper();
        }
        // Success closes the edit helper, sets the first-load flag to true and resets the request
        // counter to 0.
        VipComicBaseReadingActivity.setFirstLoad(this.activity, true);
        VipComicBaseReadingActivity.setRequestCount(this.activity, 0);
        if (QLog.isColorLevel()) {
            QLog.d(VipComicBaseReadingActivity.getLogTag(), QLog.CLR, "GET DANMU COLOR LIST SUCCESS!");
        }
    }

    @Override
    public void onCmd46(Object result) {
        // Failure sets the first-load flag to false and advances the request counter, so the
        // counter grows by one with each failure in a row until a success resets it.
        VipComicBaseReadingActivity.setFirstLoad(this.activity, false);
        VipComicBaseReadingActivity.nextRequestCount(this.activity);
        if (QLog.isColorLevel()) {
            QLog.d(VipComicBaseReadingActivity.getLogTag(), QLog.CLR, "GET DANMU COLOR LIST FAILED!");
        }
    }

    @Override
    public void onCmd59(Object result) {
        if (result instanceof VipComicBusinessHandler.SectionPayInfoSuccess) {
            VipComicBusinessHandler.SectionPayInfoSuccess payInfo = (VipComicBusinessHandler.SectionPayInfoSuccess) result;
            // The bought flag is applied only when the reply names the comic and section now open;
            // the log below is written either way.
            if (this.activity.mReadingState.comicId.equals(payInfo.comicId) && this.activity.mReadingState.getCurrentSectionId().equals(payInfo.sectionId)) {
                this.activity.mReadingState.getCurrentSection().voucherBought = payInfo.voucherBought;
            }
            if (QLog.isColorLevel()) {
                QLog.i(VipComicBaseReadingActivity.getLogTag(), QLog.CLR, "onGetSectionPayInfoSuccess: disPrice=" + payInfo.disPrice + " comicId=" + payInfo.comicId + " sectionId=" + payInfo.sectionId + " voucherBought=" + payInfo.voucherBought);
            }
        }
    }
}
