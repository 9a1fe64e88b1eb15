/*
 * Reacts to soft-keyboard changes reported by the detect view. It resizes the input container and
 * shows or hides the color panel, the toolbar and, in landscape, the landscape view. The last flag
 * and height are cached in the helper so that repeated reports are ignored.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.lanrinor.widget.barrage.SoftInputDetectView$OnImStateChangedListener;
import com.lanrinor.widget.barrage.VipComicBarrageEditHelper;

public class BarrageEditSoftInputListener implements SoftInputDetectView$OnImStateChangedListener
{
    final VipComicBarrageEditHelper helper;

    public BarrageEditSoftInputListener(VipComicBarrageEditHelper paramVipComicBarrageEditHelper)
    {
        this.helper = paramVipComicBarrageEditHelper;
    }

    @Override
    public void onImStateChanged(boolean paramBoolean, int paramInt)
    {
        int i = 0;
        // A report with the same flag and height as the cached pair returns at once, so layout is
        // only redone on a real change.
        if ((VipComicBarrageEditHelper.isInputHidden(this.helper) == paramBoolean) && (VipComicBarrageEditHelper.getKeyboardHeight(this.helper) == paramInt)) {
            return;
        }
        VipComicBarrageEditHelper.setKeyboardHeight(this.helper, paramInt);
        VipComicBarrageEditHelper.setInputHidden(this.helper, paramBoolean);
        ViewGroup.LayoutParams localLayoutParams = VipComicBarrageEditHelper.getInputContainer(this.helper).getLayoutParams();
        // Height rules: when the flag is false and the color selector is hidden, the height is 0.
        // Otherwise, in landscape it is the detected height minus the helper's offset, for example
        // 600 - 48 = 552. In any other case the reported height is used.
        if ((!paramBoolean) && (!VipComicBarrageEditHelper.getColorSelector(this.helper).isShowing())) {
            paramInt = 0;
        } else if (VipComicBarrageEditHelper.isLandscape(this.helper)) {
            paramInt = VipComicBarrageEditHelper.getSoftInputDetector(this.helper).getDetectedHeight() - VipComicBarrageEditHelper.getOffsetPx(this.helper);
        }
        localLayoutParams.height = paramInt;
        VipComicBarrageEditHelper.getInputContainer(this.helper).setLayoutParams(localLayoutParams);
        int j;
        // Visibility 0 is View.VISIBLE and 8 is View.GONE. The panel and toolbar are shown only
        // while the color selector is showing.
        if (VipComicBarrageEditHelper.getColorSelector(this.helper).isShowing()) {
            j = 0;
        } else {
            j = 8;
        }
        VipComicBarrageEditHelper.getPanel(this.helper).setVisibility(j);
        VipComicBarrageEditHelper.getToolbar(this.helper).setVisibility(j);
        if (VipComicBarrageEditHelper.isLandscape(this.helper)) {
            // i is 0, which is View.VISIBLE. The landscape view is gone when the container height
            // is 0 or less.
            VipComicBarrageEditHelper.getLandscapeView(this.helper).setVisibility(localLayoutParams.height <= 0 ? View.GONE : i);
        }
    }
}
