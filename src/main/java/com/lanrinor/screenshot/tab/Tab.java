package com.lanrinor.screenshot.tab;

import com.lanrinor.activity.screenshot.VipComicScreenShotActivity;

/**
 * Contract for a tab of the screenshot activity: set up once, shown and hidden as tabs switch, and
 * asked first when back is pressed (true when it took the back step).
 */
public interface Tab
{
	
	void init(VipComicScreenShotActivity vipComicScreenShotActivity);
	
	void onShow();
	
	void onHide();
	
	boolean onBack();

}
