/*
 * Keeps three static tables keyed by int ids, shared across the class: two boolean flag sets and a
 * cache of View objects.
 */
package com.lanrinor.widget;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;

public class LayoutPreloader {
	
	private static final SparseBooleanArray preloadedFlags = new SparseBooleanArray();
	private static final SparseBooleanArray loadingFlags = new SparseBooleanArray();
	
	private static final SparseArray<View> preloadedViews = new SparseArray<View>();
}
