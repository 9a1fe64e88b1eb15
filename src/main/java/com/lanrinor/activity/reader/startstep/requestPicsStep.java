/*
 * A reader startup step that has the data loader preload pictures, with results routed to a
 * listener tied to this step.
 */
package com.lanrinor.activity.reader.startstep;

import android.os.Bundle;

import com.lanrinor.activity.reader.listeners.IRequestPicsListener;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.qphone.base.util.QLog;

import unnamed.PicsStepListener;

public class requestPicsStep extends Step {
	IRequestPicsListener picsListener = new PicsStepListener(this);

	@Override
	public void doStep(Bundle params) {
		PreciseLogCat_raven.a().a(this, "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjAgKCJZqQZwiJtVf24RxkD2+/0X4bbhc47QPWi561JDlea/Y/Ue025vVcFGEFv+Vll6HorICYViA=");
		if (QLog.isColorLevel()) {
			QLog.i("comic_reader_startup", QLog.CLR, "requestPicsStep doStep");
		}
		// Passes the whole reading state rather than a comic or section id, leaving the choice of
		// pictures to the loader.
		comicDataLoader.preloadPics(readingState, picsListener);
	}
}
