/*
 * Lays out up to ten comic history entries as reusable child views, followed by a trailing more
 * view that appears when the list holds over ten entries. setData, appendData and removeItem
 * change the shared items list under its lock, then call updateViews. updateViews adds views as
 * needed, binds each child to an item by position and edit mode, and notifies the size listener.
 * Clicks reach onClick and are routed by the Integer position tag set during binding. Cover
 * presses dim the cover through onPressStateChanged.
 */
package com.lanrinor.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrinor.entity.ComicHistory;
import com.lanrinor.entity.ComicInfoWrapper;
import com.tencent.image.URLDrawable;
import com.tencent.mobileqq.utils.ValueAnimation;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import unnamed.HistoryAnimationUpdateListener;
import unnamed.HistoryAnimationListener;
import unnamed.IntPair;
import unnamed.HistoryItemViewHolder;
import com.lanrinor.R;

public class VipComicHistoryLayout extends LinearLayout implements
		View.OnClickListener, VipComicHistoryImageView$OnPressStateChangedListener {

	private static final int ANIM_DURATION = 200;
	public static final String TAG = "VipComicHistoryLayout";
	public static final int MAX_ITEMS = 10;
	private static final int DEFAULT_FLAG = 1;
	/**
	 * Passed to every cover load as the placeholder drawable.
	 */
	private static final ColorDrawable placeholderDrawable = new ColorDrawable(
			0xffe8e8e8);

	/**
	 * Backing entries; most reads and writes take this list's lock.
	 */
	private final List items = new ArrayList();
	private boolean editMode;
	/**
	 * Counts item views added since setData; its value modulo 3 picks the cover size from
	 * itemSizes.
	 */
	private int columnIndex;
	private final IntPair[] itemSizes;
	private final LinkedList recycledViews = new LinkedList();
	private boolean busy;
	private View moreView;
	/**
	 * Starts at -1, which no count can equal, so the first updateViews with a size listener always
	 * reports.
	 */
	private int lastCount = DEFAULT_FLAG - 2;
	private VipComicHistoryLayout$OnItemClickListener itemClickListener;
	private VipComicHistoryLayout$OnHistorySizeChangedListener sizeChangedListener;

	public VipComicHistoryLayout(Context ctx) {
		this(ctx, null);
	}

	public VipComicHistoryLayout(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);
		// These 15 null entries make the early obtainRecycledView calls return null, which tells
		// updateViews to inflate a new view.
		for (int i = 0; i < 15; i++) {
			this.recycledViews.add(null);
		}
		this.moreView = LayoutInflater.from(ctx).inflate(R.layout.vip_chapter_section_item, null);
		this.moreView.setOnClickListener(this);
		this.moreView.setVisibility(View.GONE);
		// Added through super so the overridden addView's sizing is skipped; updateViews expects
		// moreView to be the last child.
		super.addView(this.moreView, -1);

		// Three cover sizes in dp scaled by density; for example, at density 2 the first is 218 by
		// 284 pixels.
		float density = ctx.getResources().getDisplayMetrics().density;
		this.itemSizes = new IntPair[3];
		this.itemSizes[0] = new IntPair((int) (109 * density),
				(int) (142 * density));
		this.itemSizes[1] = new IntPair((int) (122 * density),
				(int) (159 * density));
		this.itemSizes[2] = new IntPair((int) (98 * density),
				(int) (127 * density));
	}

	public void setOnItemClickListener(VipComicHistoryLayout$OnItemClickListener l) {
		this.itemClickListener = l;
	}

	public void setOnHistorySizeChangedListener(
			VipComicHistoryLayout$OnHistorySizeChangedListener l) {
		this.sizeChangedListener = l;
	}

	public void setEditMode(boolean enabled) {
		if (this.editMode != enabled) {
			this.editMode = enabled;
			updateViews(-1);
		}
	}
	
	public boolean isEditMode(){
		return editMode;
	}

	public ComicHistory getHistory(int position) {
		synchronized (this.items) {
			return (position >= 0) && (position < this.items.size()) ? (ComicHistory) this.items
					.get(position) : null;
		}
	}

	/**
	 * removeIdx names a child that stays attached while it animates out, or -1 for none; that
	 * child is left unbound, and later children bind to the item one slot earlier.
	 */
	private void updateViews(int removeIdx) {
		int childCount = getChildCount();
		boolean hasMore = (this.moreView != null)
				&& (getChildAt(childCount - 1) == this.moreView);
		if (hasMore) {
			childCount--;
		}
		int expectedItemCount = Math.min(10, getCount());
		boolean hasRemoveIndex = (removeIdx >= 0) && (removeIdx < childCount);
		int adjust = hasRemoveIndex ? 1 : 0;
		// The child being removed counts as an extra slot. Example: 10 item children and 12 items,
		// then removing index 3 leaves 11 items; need is 1 + 10 - 10 = 1 and has is 1 + 11 - 10 =
		// 2, so one view is added, giving 11 children.
		if (childCount < adjust + expectedItemCount) {
			int numNeed = adjust + expectedItemCount - childCount;
			int numHas = adjust + this.items.size() - childCount;
			for (int i = 0; i < Math.min(numNeed, numHas); i++) {
				// A null pop means a new view is inflated and wired to this layout for clicks and
				// press dimming.
				View view = obtainRecycledView();
				if (view == null) {
					view = LayoutInflater.from(getContext()).inflate(
							R.layout.reader_recommend_layout_portrait_page, null);
					HistoryItemViewHolder holder = new HistoryItemViewHolder();
					holder.cover = ((VipComicHistoryImageView) view
							.findViewById(R.id.line_type2));
					holder.icon = ((ImageView) view.findViewById(R.id.recommend_info_type2));
					holder.label = ((TextView) view.findViewById(R.id.recommend_comic_type2));
					holder.cover.setOnClickListener(this);
					holder.cover.setOnPressStateChangedListener(this);
					holder.icon.setOnClickListener(this);
					view.setTag(holder);
				}
				// Inserted before the trailing moreView; the overridden addView sizes its cover.
				addView(view, childCount + i);
			}
		}

		childCount = getChildCount();
		if (hasMore) {
			childCount--;
		}
		for (int i = 0; i < childCount; i++) {
			// items after the removed view shift one slot to the left
			int offset = 0;
			// Example: three items with index 1 removed leaves two items; child 0 binds item 0,
			// child 1 is skipped, and child 2 binds item 1.
			if (adjust == 1) {
				if (i == removeIdx) {
					continue;
				}
				if (i > removeIdx) {
					offset = -1;
				} else {
					offset = 0;
				}
			}

			// Children beyond the item count keep their previous binding.
			if ((i + offset < 0) || (i + offset >= this.items.size())) {
				continue;
			}
			URLDrawable cover = null;
			// A failed load is printed and leaves cover null, so the image is cleared.
			try {
				cover = URLDrawable.getDrawable(
						((ComicHistory) this.items.get(i + offset)).comicCoverUrl,
						null, placeholderDrawable);
			} catch (Exception e) {
				e.printStackTrace();
			}
			int comicType = ((ComicHistory) this.items.get(i + offset)).type;

			View view = getChildAt(i);

			HistoryItemViewHolder holder = (HistoryItemViewHolder) view.getTag();
			if (holder != null) {
				holder.cover.setImageDrawable(cover);
				holder.icon.setVisibility(this.editMode ? View.VISIBLE
						: View.INVISIBLE);
				holder.cover.setClickable(!this.editMode);
				// onClick reads these position tags to find the item.
				holder.cover.setTag(Integer.valueOf(i + offset));
				holder.icon.setTag(Integer.valueOf(i + offset));

				if (ComicInfoWrapper.isSpecialComicType(comicType)) {
					holder.label.setText("轻小说");
				} else if (ComicInfoWrapper.isValidComicType(comicType)){
					holder.label.setText("动画");
				}
				else {
					holder.label.setText("漫画");
				}
			}
			// -2 is WRAP_CONTENT, which undoes any fixed width set through applyItemWidth.
			setViewWidth(view, -2);
		}

		if (this.sizeChangedListener != null) {
			int count = getCount();
			if (this.lastCount != count) {
				this.sizeChangedListener.onHistorySizeChanged();
				this.lastCount = count;
			}
		}

		// In edit mode the more view is hidden. Otherwise it shows only above 10 items and is
		// moved back to the end when it is not the last child.
		if (this.moreView != null)
			if (this.editMode) {
				this.moreView.setVisibility(View.GONE);
			} else if (getCount() > 10) {
				this.moreView.setVisibility(View.VISIBLE);
				if (!hasMore) {
					super.removeView(this.moreView);
					super.addView(this.moreView, -1);
				}
			} else
				this.moreView.setVisibility(View.GONE);
	}

	/**
	 * Clears every child, moreView included, then rebuilds. columnIndex starts at 1 for a single
	 * item, so its lone cover gets the second, largest size; otherwise sizes cycle from the first.
	 */
	public void setData(List in) {
		removeAllViews();
		synchronized (this.items) {
			this.items.clear();
			if (in != null) {
				this.items.addAll(in);
			}
			this.columnIndex = ((this.items.size() != 1) ? 0 : 1);
			updateViews(-1);
		}
	}

	public void appendData(List in) {
		synchronized (this.items) {
			if (in != null) {
				this.items.addAll(in);
			}
			updateViews(-1);
		}
	}

	/**
	 * The item leaves the list first so updateViews rebinds the neighbours without it while the
	 * old child stays attached. Its width, read before rebinding, is animated down to 0 over 200
	 * ms. Returns the removed item, or null when position is out of range.
	 */
	public Object removeItem(int position) {
		Object ret = null;
		if ((position >= 0) && (position < getChildCount())) {
			synchronized (this.items) {
				ret = this.items.remove(position);
			}
			final View view = getChildAt(position);
			int width = view.getWidth();
			updateViews(position);
			ValueAnimation anim = new ValueAnimation(Integer.valueOf(width),
					Integer.valueOf(0),
					new HistoryAnimationUpdateListener(this, view));
			anim.setDuration(ANIM_DURATION);
			anim.setAnimationListener(new HistoryAnimationListener(this, view));
			view.startAnimation(anim);
		}
		return ret;
	}

	private void setViewWidth(View view, int width) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		lp.width = width;
		view.setLayoutParams(lp);
	}

	@Override
	public void addView(View child, int index) {
		// Null children are ignored. Each holder-tagged child advances columnIndex, so cover sizes
		// repeat every three item views.
		if (child != null) {
			Object tag = child.getTag();
			if ((tag instanceof HistoryItemViewHolder)) {
				ImageView cover = ((HistoryItemViewHolder) tag).cover;
				ViewGroup.LayoutParams lp = cover.getLayoutParams();
				int flag = this.columnIndex % 3;
				lp.width = this.itemSizes[flag].first;
				lp.height = this.itemSizes[flag].second;
				cover.setLayoutParams(lp);
				this.columnIndex += 1;
			}
			super.addView(child, index);
		}
	}

	@Override
	public void removeAllViews() {
		for (int i = 0; i < getChildCount(); i++) {
			recycleView(getChildAt(i));
		}
		super.removeAllViews();
	}

	@Override
	public void removeView(View view) {
		this.recycledViews.add(view);
		recycleView(view);
		super.removeView(view);
	}

	/**
	 * Only holder-tagged views are pooled, and the contains check keeps a view from entering the
	 * pool twice.
	 */
	private void recycleView(View view) {
		if ((view != null) && ((view.getTag() instanceof HistoryItemViewHolder))
				&& (!this.recycledViews.contains(view))) {
			this.recycledViews.add(view);
			if (QLog.isColorLevel())
				QLog.d("VipComicHistoryLayout", QLog.CLR, "Push " + view);
		}
	}

	/**
	 * Pops the head of the pool; a null result tells the caller to inflate.
	 */
	private View obtainRecycledView() {
		View view = (View) this.recycledViews.removeFirst();
		if (QLog.isColorLevel()) {
			QLog.d("VipComicHistoryLayout", QLog.CLR, "Pop " + view);
		}
		return view;
	}

	/**
	 * moreView is matched by identity; any other view must carry an Integer position tag below the
	 * child count.
	 */
	@Override
	public void onClick(View v) {
		if (v == this.moreView) {
			if (this.itemClickListener != null)
				this.itemClickListener.onMoreClick();
		} else {
			int position = -1;
			Object tag = v.getTag();
			if ((tag instanceof Integer)) {
				position = ((Integer) tag).intValue();
			}
			if ((position < 0) || (position >= getChildCount())) {
				return;
			}
			switch (v.getId()) {
			case R.id.line_type2:
				if ((!this.editMode) && (this.itemClickListener != null))
					this.itemClickListener.onItemClick(getHistory(position),
							position);
				break;
			case R.id.recommend_info_type2:
				// Removal happens only in edit mode while busy is clear, and never for position
				// 10.
				if ((!this.editMode) || (this.busy) || (position == 10)) {
					return;
				}
				Object item = removeItem(position);
				if (this.itemClickListener != null)
					this.itemClickListener.onItemRemove(item, position);
			}
		}
	}

	/**
	 * A zero-length animation from alpha to the same alpha, with fill-after, holds the view at
	 * that opacity.
	 */
	private void fadeView(View view, float alpha) {
		AlphaAnimation aa = new AlphaAnimation(alpha, alpha);
		aa.setDuration(0L);
		aa.setFillAfter(true);
		view.startAnimation(aa);
	}

	@Override
	public void onPressStateChanged(View view, boolean pressed) {
		if (pressed)
			fadeView(view, 0.5F);
		else
			fadeView(view, 1.0F);
	}

	public int getCount() {
		synchronized (this.items) {
			return this.items.size();
		}
	}
	
	/**
	 * Static hook that sets an item view's width from outside this class.
	 */
	public static void applyItemWidth(VipComicHistoryLayout historyLayout,
			View view, int width) {
		historyLayout.setViewWidth(view, width);
	}

	/**
	 * Stores the busy flag that blocks removal clicks, and returns the stored value.
	 */
	public static boolean setBusy(VipComicHistoryLayout historyLayout,
			boolean busy) {
		historyLayout.busy = busy;
		return busy;
	}
	
}
