/*
 * Receives the picture-info replies made for a RequestPicInfoStep and stores each list in the
 * reading state's current, previous or next slot by matching its section id. Every reply, result
 * or error, first increments the step's shared pending counter, so that counter tracks answered
 * requests rather than successes. Only the current section's list moves startup on to step 3.
 */
package unnamed;

import com.lanrinor.activity.reader.VipComicReadingState;
import com.lanrinor.activity.reader.listeners.IRequestPicInfoListener;
import com.lanrinor.activity.reader.startstep.RequestPicInfoStep;
import com.lanrinor.activity.reader.startstep.Step;
import com.lanrinor.entity.ComicSectionPicInfo;
import com.tencent.qphone.base.util.QLog;

import java.util.List;

/**
 * Puts each section's picture info into the reading state; the current section's info starts the
 * picture step.
 */
public class PicInfoStepListener implements IRequestPicInfoListener {
    final RequestPicInfoStep step;

    public PicInfoStepListener(RequestPicInfoStep step) {
        this.step = step;
    }

    @Override
    public void onPicInfoResult(List<ComicSectionPicInfo> infos, String sectionId, String comicId) {
        RequestPicInfoStep.getPendingCount(step).incrementAndGet();
        VipComicReadingState state = step.readingState;
        // Sections are checked in the order current, previous, next. A sectionId matching none of
        // them is still counted, but its list is dropped. The state is filled before
        // Step.create(3, state) runs, so that step already sees currentPicInfoList.
        if (step.currentSection != null && step.currentSection.sectionId.equals(sectionId)) {
            state.currentPicInfoList = infos;
            Step.create(3, state).execute(null);
        } else if (step.previousSection != null && step.previousSection.sectionId.equals(sectionId)) {
            state.prevPicInfoList = infos;
        } else if (step.nextSection != null && step.nextSection.sectionId.equals(sectionId)) {
            state.nextPicInfoList = infos;
        }
    }

    @Override
    public void onPicInfoError(String sectionId, String comicId) {
        RequestPicInfoStep.getPendingCount(step).incrementAndGet();
        // Apart from the count, an error only leaves a log line, and only when color-level logging
        // is on.
        if (QLog.isColorLevel()) {
            QLog.i("comic_reader_startup", QLog.CLR, "RequestPicInfoStep error, sectionId=" + sectionId);
        }
    }
}
