/*
 * Listens for barrage loads of a page in the reading activity. Failures are only logged, and only
 * when color-level logging is on. A successful load that brought barrages triggers display in the
 * activity.
 */
package unnamed;

import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import com.lanrinor.entity.ComicSectionPicInfo;
import com.lanrinor.widget.barrage.VipComicBarrageHelper;
import com.lanrinor.widget.barrage.data.VipComicBarrageTaskListener;
import com.tencent.qphone.base.util.QLog;

public class ComicBarrageListener implements VipComicBarrageTaskListener {

    final VipComicBaseReadingActivity activity;

    public ComicBarrageListener(VipComicBaseReadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadStart(ComicSectionPicInfo comicSectionPicInfo) {
    }

    @Override
    public void onLoadFailed(ComicSectionPicInfo comicSectionPicInfo, int resultCode, String errorTips) {
        if (QLog.isColorLevel()) {
            QLog.i("VipComicReadingState", QLog.CLR, "barrageTaskListener onError, picInfo=" + comicSectionPicInfo.toString() + ", errorMsg=" + errorTips);
        }
    }

    @Override
    public void onLoadSuccess(ComicSectionPicInfo comicSectionPicInfo, String result) {
        // The barrage is shown only if the activity is not finishing and the loaded info has a
        // non-empty barrageList. Null info or an empty list shows nothing.
        if (!(this.activity.isFinishing() || comicSectionPicInfo == null || comicSectionPicInfo.barrageList == null || comicSectionPicInfo.barrageList.size() <= 0)) {
            VipComicBarrageHelper.showBarrage(this.activity);
        }
    }
}
