/*
 * Consumes the AcData stream and measures the time since startTime. That time is reported through
 * VasWebviewUtil.reportVasStatus with status 0 on success and 1 on failure. A success logs the
 * comic id, the chapter id and every picture URL only when verbose logging is on. A failure always
 * logs the stack trace.
 */
package unnamed;

import com.qq.ac.sdk.bean.AcPicture;
import com.lanrinor.acsdk.AcSdkHelper.AcData;
import com.lanrinor.activity.reader.VipComicReadingState;
import com.lanrinor.activity.reader.startup.ComicReadStartUpDirector;
import com.tencent.mobileqq.vaswebviewplugin.VasWebviewUtil;
import com.tencent.qphone.base.util.QLog;
import com.tencent.util.StringBuilderUtils;

import rx.Subscriber;

public class AcDataSubscriber extends Subscriber {

    final ComicReadStartUpDirector director;
    /**
     * Base time for every cost value. It is compared with System.currentTimeMillis, so it must be
     * in that clock's milliseconds.
     */
    final long startTime;
    final VipComicReadingState state;

    public AcDataSubscriber(ComicReadStartUpDirector director, long startTime, VipComicReadingState state) {
        this.director = director;
        this.startTime = startTime;
        this.state = state;
    }

    @Override
    public void onNext(Object o) {
        onDataReceived((AcData) o);
    }

    /**
     * Nothing is left to do here, since onNext has already reported and logged.
     */
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable throwable) {
        // Elapsed milliseconds, narrowed to int. For example, startTime 1000 and a current time of
        // 1350 give cost 350.
        int cost = (int) (System.currentTimeMillis() - this.startTime);
        VasWebviewUtil.reportVasStatus("lanrinor", "acsdk", state.comicId, cost, 1);

        QLog.e("AcSdk", QLog.USR, "get data from ac failed. cost " + cost + "ms\n Caused-By: " + QLog.getStackTraceString(throwable));
    }

    public void onDataReceived(AcData data) {
        int cost = (int) (System.currentTimeMillis() - this.startTime);
        VasWebviewUtil.reportVasStatus("lanrinor", "acsdk", state.comicId, cost, 0);

        // The message is built only when verbose logging is on, so the per-picture loop costs
        // nothing otherwise.
        if (QLog.isColorLevel()) {
            StringBuilder sb = StringBuilderUtils.a();
            sb.append("get data from ac success. cost ");
            sb.append(cost);
            sb.append("ms\n");
            sb.append("comicId: ");
            sb.append(data.comicId);
            sb.append("\n");
            sb.append("chapterId: ");
            sb.append(data.chapter.getChapterId());
            sb.append("\n");
            sb.append("Pics:\n");
            for (AcPicture acPicture : data.pictures) {
                sb.append(acPicture.getImgUrl());
                sb.append("\n");
            }

            QLog.d("AcSdk", QLog.CLR, sb.toString());
        }
    }
}
