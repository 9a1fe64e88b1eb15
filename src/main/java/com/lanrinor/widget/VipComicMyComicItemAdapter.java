/*
 * Backs a list of comic rows in three layouts chosen by listType: 0 reads each item's collection
 * entry, 2 its history entry, and 1 its download status. Items live in allItems, and visibleItems
 * holds the ones that pass filterMode. Each list change works on both lists under one class-wide
 * lock, then calls notifyDataSetChanged, which also tells the optional OnDataChangedListener.
 * getView builds or reuses a row, tags its clickable children with a position or an item, and
 * bindView fills it in. onClick forwards select and delete clicks to the OnItemMenuClickListener
 * and sends progress-bar clicks to toggleDownload, which pauses or starts that item's download.
 */
package com.lanrinor.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrinor.Manager.VipComicPluginManager;
import com.lanrinor.app.VipComicPluginRuntime;
import com.lanrinor.downloader.VipComicDownloader;
import com.lanrinor.downloader.VipComicStatus;
import com.lanrinor.entity.ComicCollection;
import com.lanrinor.entity.ComicInfoWrapper;
import com.tencent.image.URLDrawable;
import com.tencent.mobileqq.utils.DialogUtil;
import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.mobileqq.utils.VipUtils;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import unnamed.CancelDownloadListener;
import unnamed.ConfirmDownloadListener;
import unnamed.DrawableStateListener;
import com.lanrinor.R;

public class VipComicMyComicItemAdapter extends BaseAdapter implements View.OnClickListener{
	public static final int MODE_ALL = 0;
	
	public static final int MODE_ONGOING = 1;
	public static final int MODE_DOWNLOADED = 2;
	public static final int MODE_FINISHED = 3;
	
	/**
	 * filterItems switches on these values, and both filterMode and the mode argument of
	 * areAllSelected take them. Any other value falls through to no filtering.
	 */
	private static final int FILTER_ALL = 0;
	private static final int FILTER_REGULAR = 1;
	private static final int FILTER_SERIES = 2;
	private static final int FILTER_SPECIAL = 3;
	
	private static final String LOG_TAG = "VipComicMyComicItemAdapter";
	
	/**
	 * Every item, whatever the filter. visibleItems holds the same objects, so a selected flag set
	 * through one list also shows in the other.
	 */
	private List allItems;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Chooses the row layout and which entry is read: 0 the collection entry, 2 the history entry,
	 * 1 the download status. It is fixed for the adapter's life.
	 */
	private final int listType;
	/**
	 * Display density, read in the constructor. The dp sizes below are multiplied by it; for
	 * example, 72 dp at density 3 gives 216 px.
	 */
	private float density = 1;
	/**
	 * Light gray shown while a cover loads and when it fails to load.
	 */
	private ColorDrawable placeholderDrawable = new ColorDrawable(0xFFE8E8E8);
	/**
	 * replaceItems reads this to carry selections over, and bindView reads it to shift rows left.
	 * setEditMode does not refresh the list itself.
	 */
	private boolean editMode;
	private VipComicPluginRuntime pluginRuntime;
	/**
	 * Rows actually shown. getCount, getItem and every position index this list, not allItems.
	 */
	private List visibleItems;
	/**
	 * When true, onClick calls toggleDownload even if neither of the other two conditions holds.
	 * Only setMobileDownloadAllowed changes it.
	 */
	private boolean mobileDownloadAllowed;
	private int filterMode = 0;
	
	private VipComicMyComicItemAdapter$OnItemMenuClickListener menuClickListener;
	
	private VipComicMyComicItemAdapter$OnDataChangedListener dataChangedListener;
	
	public VipComicMyComicItemAdapter(VipComicPluginRuntime pluginRuntime, 
			Context context,
			List list,
			int inListType){
		// The given list is copied into a new ArrayList, so later changes to the caller's list do
		// not reach allItems. A null list gives an empty adapter.
		this.pluginRuntime = pluginRuntime;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.allItems = new ArrayList();
		if(list != null){
			this.allItems.addAll(list);
		}
		// The initial filter uses filterMode, which starts at 0. Later replaceItems or
		// setFilterMode calls refilter with filterMode.
		this.visibleItems = filterItems(list, filterMode);
		this.listType = inListType;
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		density = metrics.density;
	}
	
	/**
	 * The listener setters lock this instance, while the list operations lock the class object.
	 */
	public synchronized void setDataChangedListener(VipComicMyComicItemAdapter$OnDataChangedListener inListener){
		this.dataChangedListener = inListener;
	}
	
	public synchronized void setMenuClickListener(VipComicMyComicItemAdapter$OnItemMenuClickListener listener){
		menuClickListener = listener;
	}
	
	/**
	 * Appends to both lists but filters only the new items, so visibleItems keeps its order and
	 * the new matches go at the end.
	 */
	public void addItems(List list){
		if(list != null){
			synchronized (VipComicMyComicItemAdapter.class) {
				this.allItems.addAll(list);
				this.visibleItems.addAll(filterItems(list, filterMode));
			}
			notifyDataSetChanged();
		}
	}
	
	public void replaceItems(List list){
		// maintain selection status
		if(editMode && list != null){
			// Old items are looked up among visible items only, and before the lock is taken. An
			// item hidden by the current filter therefore keeps whatever selected value the new
			// object carries.
			Iterator i = list.iterator();
			while(i.hasNext()){
				ComicInfoWrapper info = (ComicInfoWrapper) i.next();
				ComicInfoWrapper oldInfo = findItemById(info.comicId);
				if(oldInfo != null){
					info.selected = oldInfo.selected;
				}
			}
		}
		synchronized(VipComicMyComicItemAdapter.class){
			// setFilterMode passes allItems itself. Clearing it first would empty both source and
			// target, so the copy is skipped in that case.
			if(this.allItems != list){
				this.allItems.clear();
				if(list != null){
					this.allItems.addAll(list);
				}
			}
			visibleItems = filterItems(allItems, filterMode);
		}
		notifyDataSetChanged();
	}
	
	public void removeVisibleItems(){
		synchronized(VipComicMyComicItemAdapter.class){
			// Drops from allItems every item that passes the current filter, leaving only the
			// filtered-out ones. For example, with FILTER_SERIES every series item is removed and
			// the rest stay. Refiltering first makes the removal match allItems as it is now.
			visibleItems = filterItems(allItems, filterMode);
			this.allItems.removeAll(visibleItems);
			visibleItems.clear();
		}
		this.notifyDataSetChanged();
	}
	
	public boolean areAllSelected(int mode){
		// Checks the selected flag of every item that passes mode, reusing visibleItems when mode
		// equals filterMode. An empty list gives true.
		synchronized(VipComicMyComicItemAdapter.class) {
			List list = visibleItems;
			if(filterMode != mode){
				list = filterItems(allItems, mode);
			}
			for(Iterator iterator = list.iterator();	iterator.hasNext();	){
				ComicInfoWrapper wrapper = (ComicInfoWrapper) iterator.next();
				 if(!wrapper.selected){
					 return false;
				}
			}
			return true;
		}
	}
	
	public boolean isAllSelected(){
		// 0 is FILTER_ALL, so every item in allItems must be selected.
		return areAllSelected(0);
	}
	
	public int getTotalCount(){
		synchronized (VipComicMyComicItemAdapter.class) {
			return this.allItems.size();
		}
	}
	
	public int getCount() {
		// The adapter's size is the filtered count; getTotalCount gives the unfiltered one.
		synchronized (VipComicMyComicItemAdapter.class) {
			return this.visibleItems.size();
		}
	}

	public Object getItem(int position) {
		synchronized (VipComicMyComicItemAdapter.class) {
			return this.visibleItems.get(position);
		}
	}
	
	public ComicInfoWrapper findItemById(String comicId){
		// Searches only visibleItems by comicId, and the first match wins when ids repeat. A null
		// id or no match gives null.
		if(comicId != null){
			synchronized (VipComicMyComicItemAdapter.class) {
				Iterator i = visibleItems.iterator();
				while(i.hasNext()){
					ComicInfoWrapper j = ((ComicInfoWrapper) i.next());
					if(comicId.equals(j.comicId)){
						return j;
					}
				}
				return null;
			}
		}
		return null;
	}
	
	public int indexOfItemById(String comicId){
		// Same search as findItemById, but returns the position in visibleItems, or -1.
		if(comicId != null){
			synchronized (VipComicMyComicItemAdapter.class) {
				for(int i = 0; i < visibleItems.size(); i++){
					if(comicId.equals(((ComicInfoWrapper)visibleItems.get(i)).comicId)){
						return i;
					}
				}
			}
		}
		return -1;
	}
	
	@Override
	public void notifyDataSetChanged() {
		// Every list change in this adapter ends here, so the data-changed listener runs after the
		// view has been notified.
		super.notifyDataSetChanged();
		if(dataChangedListener != null){
			dataChangedListener.onDataChanged();
		}
	}

	public long getItemId(int position) {
		// Ids are positions, so they change whenever items are added, removed or refiltered.
		return position;
	}
	
	/**
	 * true if this list is in edit mode, false otherwise
	 * @param editmode true if this list is in edit mode, false otherwise
	 */
	public void setEditMode(boolean editmode){
		editMode = editmode;
	}
	
	/**
	 *  true if in edit mode, false otherwise
	 */
	public boolean getEditMode(){
		return this.editMode;
	}
	
	/**
	 * make the ith item selected or unselected
	 * 
	 * @param i index of the item
	 */
	public void toggleSelection(int i){
		synchronized (VipComicMyComicItemAdapter.class) {
			// An index outside visibleItems returns before notifying, so nothing is redrawn.
			if( i >= 0 && i < visibleItems.size() ){
				ComicInfoWrapper wrapper = (ComicInfoWrapper) visibleItems.get(i);
				wrapper.selected = !wrapper.selected;
			}else{
				return;
			}
		}
		notifyDataSetChanged();
	}
	
	public void setAllSelected(boolean flag){
		// Sets the flag on visible items only; items hidden by the filter keep their own flag.
		synchronized (VipComicMyComicItemAdapter.class) {
			Iterator i = visibleItems.iterator();
			while(i.hasNext()){
				((ComicInfoWrapper) i.next()).selected = flag;
			}
		}
		notifyDataSetChanged();
	}
	
	/**
	 * 
	 * @return the deleted items
	 */
	public List deleteSelectedItems(){
		// Scans allItems, not visibleItems, so selected items hidden by the filter are deleted
		// too. For listType 0 and 2, the matching entry's opt is set to 2 before removal; listType
		// 1 sets nothing. The returned list holds the removed wrappers.
		List deletedList = new ArrayList();
		synchronized (VipComicMyComicItemAdapter.class) {
			Iterator i = allItems.iterator();
			while(i.hasNext()){
				ComicInfoWrapper wrapper = (ComicInfoWrapper) i.next();
				if(wrapper.selected){
					if(listType == 0){
						wrapper.collection.opt = 2;
					}else if(listType == 2){
						wrapper.history.opt = 2;
					}
					deletedList.add(wrapper);
				}
			}
			allItems.removeAll(deletedList);
			visibleItems.removeAll(deletedList);
		}
		notifyDataSetChanged();
		return deletedList;
	}
	
	/**
	 * remove listed items from list
	 * @param list the list contains things to be deleted
	 */
	public void removeItems(List list){
		// list must not be null. Removal matches by equals.
		synchronized (VipComicMyComicItemAdapter.class) {
			allItems.removeAll(list);
			visibleItems.removeAll(list);
		}
		notifyDataSetChanged();
	}
	
	/**
	 * 
	 * @return the number of selected items
	 */
	public int countSelected() {
		// Counts selected items among visible ones only, unlike deleteSelectedItems, which acts on
		// all items.
		int count = 0;
		synchronized (VipComicMyComicItemAdapter.class) {
			Iterator i = visibleItems.iterator();
			while(i.hasNext()){
				if(((ComicInfoWrapper) i.next()).selected){
					count++;
				}
			}
			return count;
		}
	}
	
	/**
	 * 
	 * @return the list contains selected items
	 * @see ComicInfoWrapper
	 */
	public List getSelectedItems(){
		// The list is new and built under the lock, but the wrappers in it are the adapter's own
		// objects.
		List selectedItems = new ArrayList();
		synchronized (VipComicMyComicItemAdapter.class) {
			Iterator i = visibleItems.iterator();
			while(i.hasNext()){
				ComicInfoWrapper wrapper = (ComicInfoWrapper) i.next();
				if(wrapper.selected){
					selectedItems.add(wrapper);
				}
			}
		}
		return selectedItems;
	}
	
	public View getView(int position, View view, ViewGroup parent) {
		VipComicMyComicItemAdapter$ViewHolder holder = null;
		View convertView = view;
		// A row is inflated and its views cached only when no recycled view is passed in. The
		// three clickable views share this adapter as their listener, and onClick tells them apart
		// by id.
		if(convertView == null){
			holder = new VipComicMyComicItemAdapter$ViewHolder();
			convertView = inflater.inflate(R.layout.vipcomic_mycomic_item, null);
			holder.checkBox = (ImageView)convertView.findViewById(R.id.vipcomic_mycomic_item_check);
			holder.checkBox.setOnClickListener(this);
			holder.coverImage = (ImageView)convertView.findViewById(R.id.vipcomic_mycomic_item_cover);
			holder.titleText = (TextView)convertView.findViewById(R.id.vipcomic_mycomic_item_title);
			holder.statusText = (TextView)convertView.findViewById(R.id.vipcomic_mycomic_item_update_progress);
			holder.sectionText = (TextView)convertView.findViewById(R.id.vipcomic_mycomic_item_latest_chapter);
			holder.progressBar = (VipComicIOSProgressBar)convertView.findViewById(R.id.vipcomic_mycomic_item_progress_bar);
			holder.progressBar.setOnClickListener(this);
			holder.speedText = (TextView)convertView.findViewById(R.id.vipcomic_mycomic_item_download_progress);
			holder.updateBadge = (ImageView)convertView.findViewById(R.id.vipcomic_mycomic_item_update_badge);
			holder.deleteText = (TextView)convertView.findViewById(R.id.vipcomic_mycomic_scroll_delete_label);
			holder.deleteText.setOnClickListener(this);
			holder.downloadedIcon = (ImageView)convertView.findViewById(R.id.vipcomic_mycomic_item_downloaded_flag);
			holder.typeLabel = (TextView)convertView.findViewById(R.id.vipcomic_mycomic_item_vip_label);
			// The title width leaves room for the three-character type label plus 115 dp. For
			// example, a 1080 px screen at density 2 with a 60 px label gives 1080 - 60 - 230 =
			// 790 px.
			int labelLength = (int) holder.typeLabel.getPaint().measureText("轻小说");
			DisplayMetrics metrics = context.getResources().getDisplayMetrics();
			int titleWidth = metrics.widthPixels - labelLength - (int)(115 * density);
			holder.titleText.setMaxWidth(titleWidth);
			convertView.setTag(holder);
			convertView.setTag(-3, (int)(72 * density));
		}
		holder = (VipComicMyComicItemAdapter$ViewHolder) convertView.getTag();
		// Positions are tagged again on every call because recycled rows move to new positions;
		// onClick reads these tags back.
		holder.checkBox.setTag(position);
		holder.deleteText.setTag(position);
		ComicInfoWrapper wrapper = (ComicInfoWrapper) getItem(position);
		bindView(convertView, wrapper);
		return convertView;
	}
	
	/**
	 * Fills a row from one wrapper; the view must carry the ViewHolder tag that getView sets. The
	 * progress bar is tagged with the wrapper itself so toggleDownload can reach it.
	 */
	public void bindView(View view, ComicInfoWrapper wrapper){
		VipComicMyComicItemAdapter$ViewHolder holder = (VipComicMyComicItemAdapter$ViewHolder) view.getTag();
		holder.progressBar.setTag(wrapper);
		URLDrawable drawable = null;
		try {
			// Requests the cover at 71x94 dp, for example 142x188 px at density 2. Any exception
			// leaves the cover empty.
			URLDrawable.URLDrawableOptions opts = URLDrawable.URLDrawableOptions.obtain();
			opts.mRequestWidth = (int) (71 * density);
			opts.mRequestHeight = (int) (94 * density);
			opts.mLoadingDrawable = placeholderDrawable;
			opts.mFailedDrawable = placeholderDrawable;
			drawable = URLDrawable.getDrawable(wrapper.getCoverUrl(), opts);
		} catch (Exception e) {
			e.printStackTrace();
			drawable = null;
		}
		if(drawable != null){
			// Only an untagged drawable gets tag 0, so an existing tag on the drawable is kept.
			if(drawable.getTag() == null){
				drawable.setTag(0);
			}
			drawable.setURLDrawableListener(drawableListener);
		}
		holder.coverImage.setImageDrawable(drawable);
		holder.titleText.setText(wrapper.comicName);
		// In the collection list the checkbox always shows the disabled image; the other lists
		// show the selected state.
		if(listType == 0){
			holder.checkBox.setImageResource(R.drawable.vipcomic_mycomic_checkbox_disabled);
		}else{
			holder.checkBox.setImageResource(
					wrapper.selected ? R.drawable.vipcomic_mycomic_checkbox_on : R.drawable.vipcomic_mycomic_checkbox_off);
		}
		holder.deleteText.setText("删除");
		int statusFormat;
		String unitName;
		// The type decides the status format, the unit word used in later strings, and the label.
		// The special check comes first, so a type that passes both checks gets the special label.
		if(ComicInfoWrapper.isSpecialComicType(wrapper.type)){
			statusFormat = R.string.vipcomic_mycomic_scroll_update_status_format_pic;
			unitName = "章";
			holder.typeLabel.setText("轻小说");
			holder.typeLabel.setTextColor(0xFF44C28D);
			holder.typeLabel.setBackgroundResource(R.drawable.vipcomic_mycomic_type_label_pic);
		}else if(ComicInfoWrapper.isValidComicType(wrapper.type)){
			statusFormat = R.string.vipcomic_mycomic_scroll_update_status_format_series;
			unitName = "集";
			holder.typeLabel.setText("动画");
			holder.typeLabel.setTextColor(0xFF8E97EF);
			holder.typeLabel.setBackgroundResource(R.drawable.vipcomic_mycomic_type_label_series);
		}else{
			statusFormat = R.string.vipcomic_mycomic_scroll_update_status_format_default;
			unitName = "话";
			holder.typeLabel.setText("漫画");
			holder.typeLabel.setTextColor(0xFFFB8F37);
			holder.typeLabel.setBackgroundResource(R.drawable.vipcomic_mycomic_type_label_default);
		}
		if(listType == 0 || listType == 2){
			ComicCollection entry;
			if(listType == 2){
				entry = wrapper.history;
			}else{
				entry = wrapper.collection;
			}
			// Status 4 shows only the type's status text and hides the chapter text, the badge and
			// the downloaded icon.
			if(entry.status == 4){
				holder.statusText.setText(context.getString(statusFormat));
				holder.sectionText.setText("");
				holder.updateBadge.setVisibility(View.GONE);
				holder.downloadedIcon.setVisibility(View.GONE);
			}else{
				//update status
				if(entry.iegComicStatus == 2){
					// This branch is for iegComicStatus 2. A non-empty updateSectionId fills the
					// finished format with the unit word, and an empty one falls back to fixed
					// text.
					if(!TextUtils.isEmpty(entry.updateSectionId)){
						holder.statusText.setText(
								context.getString(R.string.vipcomic_mycomic_scroll_update_status_format_all_finished,
										entry.updateSectionId, unitName));
					}else{
						holder.statusText.setText("已完结");
					}
				}else{
					if(!TextUtils.isEmpty(entry.updateSectionId)){
						holder.statusText.setText(
								context.getString(R.string.vipcomic_mycomic_scroll_update_status_format_update, 
										entry.updateSectionId, unitName));
					}else{
						holder.statusText.setText("");
					}
				}
				
				//chapter/set
				if(!TextUtils.isEmpty(entry.sectionName)){
					// For a valid comic type, picSeq is read as milliseconds and shown as a
					// duration; for example, 125000 gives " 02:05". Other types pass picSeq into
					// the format as a number. Zero or less shows only the section name.
					if(entry.picSeq > 0){
						if(ComicInfoWrapper.isValidComicType(wrapper.type)){
							holder.sectionText.setText(
									context.getString(R.string.vipcomic_mycomic_scroll_latest_chapter_format_section, entry.sectionName) 
									+ formatDuration(entry.picSeq));
						}else{
							holder.sectionText.setText(
									context.getString(R.string.vipcomic_mycomic_scroll_latest_chapter_format_pic, entry.sectionName, entry.picSeq));

						}
					}else{
						holder.sectionText.setText(
								context.getString(R.string.vipcomic_mycomic_scroll_latest_chapter_format_section, entry.sectionName));
					}
				}else{
					if(ComicInfoWrapper.isValidComicType(wrapper.type)){
						holder.sectionText.setText(R.string.vipcomic_mycomic_scroll_latest_chapter_format_series_default);
					}else{
						holder.sectionText.setText(R.string.vipcomic_mycomic_scroll_latest_chapter_format_default);
					}
				}
				
				// update badge
				holder.updateBadge.setVisibility(entry.updateTs > entry.maxTs ? View.VISIBLE : View.GONE);

				holder.downloadedIcon.setVisibility(View.VISIBLE);
			}
		}else if(listType == 1){
			VipComicStatus status = wrapper.downloadStatus.snapshot;
			long allBytes = wrapper.downloadStatus.totalSize;
			long downloadedBytes = status.downloadSize;
			// Progress is downloaded bytes times 100 over totalSize, in long arithmetic. For
			// example, 5 MB of 20 MB gives 25, and a totalSize of 0 leaves it at 0.
			int progress = 0;
			if(allBytes != 0){
				// make sure percent within [0,100] range
				progress = Math.max(0, Math.min(100, (int)( ( downloadedBytes * 100 ) / allBytes )));
			}
			int running = status.downloadingCount;
			int waiting = status.waitingCount;
			int paused = status.pausedCount;
			int finished = status.finishedCount;
			// Running or waiting counts win over paused ones. Only when there are none of either
			// does the row show as finished, with the bar hidden and the downloaded icon shown.
			if(waiting > 0 || running > 0){
				long totalSpeed = status.speed;
				holder.statusText.setText(R.string.vipcomic_mycomic_scroll_download_status_format_downloading);
				holder.sectionText.setText(context.getString(R.string.vipcomic_mycomic_scroll_download_progress_format,
						formatSize(downloadedBytes, 1), formatSize(allBytes, 1)));
				holder.speedText.setText(formatSpeed(totalSpeed));
				holder.progressBar.setRunningState(true);
				holder.progressBar.setProgress(progress);
				holder.progressBar.setVisibility(View.VISIBLE);
				holder.downloadedIcon.setVisibility(View.GONE);
			}else if(paused > 0){
				holder.statusText.setText(R.string.vipcomic_mycomic_scroll_download_status_format_paused);
				holder.sectionText.setText(context.getString(R.string.vipcomic_mycomic_scroll_download_progress_format,
						formatSize(downloadedBytes, 1), formatSize(allBytes, 1)));
				holder.speedText.setText("");
				holder.progressBar.setRunningState(false);
				holder.progressBar.setProgress(progress);
				holder.progressBar.setVisibility(View.VISIBLE);
				holder.downloadedIcon.setVisibility(View.GONE);
			}else{
				holder.statusText.setText(context.getString(R.string.vipcomic_mycomic_scroll_download_status_format_finished, finished, unitName));
				holder.sectionText.setText(context.getString(R.string.vipcomic_mycomic_scroll_download_status_format_single_progress, formatSize(downloadedBytes, 1)));
				holder.speedText.setText("");
				holder.progressBar.setRunningState(false);
				holder.progressBar.setProgress(progress);
				holder.progressBar.setVisibility(View.GONE);
				holder.downloadedIcon.setVisibility(View.VISIBLE);
			}
		}
		
		// A row's scroll is reset only when it is at 0 or left of it, so a row already at a
		// positive offset keeps that offset. Edit mode shifts the row 55 dp left, for example -165
		// px at density 3.
		int currentOffset = view.getScrollX();
		if(currentOffset <= 0){
			view.scrollTo(
					editMode ? (int)(-55 * density) : 0 , 0);
		}
	}
	
	/**
	 * Steps by 1024 but switches unit at 1000, so each shown number stays below 1000; for example,
	 * 1500 gives "1.5KB" and 1048576 gives "1.0MB". Negative sizes print "0B". precision sets the
	 * decimal places, and Locale.US makes the decimal point a dot.
	 */
	public static String formatSize(long size, int precision){
		String result;
		if(size < 0){
			result = "0B";
		}else if(size < 1000){
			result = size + "B";
		}else{
			float kb = (float) size * 1.0f / 1024;
			if(kb < 1000) {
				result = String.format(Locale.US, "%." + precision + "fKB", kb);
			}else{
				float mb = kb / 1024;
				if(mb < 1000){
					result = String.format(Locale.US, "%." + precision + "fMB", mb);
				}else{
					result = String.format(Locale.US, "%." + precision + "fGB", mb / 1024);
				}
			}
		}
		return result;
		
	}
	
	/**
	 * Wraps formatSize in a leading space and parentheses; for example, 1500 gives " (1.5KB/S)".
	 */
	private static String formatSpeed(long speed){
		return String.format(" (%s/S)", formatSize(speed, 1));
	}
	
	/**
	 * Drops leftover milliseconds and adds a leading space, and shows hours only when they are
	 * nonzero. For example, 3725000 gives " 01:02:05" and 65000 gives " 01:05".
	 */
	public static String formatDuration(int milliseconds){
		int totalSecond = milliseconds / 1000;
		int hour = totalSecond / 3600;
		int minute = (totalSecond % 3600) / 60;
		int second = (totalSecond % 3600) % 60;
		return hour > 0
				? String.format(Locale.US, " %02d:%02d:%02d", hour, minute, second)
						: String.format(Locale.US, " %02d:%02d", minute, second);
	}
	
	public void onClick(View v) {
		int id = v.getId();
		// Each case matches one of the views that getView registered with this listener.
		switch (id) {
		case R.id.vipcomic_mycomic_item_check:
			if(menuClickListener != null){
				Object tag = v.getTag();
				// The checkbox and the delete label carry their row position from getView; any
				// other tag is ignored.
				if(tag instanceof Integer){
					menuClickListener.onSelectClick((Integer)tag);
				}
			}
			break;
		case R.id.vipcomic_mycomic_item_progress_bar:
			logDebug("click on progress bar at " + System.currentTimeMillis());
			// If this check fails, a toast is shown and the click ends.
			if(!NetworkUtil.h(context)){
				VipComicPluginManager.getInstance().showToast("你已经进入了没有网络的异次元", 0);
				break;
			}
			VipComicIOSProgressBar progress = (VipComicIOSProgressBar) v;
			// toggleDownload runs directly if the bar is already running, if the NetworkUtil check
			// here returns false, or if mobileDownloadAllowed is set. Otherwise the bar is handed
			// to the confirm and cancel listeners built below.
			if(progress.isRunning() || !NetworkUtil.c(context) || mobileDownloadAllowed){
				toggleDownload(progress);
			}else{
				DialogUtil.a(context, 
						230, 
						"要使用流量下载吗？",
						"现在不在WiFi环境里喔，继续启动下载会消耗数据流量~", 
						"不要", 
						"要", 
						new ConfirmDownloadListener(this, progress), new CancelDownloadListener(this)).show();
			}
			break;
		case R.id.vipcomic_mycomic_scroll_delete_label:
			if(menuClickListener != null){
				Object tag = v.getTag();
				if(tag instanceof Integer){
					menuClickListener.onDeleteClick((Integer)tag);
				}
			}
			break;
		default:
			break;
		}
	}

	private void toggleDownload(VipComicIOSProgressBar progress) {
		Object tag = progress.getTag();
		// Works on the wrapper that bindView tagged on the bar. wrapper.downloading acts as a
		// lock: it is set after a pause or a start, and nothing in this adapter clears it, so
		// later clicks on the same wrapper return early. A null snapshot does nothing and leaves
		// the lock unset.
		if(tag instanceof ComicInfoWrapper){
			ComicInfoWrapper wrapper = (ComicInfoWrapper) tag;
			VipComicStatus status = wrapper.downloadStatus.snapshot;
			if(wrapper.downloading){
				logDebug("cancel click on progress bar at " + System.currentTimeMillis());
				return;
			}
			logDebug("do click on progress bar at " + System.currentTimeMillis());
			if(status != null){
				String downloadId = status.comicId;
				ArrayList l = new ArrayList();
				l.add(downloadId);
				String[] properties = null;
				// A running bar pauses every download under this comic id; otherwise a one-element
				// id list starts it. The two report calls differ only in passing 1 for pause and 2
				// for start.
				if(progress.isRunning()){
					VipComicDownloader.getInstance().pauseAll(downloadId);
					properties = new String[]{
							downloadId
					};
					VipUtils.a(null, "VIPCOMIC", 
							"0X800555A", 
							"0X800555A", 
							0, 
							1, 
							properties);
				}else{
					VipComicDownloader.getInstance().startDownload(l);
					properties = new String[]{
							downloadId
					};
					VipUtils.a(null, "VIPCOMIC", 
							"0X800555A", 
							"0X800555A", 
							0, 
							2, 
							properties);
				}
				wrapper.downloading = true;
				logDebug(downloadId + " operation locked at " + System.currentTimeMillis());
			}
		}
	}
	
	private List filterItems(List list, int filterMode){
		// Always returns a new list, empty for null input. REGULAR drops special and series items,
		// while SERIES and SPECIAL keep only their own type, and all three skip null entries.
		// FILTER_ALL or any other value copies the list as it is, nulls included.
		List filteredItems = new ArrayList();
		if(list != null){
			switch (filterMode) {
			case FILTER_REGULAR:
				Iterator i1 = list.iterator();
				while(i1.hasNext()){
					ComicInfoWrapper wrapper = (ComicInfoWrapper) i1.next();
					if(wrapper == null){
						continue;
					}
					if(wrapper.isSpecialType() || wrapper.isSeriesType()){
						continue;
					}
					filteredItems.add(wrapper);
				}
				break;
			case FILTER_SERIES:
				Iterator i2 = list.iterator();
				while(i2.hasNext()){
					ComicInfoWrapper wrapper = (ComicInfoWrapper) i2.next();
					if(wrapper == null){
						continue;
					}
					if(wrapper.isSeriesType()){
						filteredItems.add(wrapper);
					}
				}
				break;
	
			case FILTER_SPECIAL:
				Iterator i3 = list.iterator();
				while(i3.hasNext()){
					ComicInfoWrapper wrapper = (ComicInfoWrapper) i3.next();
					if(wrapper == null){
						continue;
					}
					if(wrapper.isSpecialType()){
						filteredItems.add(wrapper);
					}
				}
				break;
		
			default:
				filteredItems.addAll(list);
				break;
			}
		}
		
		return filteredItems;
	}
	
	public void setFilterMode(int filterMode){
		// Only a changed mode refilters. Passing allItems makes replaceItems rebuild visibleItems
		// without touching allItems, and in edit mode it keeps the selections of visible items.
		if(this.filterMode != filterMode){
			this.filterMode = filterMode;
			replaceItems(allItems);
		}
	}
	
	public int getFilterMode(){
		return filterMode;
	}
	
	public static void onProgressBarClick(VipComicMyComicItemAdapter myComicItemAdapter, VipComicIOSProgressBar progressBar){
		// Static entry point that reaches the private toggleDownload through an explicit adapter
		// argument.
		myComicItemAdapter.toggleDownload(progressBar);
	}
	
	public static boolean setMobileDownloadAllowed(VipComicMyComicItemAdapter adapter, boolean flag){
		// Returns the value just stored.
		adapter.mobileDownloadAllowed = flag;
		return adapter.mobileDownloadAllowed;
	}
	
	/**
	 * Set on each cover drawable in bindView. It is created with this adapter when the adapter is
	 * constructed, before the constructor body runs.
	 */
	private URLDrawable.URLDrawableListener drawableListener = new DrawableStateListener(this);
	
	private void logDebug(String msg){
		// Callers build the message even when logging is off; only the output is skipped.
		if(QLog.isColorLevel()){
			QLog.d(LOG_TAG, QLog.CLR, msg);
		}
	}
	
}
