package com.lanrinor.screenshot.tab;

import com.lanrinor.activity.screenshot.VipComicScreenShotActivity;

/**
 * Contract for a tab that attaches to and detaches from the screenshot activity.
 */
public interface Tab
{
	
	void attach(VipComicScreenShotActivity vipComicScreenShotActivity);
	
	void detach();
	
	void refresh();
	
	boolean isActive();

}
