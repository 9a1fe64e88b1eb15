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
        // Unlike the cancel path, the listener is called with no null check.
        DanmuOperatorHelper.getListener(this.helper).onCancel();
    }
}
