package com.lanrinor.activity.reader.startstep;

import android.os.Bundle;

import com.lanrinor.Manager.VipComicSectionPreloadManager;
import com.lanrinor.activity.reader.VipComicReadingState;

/**
 * One step of the reader start-up: 1 asks for the paid sections, 2 for the picture info of the
 * current section and its neighbours, 3 loads the pictures. Each step's listener starts the next.
 */
public abstract class Step {
	public VipComicReadingState readingState;
	public VipComicSectionPreloadManager comicDataLoader;

	public static Step create(int type, VipComicReadingState state) {
		Step step;
		switch (type) {
			case 1:
				step = new RequestPayedSectionsStep();
				break;
			case 2:
				step = new RequestPicInfoStep();
				break;
			// Any type other than 1 or 2, 3 included, gives the picture-loading step.
			default:
				step = new requestPicsStep();
				break;
		}
		// The fields are set after construction, so subclass constructors must not read them.
		step.readingState = state;
		step.comicDataLoader = state.preloadManager;
		return step;
	}

	public void execute(Bundle params) {
		doStep(params);
	}

	public abstract void doStep(Bundle params);
}
