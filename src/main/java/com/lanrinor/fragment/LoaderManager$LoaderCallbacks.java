/*
 * Callbacks a loader client supplies: create a loader for an id and bundle, take its result, and
 * handle a reset.
 */
package com.lanrinor.fragment;

import android.os.Bundle;
import android.support.v4.content.Loader;

public abstract interface LoaderManager$LoaderCallbacks
{
	public abstract Loader onCreateLoader(int id, Bundle bundle);

	public abstract void onLoadFinished(Loader loader, Object obj);

	public abstract void onLoaderReset(Loader loader);
}
