/*
 * A reader startup step that asks the data loader for the comic's paid sections. The incoming
 * bundle is handed on unchanged, and a listener tied to this step goes with the request.
 */
package com.lanrinor.activity.reader.startstep;

import android.os.Bundle;

import com.lanrinor.activity.reader.listeners.IRequestPayedSectionsListener;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.qphone.base.util.QLog;

import unnamed.PayedSectionsStepListener;

public class RequestPayedSectionsStep extends Step {
	/**
	 * Built with a reference to this step, so each step instance gets its own listener.
	 */
	IRequestPayedSectionsListener payedSectionsListener = new PayedSectionsStepListener(this);

	@Override
	public void doStep(Bundle params) {
		PreciseLogCat_raven.a().a(this, "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjAgKCJZqQZwiJtVf24RxkDydU5HkZidRTCMLVxhBui2eF8toJOHfwrXbRMsj8sOI9yH1w4Tbyqvhcvg0FQGceqg==");
		if (QLog.isColorLevel()) {
			QLog.i("comic_reader_startup", QLog.CLR, "RequestPayedSectionsStep doStep");
		}
		// The comic id comes from the reading state inherited from Step. The listener is passed in
		// so the loader can report back to this step.
		comicDataLoader.requestPayedSections(readingState.comicId, payedSectionsListener, params);
	}
}
