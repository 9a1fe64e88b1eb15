package unnamed;

import com.lanrinor.activity.reader.listeners.IRequestPicsListener;
import com.lanrinor.activity.reader.startstep.requestPicsStep;

/**
 * Tells the reading state's observers that the pictures are ready.
 */
public class PicsStepListener implements IRequestPicsListener {
    final requestPicsStep step;

    public PicsStepListener(requestPicsStep step) {
        this.step = step;
    }

    @Override
    public void onPicsLoaded() {
        // No further step is created; readiness is reported straight from the reading state.
        step.readingState.reportDataReady();
    }
}
