/*
 * Callbacks from the history layout for the more entry, a tap on an item's cover, and an item
 * removed in edit mode.
 */
package com.lanrinor.widget;

public interface VipComicHistoryLayout$OnItemClickListener {
	public abstract void onMoreClick();

	public abstract void onItemClick(Object item, int position);

	public abstract void onItemRemove(Object item, int position);
}
