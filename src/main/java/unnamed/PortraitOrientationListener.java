/*
 * Maps device orientation angles to orientation codes for the play activity, but only once the
 * video is initialised, and calls setOrientation only when the code differs from the last one
 * sent.
 */
package unnamed;

import android.content.Context;
import android.view.OrientationEventListener;

import com.lanrinor.activity.media.VipComicMediaPlayActivity;
import com.tencent.qphone.base.util.QLog;

public class PortraitOrientationListener extends OrientationEventListener {
    final VipComicMediaPlayActivity activity;
    private int lastOrientation;

    public PortraitOrientationListener(VipComicMediaPlayActivity vipcomicmediaplayactivity, Context context, int i) {
        super(context, i);
        activity = vipcomicmediaplayactivity;
        // Starts at -1, the same code the mapping gives at exactly 45, 225 or 315 degrees, so such
        // a first reading sends nothing.
        lastOrientation = -1;
    }

    @Override
    public void onOrientationChanged(int i) {
        if (QLog.isColorLevel()) {
            QLog.d("VipComicMediaPlayActivity", QLog.CLR, "onOrientationChanged, orientation = " + i);
        }
        // -1 is OrientationEventListener.ORIENTATION_UNKNOWN, reported when the device lies nearly
        // flat.
        if (i != -1) {
            if (activity.controllerView != null && activity.controllerView.isVideoInitialized()) {
                // Map the sensor angle to the orientation code passed to the activity
                i = i > 315 || i < 45 ? 1 : (i > 225 && i < 315) ? 0 : ((i <= 45 || i >= 225) ? -1 : 2);
                // Worked values: 10 or 350 gives 1, 270 gives 0, 90 or 180 gives 2, and exactly
                // 45, 225 or 315 gives -1.
                if (i != lastOrientation) {
                    lastOrientation = i;
                    activity.setOrientation(lastOrientation, false);
                }
            } else
            if (QLog.isColorLevel()) {
                QLog.d("VipComicMediaPlayActivity", QLog.CLR, "onOrientationChanged, but video is not initialized.");
            }
        }
    }
}
