package unnamed;

import android.view.View;

import com.lanrinor.widget.media.DanmuOperatorHelper;

/**
 * Dismisses the operator dialog when its close control is clicked, then notifies the listener.
 */
public class DanmuCloseClickListener implements View.OnClickListener
{
    final DanmuOperatorHelper helper;

    public DanmuCloseClickListener(DanmuOperatorHelper paramDanmuOperatorHelper)
    {
        this.helper = paramDanmuOperatorHelper;
    }

    @Override
    public void onClick(View paramView)
    {
        DanmuOperatorHelper.dismiss(this.helper);
        // Like the cancel path, the listener is called only when one is set.
        if (DanmuOperatorHelper.getListener(this.helper) != null) {
            DanmuOperatorHelper.getListener(this.helper).onCancel();
        }
    }
}
