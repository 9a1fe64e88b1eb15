package unnamed;

import android.view.View;

import com.lanrinor.activity.IphoneTitleBarActivity;

/**
 * Passes title-bar clicks to the activity.
 */
public class TitleBarClickListener implements View.OnClickListener {
	final IphoneTitleBarActivity activity;

	public TitleBarClickListener(IphoneTitleBarActivity act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v) {
		this.activity.onTitleBarClick();
	}
}
