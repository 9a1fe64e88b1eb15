/*
 * A list view that draws its own draggable scrollbar thumb at the right edge and, while it is
 * dragged, a bubble with the chapter index of the top visible row. updateScrollbar works out the
 * thumb geometry from the scroll range, extent and offset and reads the index text from the row
 * holders; dispatchDraw then paints from that shared state. dispatchTouchEvent takes touches that
 * land in the track, sets dragging, and has scrollToTouch turn the finger position back into a
 * list position. The thumb is shown only while bgPaint's alpha is above zero, and hideThumbTask is
 * posted one second after a drag ends.
 */
package com.lanrinor.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.lanrinor.R;
import com.lanrinor.activity.VipComicDownloadSelectActivity$ComicChapterViewHolder;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.XListView;

public class VipListView extends XListView {
	public NinePatchDrawable thumbNinePatch;
	/**
	 * Bitmap painted beside the thumb as the background of the index text.
	 */
	Bitmap arrowBitmap;
	Paint bgPaint;
	Paint textPaint;
	RectF trackRect = new RectF();
	RectF thumbRect = new RectF();
	int scrollBarWidth = 15;
	int bubblePadding = 5;
	int thumbHeight;
	/**
	 * Marker cut from the chapter title: the index text is everything before its first occurrence.
	 */
	public String indexSuffix = "话";
	private boolean showScrollBar  = true;
	private void initResources() {
		
		scrollBarWidth = Math.round(getResources().getDimension(R.dimen.vipdrag_scrollbar_bar_width));
		bubblePadding =  Math.round(getResources().getDimension(R.dimen.vipscrollbar_bubble_padding));
		thumbNinePatch = (NinePatchDrawable) getContext().getResources().getDrawable(R.drawable.vip_scrollbar_current_index);
		
		arrowBitmap = ((BitmapDrawable)getContext().getResources().getDrawable(R.drawable.vip_indextextarrow)).getBitmap();
		
		// The thumb paint starts fully transparent, so dispatchDraw paints nothing until
		// setAlphaVip or a drag raises the alpha.
		bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		bgPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		bgPaint.setAntiAlias(true);
		bgPaint.setColor(0xFF000000);
		bgPaint.setAlpha(0);
		
		int textSize = Math.round(getResources().getDimension(R.dimen.vip_scrollbar_text_size));
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(0xFFFFFFFF);
		textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		textPaint.setTextAlign(Paint.Align.LEFT);
		textPaint.setDither(true);
		textPaint.setTextSize(textSize);
	}
	public VipListView(Context context,AttributeSet attributes,int themeId){
		super(context,attributes,themeId);
		initResources();
	}
	public VipListView(Context context, AttributeSet attributeSet){
		super(context,attributeSet);
		initResources();
	}
	public VipListView(Context context){
		this(context,null);
		initResources();
	}
	public void setIsShowScrollBar(boolean showOrHide) {
		showScrollBar = showOrHide;
	}
	
	@Override
	protected int computeVerticalScrollOffset() {
		return super.computeVerticalScrollOffset();
		
	}
	
	@Override
	protected int computeVerticalScrollExtent() {
		int extent = super.computeVerticalScrollExtent();
		// Logged only when QLog color level is on.
		log("extent = " + extent);
		return extent;
	}
	
	@Override
	protected int computeVerticalScrollRange() {
		int range = super.computeVerticalScrollRange();
		log("range = " + range);
		return range;
	}
	
	/**
	 * Sets the thumb's alpha; 0 hides both the thumb and the index bubble, because dispatchDraw
	 * returns before drawing either.
	 */
	public void setAlphaVip(int alpha) {
		bgPaint.setAlpha(alpha);
		
	}
	public void updateScrollbar(int offsetY) {
		if (!showScrollBar) {
			return;
		}
		int range = computeVerticalScrollRange();
		int extent = computeVerticalScrollExtent();
		int offset = computeVerticalScrollOffset();
		log("drawScrollbar , range = " + range + " , extent = " + extent + " , offset = " + offset);
		
		int totalHeight = getHeight();
		// The thumb takes the same share of the view height as the visible extent takes of the
		// range: height 1000, extent 300 and range 1500 give 200. The top maps the offset over the
		// free track: offset 600 gives 600 * 800 / 1200 = 400.
		thumbHeight = Math.round((totalHeight * ((float)extent)) / range);
		int top = Math.round(((float)offset) * (totalHeight - thumbHeight) / (range - extent));
		
		// The thumb is kept at least two bar widths tall, and the top is pulled back so that the
		// taller thumb still ends within the view.
		int minHeight = 2 * scrollBarWidth;
        if (thumbHeight < minHeight) {
            thumbHeight = minHeight;
        }
        if (thumbHeight + top > totalHeight) {
            top = totalHeight - thumbHeight;
        }
        
        // The touch zone is three bar widths wide and as tall as the view, wider than the thumb it
        // holds, which is one bar width inset one pixel from the right.
        trackRect.set(getWidth() - scrollBarWidth *  3, 0, getWidth(), getHeight());
        thumbRect.set(getWidth() - scrollBarWidth - 1, top, getWidth() - 1, top + thumbHeight);
        
        //update indexText
        VipComicDownloadSelectActivity$ComicChapterViewHolder holder = null;
        int childCount = getChildCount();
        if (childCount > 0) {
        	// A first child with this id is taken as the expanded row, and the chapter shown under
        	// the thumb comes from the second child.
        	boolean isExpand = (getChildAt(0).getId() == R.id.unused_id);
        	if (isExpand) {
        		if (childCount > 1) {
        			holder = (VipComicDownloadSelectActivity$ComicChapterViewHolder)getChildAt(1).getTag();
        		}
        	} else if (childCount == 1){
        		holder = (VipComicDownloadSelectActivity$ComicChapterViewHolder)getChildAt(0).getTag();
        	} else if (childCount > 1) {
        		View view = getChildAt(0);
        		VipComicDownloadSelectActivity$ComicChapterViewHolder viewholder = (VipComicDownloadSelectActivity$ComicChapterViewHolder)view.getTag();
        		int itemheight = viewholder.expandView.getHeight();
        		// Integer division happens before rounding. With a 200 px row and a 150 px
        		// expandView the padding is 10, so a row scrolled 170 px above the top (more than
        		// 160) hands over to the next child.
        		int bottomPadding = Math.round((view.getHeight() - itemheight)/5);
        		
        		log("item height = " + itemheight + bottomPadding);
        		if (Math.abs(view.getTop()) > (itemheight + bottomPadding)) {
        			holder = (VipComicDownloadSelectActivity$ComicChapterViewHolder)getChildAt(1).getTag();
        		} else {
        			holder = viewholder;
        		}
        	}
        }
        
        if (holder != null) {
        	indexText = holder.titleText.getText().toString();
        	// A title such as "12话" gives "12"; a title without the trimmed suffix gives no index
        	// text, and no bubble is drawn.
        	int indexOf = indexText.indexOf(indexSuffix.trim());
        	if (indexOf < 0) {
        		indexText = null;
        	} else {
        		indexText = indexText.substring(0, indexOf);
        	}
        	log("indexStr = " + indexText);
        } else {
        	indexText = null;
        }
	}

	
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (trackRect == null || thumbRect == null || !showScrollBar ||
				bgPaint.getAlpha() == 0) {
			return;
		}
		// The thumb is drawn on every frame while it is visible, but the arrow and text only while
		// a drag is in progress.
		canvas.drawRoundRect(thumbRect, 6,6, bgPaint);
		//draw arrow and index text
		if (!dragging || TextUtils.isEmpty(indexText)) {
			return;
		}
		Rect src = new Rect(0,0 , arrowBitmap.getWidth(), arrowBitmap.getHeight());
		// The arrow sits bubblePadding to the left of the thumb and is centred on the thumb
		// vertically.
		int dstVCenter = Math.round((thumbRect.top + thumbRect.bottom) / 2 - arrowBitmap.getHeight() /2);
		Rect dst = new Rect(Math.round(thumbRect.left - bubblePadding - arrowBitmap.getWidth())
				 , dstVCenter, Math.round(thumbRect.left - bubblePadding), dstVCenter + arrowBitmap.getHeight());
		
		canvas.drawBitmap(arrowBitmap, src, dst, null);
		
		
		Rect textBound = new Rect();
		textPaint.getTextBounds(indexText, 0, indexText.length(), textBound);
		// The text bounds are centred inside the arrow rectangle. The bottom of those bounds is
		// then used as the baseline.
		Gravity.apply(Gravity.CENTER, textBound.width(), textBound.height(), dst, textBound);
		canvas.drawText(indexText.toString(), textBound.left, textBound.bottom,
			textPaint);
	}
	
	boolean dragging = false;
	String indexText;
	public Runnable hideThumbTask;
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (showScrollBar) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (trackRect.contains(ev.getX(), ev.getY())) {
					dragging = true;
					setAlphaVip(100);
					scrollToTouch(ev);
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
				if (dragging) {
					dragging = false;
					postDelayed(hideThumbTask, 1000);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (dragging) {
					scrollToTouch(ev);
					return true;
				}
				break;
			}
		}
		return super.dispatchTouchEvent(ev);
	}
	
	private void scrollToTouch(MotionEvent ev) {
		// A pending hide is cancelled so that the thumb stays visible while the finger moves.
		removeCallbacks(hideThumbTask);
		float y = ev.getY();
		
		// Near either end the list jumps straight to the first or last item instead of mapping the
		// position.
		if (y < thumbHeight / 2) {
			y  = thumbHeight/2;
			setSelectionFromTop(0,0);
		} else if (y > getHeight() - thumbHeight / 2) {
			y = getHeight() - thumbHeight /2;
			setSelectionFromBottom(getCount() - 1, 0);
		} else {
			thumbRect.top = y - thumbHeight / 2;
			thumbRect.bottom = thumbRect.top + thumbHeight;
			// Inverts the mapping in updateScrollbar: the thumb top over the free track height
			// gives a scroll offset.
			int yoffset = Math.round( (thumbRect.top) * (computeVerticalScrollRange() - computeVerticalScrollExtent())/ (getHeight() - thumbHeight));
			log("offset = " + yoffset + " , computeVerticalScrollExtentVip() = " + computeVerticalScrollExtent());
			int selectedTop = 0;
			// The offset is read as 100 units per item. Offset 1234 gives position 12 and 34% of
			// the row; with a 200 px row, selectedTop is -round(68 + 0.5) = -69.
			int pos = yoffset / 100;
			int itemHeight = getChildAt(0).getHeight();
			if (getHeaderViewsCount() > 0 && pos == 0) { //如果有headerview ,且pos=0;
				// With header views present, position 0 uses the expanded item height instead of
				// the first child's height.
				itemHeight = Math.round(getResources().getDimension(R.dimen.vipitem_expand_height));
			}
			
			selectedTop = -Math.round(itemHeight * (yoffset % 100)/100 + 0.5f);
			setSelectionFromTop(yoffset / 100 , selectedTop);
		}
		
	}
	
	private void log(String log) {
		if (QLog.isColorLevel()) {
			QLog.i("VipListView", QLog.CLR, log);
		}
	}
}
