/*
 * Holds the label view of one tab, stored as a tag.
 */
package com.lanrinor.widget;

import com.tencent.widget.SimpleTextView;

public class XTabBarView$ViewHolder{
	public SimpleTextView label;

	public XTabBarView$ViewHolder() {
		
	}
}
