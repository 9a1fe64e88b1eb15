/*
 * Caches the child views of one inflated row so that getView and bindView can refill a recycled
 * row without looking each view up again. getView stores it as the row's tag, and bindView reads
 * it back.
 */
package com.lanrinor.widget;

import android.widget.ImageView;
import android.widget.TextView;

public class VipComicMyComicItemAdapter$ViewHolder{
		
		public ImageView checkBox;
		
		public ImageView coverImage;
		
		public ImageView updateBadge;
		
		public ImageView downloadedIcon;
		
		public TextView titleText;
		
		public TextView statusText;
		
		public TextView sectionText;
		
		public VipComicIOSProgressBar progressBar;
		
		public TextView speedText;
		
		public TextView deleteText;
		
		public TextView typeLabel;
	}
