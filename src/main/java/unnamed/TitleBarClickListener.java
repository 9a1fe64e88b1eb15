/*
 * Each constructor fills exactly one of the three target fields and leaves the other two null.
 * onClick checks them in order: activity, then tab activity, then fragment. The fragment branch
 * runs whenever both activity fields are null, so it calls onBackPressed on the fragment given to
 * the third constructor.
 */
package unnamed;

import android.view.View;

import com.lanrinor.activity.IphoneTitleBarActivity;
import com.lanrinor.activity.VipComicTabTitleBarActivity;
import com.lanrinor.activity.fragment.VipComicIphoneTitleBarFragment;

/**
 * Passes title-bar (back button) clicks to the activity or fragment that owns the bar.
 */
public class TitleBarClickListener implements View.OnClickListener {
	final IphoneTitleBarActivity activity;
	final VipComicTabTitleBarActivity tabActivity;
	final VipComicIphoneTitleBarFragment fragment;

	public TitleBarClickListener(IphoneTitleBarActivity act) {
		this.activity = act;
		this.tabActivity = null;
		this.fragment = null;
	}

	public TitleBarClickListener(VipComicTabTitleBarActivity act) {
		this.activity = null;
		this.tabActivity = act;
		this.fragment = null;
	}

	public TitleBarClickListener(VipComicIphoneTitleBarFragment fragment) {
		this.activity = null;
		this.tabActivity = null;
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (this.activity != null) {
			this.activity.handleBack();
		} else if (this.tabActivity != null) {
			this.tabActivity.handleBack();
		} else {
			this.fragment.onBackPressed();
		}
	}
}
