/*
 * Receives a row position when that row's checkbox or delete label is clicked.
 */
package com.lanrinor.widget;

public interface VipComicMyComicItemAdapter$OnItemMenuClickListener{
		void onSelectClick(int position);
		
		void onDeleteClick(int position);
		
	}
