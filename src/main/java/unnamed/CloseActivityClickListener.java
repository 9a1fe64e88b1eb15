package unnamed;

import android.view.View;

import com.lanrinor.rn.VipComicRNBaseActivity;

/**
 * The title bar's back button closes the RN page.
 */
public class CloseActivityClickListener implements View.OnClickListener {
    final VipComicRNBaseActivity activity;

    public CloseActivityClickListener(VipComicRNBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // finish() only asks the page to close. Its lifecycle callbacks still run.
        this.activity.finish();
    }
}
