/*
 * Starts picture-info requests for up to three sections around the reading position: the current
 * one, the previous one and the next one. At the start of doStep the sections are copied from the
 * shared reading state into public fields, so code holding this step can see which sections were
 * requested. Only the current-section request passes true; the neighbour requests pass false. A
 * locked neighbour is given payFlag 1 before it is requested. A pending counter is exposed through
 * a static accessor.
 */
package com.lanrinor.activity.reader.startstep;

import android.os.Bundle;

import com.lanrinor.activity.reader.listeners.IRequestPicInfoListener;
import com.lanrinor.entity.ComicSection;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.qphone.base.util.QLog;

import java.util.concurrent.atomic.AtomicInteger;

import unnamed.PicInfoStepListener;

public class RequestPicInfoStep extends Step {
	String comicId;
	public ComicSection currentSection;
	public ComicSection previousSection;
	public ComicSection nextSection;
	/**
	 * Starts at zero and is not changed in this class; getPendingCount is its only outlet.
	 */
	private AtomicInteger pendingCount = new AtomicInteger(0);

	IRequestPicInfoListener picInfoListener = new PicInfoStepListener(this);

	@Override
	public void doStep(Bundle params) {
		PreciseLogCat_raven.a().a(this, "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjAgKCJZqQZwiJtVf24RxkDydU5HkZidRTrZuvLEyecIq8x2saJ/147PlsDCXHsdkMdxzCx9lgjeo=");
		if (QLog.isColorLevel()) {
			QLog.i("comic_reader_startup", QLog.CLR, "RequestPicInfoStep doStep");
		}
		currentSection = readingState.getCurrentSection();
		previousSection = readingState.prevSection;
		nextSection = readingState.nextSection;
		comicId = readingState.comicId;
		// The current section is requested only when it is readable or readMode is nonzero. For
		// example, a locked current section in mode 0 is skipped, while non-null neighbours are
		// requested either way.
		if (currentSection != null && (readingState.canReadSection(currentSection) || readingState.readMode != 0)) {
			comicDataLoader.requestPicInfo(comicId, currentSection.sectionId, Boolean.valueOf(true), readingState.picInfoOption, picInfoListener);
		}
		if (previousSection != null) {
			// A locked neighbour is still requested; setting payFlag first means the section
			// object itself carries its locked state.
			if (!readingState.canReadSection(previousSection)) {
				previousSection.payFlag = 1;
			}
			comicDataLoader.requestPicInfo(comicId, previousSection.sectionId, Boolean.valueOf(false), readingState.picInfoOption, picInfoListener);
		}
		if (nextSection != null) {
			if (!readingState.canReadSection(nextSection)) {
				nextSection.payFlag = 1;
			}
			comicDataLoader.requestPicInfo(comicId, nextSection.sectionId, Boolean.valueOf(false), readingState.picInfoOption, picInfoListener);
		}
	}

	/**
	 * Returns the live counter object rather than its value, so changes made through it are seen
	 * by this step.
	 */
	public static AtomicInteger getPendingCount(RequestPicInfoStep obj) {
		return obj.pendingCount;
	}
}
