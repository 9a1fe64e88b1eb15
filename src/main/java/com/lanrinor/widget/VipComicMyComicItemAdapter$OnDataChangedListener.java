/*
 * Callback the comic item adapter runs after each notifyDataSetChanged call.
 */
package com.lanrinor.widget;

public interface VipComicMyComicItemAdapter$OnDataChangedListener{
		void onDataChanged();
	}
