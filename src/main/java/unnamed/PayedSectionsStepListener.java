/*
 * Listener for the paid-sections request during reader start-up: a result is applied through the
 * start-up director and start-up moves on, while an error is wrapped and reported to the reading
 * state.
 */
package unnamed;

import com.lanrinor.activity.reader.listeners.IRequestPayedSectionsListener;
import com.lanrinor.activity.reader.startstep.RequestPayedSectionsStep;
import com.lanrinor.activity.reader.startstep.Step;
import com.lanrinor.activity.reader.startup.ComicReadStartUpDirector;
import com.lanrinor.activity.reader.startup.ComicReadStartUpDirector$QueryUserBuyInfoException;
import com.lanrinor.sso.VipComicBusinessHandler;
import com.lanrinor.sso.VipComicBusinessHandler;
import com.tencent.qphone.base.util.QLog;

/**
 * Applies the paid sections to the reading state, then starts the picture-info step.
 */
public class PayedSectionsStepListener implements IRequestPayedSectionsListener {
    final RequestPayedSectionsStep step;

    public PayedSectionsStepListener(RequestPayedSectionsStep step) {
        this.step = step;
    }

    @Override
    public void onPayedSectionsResult(VipComicBusinessHandler.QueryUserBuyInfoPac pac) {
        // Without a start-up director the buy info is skipped, but the call below still runs, so a
        // missing director does not halt start-up.
        if (step.readingState.startUpDirector != null) {
            ComicReadStartUpDirector.applyBuyInfoFrom(step.readingState.startUpDirector, step.readingState, pac, false);
        }
        Step.create(2, step.readingState).execute(null);
    }

    @Override
    public void onPayedSectionsError(VipComicBusinessHandler.QueryUserBuyInfoError error) {
        // On error the next step is never started: the failure is logged at colour level only, and
        // the reading state gets a QueryUserBuyInfoException carrying the original error.
        if (QLog.isColorLevel()) {
            QLog.i("comic_reader_startup", QLog.CLR, "RequestPayedSectionsStep error");
        }
        step.readingState.onError(new ComicReadStartUpDirector$QueryUserBuyInfoException("query user buy info error", error));
    }
}
