/*
 * Click handler that hides the activity's guide view, obtained through the static getGuideView
 * accessor, by setting it to GONE.
 */
package unnamed;

import android.view.View;

import com.lanrinor.activity.reader.VipComicBaseReadingActivity;

public class HideViewClickListener implements View.OnClickListener {

    final VipComicBaseReadingActivity activity;

    public HideViewClickListener(VipComicBaseReadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        VipComicBaseReadingActivity.getGuideView(this.activity).setVisibility(View.GONE);
    }
}
