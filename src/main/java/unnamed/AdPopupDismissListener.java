/*
 * Restores the window alpha of the activity held by a VipComicAdHelper to 1.0 when a PopupWindow
 * is dismissed. If that activity is gone or finishing, the window is left alone and only a
 * colour-level log line is written.
 */
package unnamed;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.lanrinor.widget.reader.VipComicAdHelper;
import com.tencent.qphone.base.util.QLog;

public class AdPopupDismissListener implements PopupWindow.OnDismissListener {
   final VipComicAdHelper helper;
   public AdPopupDismissListener(VipComicAdHelper helper) { this.helper = helper; }

    @Override
    public void onDismiss() {
        // The helper's activity reference can yield null once the activity is gone, so both checks
        // run before the window is touched.
        Activity activity = (Activity) VipComicAdHelper.getActivityRef(helper).get();
        if (activity != null && !activity.isFinishing()) {
            WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
            layoutParams.alpha = 1.0F;
            activity.getWindow().setAttributes(layoutParams);
            return;
        }
        if (QLog.isColorLevel()) {
            QLog.e("VipComicAdHelper", QLog.CLR, "Activity is NOT valid.");
        }
    }
}
