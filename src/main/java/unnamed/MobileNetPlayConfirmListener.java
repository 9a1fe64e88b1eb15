/*
 * When the user confirms playback over mobile data, records that confirmation on the controller
 * view and then passes the stored loading flag to the controller listener.
 */
package unnamed;

import com.lanrinor.activity.media.VipComicMediaUiController;
import com.lanrinor.activity.media.VipComicMediaUiController$OnPlayConfirmedListener;

public class MobileNetPlayConfirmListener implements VipComicMediaUiController$OnPlayConfirmedListener {
    final VipComicMediaUiController controller;
    final boolean flag;

    public MobileNetPlayConfirmListener(VipComicMediaUiController vipcomicmediauicontroller, boolean flag) {
        controller = vipcomicmediauicontroller;
        this.flag = flag;
    }

    @Override
    public void onPlayConfirmed() {
        // Set first so that VideoPreparedTask, which checks this flag, no longer defers playback
        // for a mobile data prompt.
        VipComicMediaUiController.getControllerView(controller).setConfirmedMobileNetPlay(true);
        controller.controllerListener.onLoadingChanged(flag);
    }
}
