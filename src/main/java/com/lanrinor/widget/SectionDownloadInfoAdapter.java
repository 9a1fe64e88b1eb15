/*
 * Backs an expandable list where each group is a Chapter and each child is one of its ComicSection
 * entries. Rows are recycled with holder objects stored as view tags: getChildView binds the
 * thumbnail, title and look-mode label, then hands the status display to bindDownloadState.
 * onClick reads the holder back from the clicked view's tag and sends pause, resume, retry and
 * delete through VipComicDownloader, network checks and confirmation dialogs. Edit mode, the
 * selection counters and deleteSelected all read or change the shared chapters list in place. The
 * context must be a VipComicMyDownloadBySectionActivity, because toasts, dialogs and the empty
 * state cast it to that type.
 */
package com.lanrinor.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanrinor.Manager.VipComicPluginManager;
import com.lanrinor.activity.VipComicMyDownloadBySectionActivity;
import com.lanrinor.app.VipComicPluginRuntime;
import com.lanrinor.app.VipComicURLUtil;
import com.lanrinor.downloader.VipComicDownloader;
import com.lanrinor.entity.Chapter;
import com.lanrinor.entity.ComicSection;
import com.tencent.image.URLDrawable;
import com.tencent.mobileqq.utils.DialogUtil;
import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.mobileqq.utils.QQCustomDialog;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.SimpleTextView;

import cooperation.comic.VipComicReportUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import unnamed.ThumbnailDrawableListener;
import unnamed.RetryDownloadConfirmListener;
import unnamed.RetryDownloadCancelListener;
import unnamed.ResumeDownloadConfirmListener;
import unnamed.ResumeDownloadCancelListener;
import unnamed.DeleteSectionConfirmListener;
import unnamed.DeleteSectionCancelListener;
import com.lanrinor.R;

public class SectionDownloadInfoAdapter extends BaseExpandableListAdapter implements View.OnClickListener
{
  /**
   * The list handed to the constructor or to setChapters is stored as is, so removals made here
   * also change the caller's list; a null list makes every count and iteration throw.
   */
  List<Chapter> chapters = null;
  VipComicPluginRuntime pluginRuntime = null;
  Context context = null;
  LayoutInflater inflater = null;
  /**
   * When true, rows show selection icons instead of their action area, and onClick ignores every
   * tap.
   */
  private boolean editMode;
  /**
   * A single drawable serves every thumbnail as both the loading image and the failure image.
   */
  private ColorDrawable placeholderDrawable = new ColorDrawable(-1513240);

  /**
   * Overwritten by each dialog onClick creates, so it only ever refers to the most recent dialog.
   */
  public QQCustomDialog currentDialog = null;
  /**
   * Read on every child bind; when false, thumbnails get their drawable but no download is
   * started. Being volatile, it can be switched from another thread.
   */
  public volatile boolean autoDownload = true;
  /**
   * Appended after the section index in each child title; the constructor always replaces this
   * default.
   */
  String unitSuffix = "话";
  private URLDrawable.URLDrawableListener drawableListener = new ThumbnailDrawableListener(this);

  /**
   * Static accessor that lets code outside this class run the private releaseSection for a given
   * adapter.
   */
  public static void callReleaseSection(SectionDownloadInfoAdapter paramAdapter, ComicSection paramComicSection)
  {
    paramAdapter.releaseSection(paramComicSection);
  }

  public static void callLogMessage(SectionDownloadInfoAdapter paramAdapter, String paramString)
  {
    paramAdapter.logMessage(paramString);
  }

  /**
   * Removes one section from the list and from storage, then tells the user how much space was
   * freed; it relies on the section's downloadHistory being non-null.
   */
  private void releaseSection(ComicSection paramComicSection)
  {
    Iterator localIterator = this.chapters.iterator();
    while (localIterator.hasNext())
    {
      Chapter localChapter = (Chapter)localIterator.next();
      // A section belongs to at most one chapter here: the loop stops after the first chapter that
      // held it, and chapters that do not hold it are skipped.
      if (!localChapter.sectionList.remove(paramComicSection))
        continue;
      // A chapter left with no sections is dropped so that no empty group header stays on screen.
      if (localChapter.sectionList.size() == 0)
        localIterator.remove();
      break;
    }
    // The freed size is taken from the bytes actually downloaded, not from the section's full
    // size.
    long l = paramComicSection.downloadHistory.downloadSize;
    String str;
    // The boundary is inclusive: 524288000 bytes shows as "500.0M", exactly 1073741824 bytes shows
    // as "1024.0M", and 2147483648 bytes shows as "2.0G".
    if (l <= 1073741824L)
      str = String.format("%1$.1fM", new Object[] { Float.valueOf(l / 1048576.0F) });
    else
      str = String.format("%1$.1fG", new Object[] { Float.valueOf(l / 1073741824.0F) });
    ArrayList localArrayList = new ArrayList();
    localArrayList.add(paramComicSection);
    VipComicDownloader.getInstance().deleteSections(localArrayList);
    notifyDataSetChanged();
    // The activity switches to its empty state once the last section of every chapter is gone.
    if (!hasAnySection())
      ((VipComicMyDownloadBySectionActivity)this.context).showEmpty();
    VipComicPluginManager.getInstance().showQQToast("释放了" + str + "的空间~", 2, ((VipComicMyDownloadBySectionActivity)this.context).getTitleBarHeight());
  }

  /**
   * Writes only when QLog colour-level logging is on, so it can be called freely on hot paths.
   */
  private void logMessage(String paramString)
  {
    if (QLog.isColorLevel())
      QLog.i("SectionDownloadInfoAdapter", QLog.CLR, paramString);
  }

  /**
   * The inflater is built from the given context, so the context must outlive this adapter.
   */
  public SectionDownloadInfoAdapter(VipComicPluginRuntime paramVipComicPluginRuntime, Context paramContext, List<Chapter> paramList, String paramString)
  {
    this.pluginRuntime = paramVipComicPluginRuntime;
    this.context = paramContext;
    this.chapters = paramList;
    this.unitSuffix = paramString;
    this.inflater = LayoutInflater.from(this.context);
  }

  /**
   * Swaps the backing list by reference and refreshes the list view straight away.
   */
  public void setChapters(List<Chapter> paramList)
  {
    this.chapters = paramList;
    notifyDataSetChanged();
  }

  public List<Chapter> getChapters()
  {
    return this.chapters;
  }

  public int getGroupCount()
  {
    return this.chapters.size();
  }

  /**
   * Throws if groupPosition is outside the chapters list.
   */
  public int getChildrenCount(int groupPosition)
  {
    return this.chapters.get(groupPosition).sectionList.size();
  }

  public Object getGroup(int groupPosition)
  {
    return this.chapters.get(groupPosition);
  }

  public Object getChild(int groupPosition, int childPosition)
  {
    return this.chapters.get(groupPosition).sectionList.get(childPosition);
  }

  /**
   * Ids are the raw positions, so they follow each item's place in the list rather than the item
   * itself.
   */
  public long getGroupId(int groupPosition)
  {
    return groupPosition;
  }

  public long getChildId(int groupPosition, int childPosition)
  {
    return childPosition;
  }

  public boolean hasStableIds()
  {
    return true;
  }

  /**
   * Binds a chapter header: on first use it inflates and styles the row once, and on later calls
   * it reuses the holder stored in the tag.
   */
  public View getGroupView(int groupPosition, boolean isExpanded, View paramView, ViewGroup paramViewGroup)
  {
    SectionDownloadInfoAdapter$GroupViewHolder localGroupViewHolder;
    if (paramView == null)
    {
      paramView = this.inflater.inflate(R.layout.vip_my_download_bysection_group_item, paramViewGroup, false);
      localGroupViewHolder = new SectionDownloadInfoAdapter$GroupViewHolder();
      localGroupViewHolder.rowLayout = ((RelativeLayout)paramView.findViewById(R.id.chapter_info_layout));
      localGroupViewHolder.selectIcon = ((ImageView)paramView.findViewById(R.id.chapter_header_select));
      localGroupViewHolder.titleText = ((SimpleTextView)paramView.findViewById(R.id.chapter_name));
      // Text size and colour are set only when the row is created; a recycled row keeps them.
      localGroupViewHolder.titleText.setTextSize(17.0F);
      localGroupViewHolder.titleText.setTextColor(-16777216);
      localGroupViewHolder.sizeText = ((SimpleTextView)paramView.findViewById(R.id.chapter_size));
      localGroupViewHolder.sizeText.setTextSize(14.0F);
      localGroupViewHolder.sizeText.setTextColor(-8947849);
      paramView.setTag(localGroupViewHolder);
    }
    else
    {
      localGroupViewHolder = (SectionDownloadInfoAdapter$GroupViewHolder)paramView.getTag();
    }
    Chapter localChapter = (Chapter)getGroup(groupPosition);
    // Remembering the chapter in the holder lets code that only has the row view find its data.
    localGroupViewHolder.chapter = localChapter;
    // The selection icon is shown only in edit mode, but its image is updated either way so it is
    // already correct when edit mode turns on.
    if (this.editMode)
      localGroupViewHolder.selectIcon.setVisibility(View.VISIBLE);
    else
      localGroupViewHolder.selectIcon.setVisibility(View.GONE);
    localGroupViewHolder.selectIcon.setImageResource(localChapter.getIsSelected() ? R.drawable.vip_comic_item_selected : R.drawable.vip_comic_item_normal);
    localGroupViewHolder.titleText.setText(localChapter.chapterName);
    // Converts the chapter total from bytes to megabytes for the chapter_size format; for example,
    // 3145728 bytes becomes 3.0.
    localGroupViewHolder.sizeText.setText(String.format(this.context.getResources().getString(R.string.chapter_size), new Object[] { Float.valueOf(localChapter.getSizeFromDownloadHistory() / 1048576.0F) }));
    return paramView;
  }

  /**
   * Binds one section row, creating the holder and the fixed styling only for a new view; the
   * look-mode label and the speed text are added lazily later, on whichever recycled row first
   * needs them.
   */
  public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View paramView, ViewGroup paramViewGroup)
  {
    ComicSection localComicSection;
    SectionDownloadInfoAdapter$ChildViewHolder localChildViewHolder;
    if (paramView == null)
    {
      paramView = this.inflater.inflate(R.layout.vip_my_download_bysection_child_item, paramViewGroup, false);
      localChildViewHolder = new SectionDownloadInfoAdapter$ChildViewHolder();
      localChildViewHolder.itemLayout = ((VipRelativeLayout)paramView.findViewById(R.id.my_comic_info_layout));
      localChildViewHolder.itemLayout.setDownloadManagerMode();
      localChildViewHolder.normalLayout = ((RelativeLayout)paramView.findViewById(R.id.section_handle_layout));
      localChildViewHolder.selectIcon = ((ImageView)paramView.findViewById(R.id.section_info_seclect));
      localChildViewHolder.thumbnail = ((ImageView)paramView.findViewById(R.id.section_cover_image));
      localChildViewHolder.titleText = ((SimpleTextView)paramView.findViewById(R.id.section_name));
      localChildViewHolder.titleText.setTextSize(16.0F);
      localChildViewHolder.titleText.setTextColor(-16777216);
      localChildViewHolder.statusText = ((SimpleTextView)paramView.findViewById(R.id.section_download_progress));
      localChildViewHolder.statusText.setTextSize(14.0F);
      localChildViewHolder.statusText.setTextColor(-8947849);
      localChildViewHolder.statusIcon = ((ImageView)paramView.findViewById(R.id.section_right_arrow));
      localChildViewHolder.progressBar = ((VipComicIOSProgressBar)paramView.findViewById(R.id.section_download_progress_bar));
      localChildViewHolder.actionButton = ((Button)paramView.findViewById(R.id.again_begin));
      localChildViewHolder.actionText = ((SimpleTextView)paramView.findViewById(R.id.delete_section));
      localChildViewHolder.actionText.setTextSize(16.0F);
      localChildViewHolder.actionText.setTextColor(-1);
      localChildViewHolder.actionText.setText(this.context.getString(R.string.delete));
      // Each new row gets its own selector instance; Drawable objects keep state, so one instance
      // should not back several views.
      localChildViewHolder.actionText.setBackgroundDrawable(createSelectorBackground());
      paramView.setTag(localChildViewHolder);
    }
    else
    {
      localChildViewHolder = (SectionDownloadInfoAdapter$ChildViewHolder)paramView.getTag();
    }
    localComicSection = (ComicSection)getChild(groupPosition, childPosition);
    localChildViewHolder.section = localComicSection;
    // Resets the repeat-tap guards, because a recycled row may carry false values from the section
    // it showed before.
    localChildViewHolder.canResume = true;
    localChildViewHolder.canPause = true;
    // All three clickable views carry the holder as their tag; onClick depends on this and casts
    // the tag back without checking it.
    localChildViewHolder.actionButton.setTag(localChildViewHolder);
    localChildViewHolder.actionButton.setOnClickListener(this);
    localChildViewHolder.progressBar.setTag(localChildViewHolder);
    localChildViewHolder.progressBar.setOnClickListener(this);
    localChildViewHolder.actionText.setTag(localChildViewHolder);
    localChildViewHolder.actionText.setOnClickListener(this);
    // The downloader decides per comic whether to use the section's own image URL or a URL built
    // from the comic and section ids.
    String imageUrl = VipComicDownloader.useSectionImgUrl(localComicSection.comicId) ? localComicSection.sectionImgUrl : VipComicURLUtil.getSectionUrl(localComicSection.comicId, localComicSection.sectionId);
    try
    {
      // Automatic loading is switched off so that the autoDownload field alone decides when the
      // fetch begins.
      URLDrawable localURLDrawable = URLDrawable.getDrawable(imageUrl, this.placeholderDrawable, this.placeholderDrawable);
      localURLDrawable.setAutoDownload(false);
      if (localURLDrawable != null)
      {
        // Every drawable that reaches the listener carries an Integer tag, which starts at 0 when
        // none was set before.
        if (localURLDrawable.getTag() == null)
          localURLDrawable.setTag(Integer.valueOf(0));
        localURLDrawable.setURLDrawableListener(this.drawableListener);
      }
      localChildViewHolder.thumbnail.setImageDrawable(localURLDrawable);
      if (this.autoDownload)
        localURLDrawable.startDownload();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    localChildViewHolder.selectIcon.setImageResource(localComicSection.isSelected ? R.drawable.vip_comic_item_selected : R.drawable.vip_comic_item_normal);
    // The title is built from the stored section index followed by the unit suffix from the
    // constructor.
    localChildViewHolder.titleText.setText("第" + localComicSection.downloadHistory.sectionIndex + this.unitSuffix);
    bindDownloadState(localChildViewHolder);
    if (localComicSection.lookMode == 1)
    {
      // The label is created and added to this row's layout once; after that it is only shown or
      // hidden, so a recycled row never gets a second label.
      if (localChildViewHolder.watchingLabel == null)
      {
        localChildViewHolder.watchingLabel = new SimpleTextView(this.context);
        localChildViewHolder.watchingLabel.setTextColor(-8947849);
        localChildViewHolder.watchingLabel.setTextSize(2, 14.0F);
        localChildViewHolder.watchingLabel.setText("正在看");
        RelativeLayout.LayoutParams localLayoutParams2 = new RelativeLayout.LayoutParams(-2, -2);
        // Converts dp to pixels with rounding; at density 3.0 the left margin is (int)(0.5 + 21.0)
        // = 21 px.
        float f2 = this.context.getResources().getDisplayMetrics().density;
        localLayoutParams2.leftMargin = ((int)(0.5F + 7.0F * f2));
        localLayoutParams2.topMargin = ((int)(0.5F + 1.0F * f2));
        // RelativeLayout rule 6 aligns the label's top with section_name, and rule 1 places the
        // label to its right.
        localLayoutParams2.addRule(6, R.id.section_name);
        localLayoutParams2.addRule(1, R.id.section_name);
        localChildViewHolder.itemLayout.addView(localChildViewHolder.watchingLabel, localLayoutParams2);
      }
      localChildViewHolder.watchingLabel.setVisibility(View.VISIBLE);
    }
    else if (localChildViewHolder.watchingLabel != null)
    {
      localChildViewHolder.watchingLabel.setVisibility(View.GONE);
    }
    // Look mode values other than 1 hide the label (when one exists) but are still passed on to
    // the layout.
    localChildViewHolder.itemLayout.setLookMode(localComicSection.lookMode);
    // A recycled row that was left scrolled sideways is snapped back so it shows from its left
    // edge.
    if (paramView.getScrollX() != 0)
      paramView.scrollTo(0, 0);
    // Stores the item height dimension in pixels, less one, under the int key -3 for code that
    // reads the view's keyed tags.
    paramView.setTag(-3, Integer.valueOf(this.context.getResources().getDimensionPixelOffset(R.dimen.section_download_item_height) - 1));
    return paramView;
  }

  /**
   * Sets the status area from downloadHistory.status and then applies edit mode; it can be called
   * again on a bound holder to refresh a single row.
   */
  public void bindDownloadState(SectionDownloadInfoAdapter$ChildViewHolder paramChildViewHolder)
  {
    ComicSection localComicSection = paramChildViewHolder.section;
    // A status outside 100 to 104 falls through every case, leaving the icon, bar, button and
    // texts as the recycled row had them.
    switch (localComicSection.downloadHistory.status)
    {
    // Status 103 is the only state that shows actionButton, which is the retry control onClick
    // handles.
    case 103:
      paramChildViewHolder.statusIcon.setVisibility(View.GONE);
      paramChildViewHolder.progressBar.setVisibility(View.GONE);
      paramChildViewHolder.actionButton.setVisibility(View.VISIBLE);
      paramChildViewHolder.statusText.setText(this.context.getString(R.string.download_failure));
      if (paramChildViewHolder.speedText != null)
        paramChildViewHolder.speedText.setVisibility(View.GONE);
      break;
    // Status 104 shows the arrow icon and the section's total size in megabytes; the bar and the
    // button are hidden.
    case 104:
      paramChildViewHolder.statusIcon.setVisibility(View.VISIBLE);
      paramChildViewHolder.progressBar.setVisibility(View.GONE);
      paramChildViewHolder.actionButton.setVisibility(View.GONE);
      paramChildViewHolder.statusText.setText(String.format(this.context.getResources().getString(R.string.section_size), new Object[] { Float.valueOf(localComicSection.downloadHistory.size / 1048576.0F) }));
      if (paramChildViewHolder.speedText != null)
        paramChildViewHolder.speedText.setVisibility(View.GONE);
      break;
    // Statuses 100, 101 and 102 share the progress bar and a "downloaded of total" text, both in
    // megabytes; for example, 1048576 of 5242880 bytes gives 1.0 and 5.0.
    case 100:
      paramChildViewHolder.progressBar.setRunningState(true);
      paramChildViewHolder.progressBar.setProgress(localComicSection.downloadHistory.percentage);
      paramChildViewHolder.progressBar.setVisibility(View.VISIBLE);
      paramChildViewHolder.statusIcon.setVisibility(View.GONE);
      paramChildViewHolder.actionButton.setVisibility(View.GONE);
      paramChildViewHolder.statusText.setText(String.format(this.context.getResources().getString(R.string.download_progress_info), new Object[] { Float.valueOf(localComicSection.downloadHistory.downloadSize / 1048576.0F), Float.valueOf(localComicSection.downloadHistory.size / 1048576.0F) }));
      if (paramChildViewHolder.speedText != null)
        paramChildViewHolder.speedText.setVisibility(View.GONE);
      break;
    // Status 101 is the only state that also shows a transfer speed.
    case 101:
      paramChildViewHolder.progressBar.setRunningState(true);
      paramChildViewHolder.progressBar.setProgress(localComicSection.downloadHistory.percentage);
      paramChildViewHolder.progressBar.setVisibility(View.VISIBLE);
      paramChildViewHolder.statusIcon.setVisibility(View.GONE);
      paramChildViewHolder.actionButton.setVisibility(View.GONE);
      paramChildViewHolder.statusText.setText(String.format(this.context.getResources().getString(R.string.download_progress_info), new Object[] { Float.valueOf(localComicSection.downloadHistory.downloadSize / 1048576.0F), Float.valueOf(localComicSection.downloadHistory.size / 1048576.0F) }));
      // The speed view is created on the first row that reaches status 101 and is then kept; every
      // other state only hides it.
      if (paramChildViewHolder.speedText == null)
      {
        paramChildViewHolder.speedText = new SimpleTextView(this.context);
        paramChildViewHolder.speedText.setTextColor(-4473925);
        paramChildViewHolder.speedText.setTextSize(2, 12.0F);
        RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
        float f1 = this.context.getResources().getDisplayMetrics().density;
        localLayoutParams.leftMargin = ((int)(0.5F + 1.0F * f1));
        localLayoutParams.topMargin = ((int)(0.5F + 1.0F * f1));
        // Placed to the right of the progress text and aligned with its top, by the same
        // RelativeLayout rules as the look-mode label.
        localLayoutParams.addRule(6, R.id.section_download_progress);
        localLayoutParams.addRule(1, R.id.section_download_progress);
        paramChildViewHolder.itemLayout.addView(paramChildViewHolder.speedText, localLayoutParams);
      }
      // The raw speed is divided by 1024 before formatting, so 204800 is shown as 200.0.
      paramChildViewHolder.speedText.setText(String.format(this.context.getResources().getString(R.string.download_speed_info), new Object[] { Float.valueOf(localComicSection.downloadHistory.speed / 1024.0F) }));
      paramChildViewHolder.speedText.setVisibility(View.VISIBLE);
      break;
    // Status 102 draws the bar with its running state set to false but keeps the progress value,
    // so the row still shows how far the download got.
    case 102:
      paramChildViewHolder.progressBar.setRunningState(false);
      paramChildViewHolder.progressBar.setProgress(localComicSection.downloadHistory.percentage);
      paramChildViewHolder.progressBar.setVisibility(View.VISIBLE);
      paramChildViewHolder.statusIcon.setVisibility(View.GONE);
      paramChildViewHolder.actionButton.setVisibility(View.GONE);
      paramChildViewHolder.statusText.setText(String.format(this.context.getResources().getString(R.string.download_progress_info), new Object[] { Float.valueOf(localComicSection.downloadHistory.downloadSize / 1048576.0F), Float.valueOf(localComicSection.downloadHistory.size / 1048576.0F) }));
      if (paramChildViewHolder.speedText != null)
        paramChildViewHolder.speedText.setVisibility(View.GONE);
      break;
    }
    // In edit mode the selection icon takes the place of the whole action layout.
    if (this.editMode)
    {
      paramChildViewHolder.selectIcon.setVisibility(View.VISIBLE);
      paramChildViewHolder.normalLayout.setVisibility(View.GONE);
    }
    else
    {
      paramChildViewHolder.selectIcon.setVisibility(View.GONE);
      paramChildViewHolder.normalLayout.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Builds the delete button background: one colour for the three listed states and another as the
   * fallback.
   */
  private StateListDrawable createSelectorBackground()
  {
    StateListDrawable localStateListDrawable = new StateListDrawable();
    localStateListDrawable.addState(new int[] { 16842908 }, new ColorDrawable(-39331));
    localStateListDrawable.addState(new int[] { 16842919 }, new ColorDrawable(-39331));
    localStateListDrawable.addState(new int[] { 16842913 }, new ColorDrawable(-39331));
    // A StateListDrawable uses the first entry that matches, and an empty state set matches
    // everything, so this fallback must stay last.
    localStateListDrawable.addState(new int[0], new ColorDrawable(-50384));
    return localStateListDrawable;
  }

  public boolean isChildSelectable(int groupPosition, int childPosition)
  {
    return true;
  }

  /**
   * Only stores the flag; the caller has to refresh the list for rows to change.
   */
  public void setEditMode(boolean editMode)
  {
    this.editMode = editMode;
  }

  public boolean isEditMode()
  {
    return this.editMode;
  }

  /**
   * Sets the flag on every chapter and every section, refreshes the list, and returns the total
   * number of sections whether they were selected or cleared; for example, chapters holding 3 and
   * 2 sections return 5.
   */
  public int selectAll(boolean selected)
  {
    int i = 0;
    Iterator localIterator1 = this.chapters.iterator();
    while (localIterator1.hasNext())
    {
      Chapter localChapter = (Chapter)localIterator1.next();
      localChapter.isSelected = selected;
      Iterator localIterator2 = localChapter.sectionList.iterator();
      while (localIterator2.hasNext())
      {
        ComicSection localComicSection = (ComicSection)localIterator2.next();
        localComicSection.isSelected = selected;
        i++;
      }
    }
    notifyDataSetChanged();
    return i;
  }

  /**
   * Stops at the first chapter that has sections; an empty chapters list gives false.
   */
  public boolean hasAnySection()
  {
    Iterator localIterator = this.chapters.iterator();
    while (localIterator.hasNext())
    {
      Chapter localChapter = (Chapter)localIterator.next();
      if (localChapter.sectionList.size() != 0)
        return true;
    }
    return false;
  }

  /**
   * Counts only the section flags; a chapter's own isSelected flag is not consulted.
   */
  public int countSelected()
  {
    int i = 0;
    Iterator localIterator1 = this.chapters.iterator();
    while (localIterator1.hasNext())
    {
      Iterator localIterator2 = ((Chapter)localIterator1.next()).sectionList.iterator();
      while (localIterator2.hasNext())
      {
        ComicSection localComicSection = (ComicSection)localIterator2.next();
        if (localComicSection.isSelected)
          i++;
      }
    }
    return i;
  }

  /**
   * Sums the section counts of all chapters, so it matches the number selectAll returns.
   */
  public int countAllSections()
  {
    int i = 0;
    Iterator localIterator = this.chapters.iterator();
    while (localIterator.hasNext())
      i += ((Chapter)localIterator.next()).sectionList.size();
    return i;
  }

  /**
   * Removes every selected section from the list, drops any chapter left empty, deletes the
   * collected sections through the downloader in one call, and returns the total bytes they had
   * downloaded.
   */
  public long deleteSelected()
  {
    ArrayList localArrayList = new ArrayList();
    Iterator localIterator1 = this.chapters.iterator();
    long l1 = 0L;
    Iterator localIterator2;
    while (localIterator1.hasNext())
    {
      Chapter localChapter = (Chapter)localIterator1.next();
      localIterator2 = localChapter.sectionList.iterator();
      while (localIterator2.hasNext())
      {
        ComicSection localComicSection = (ComicSection)localIterator2.next();
        if (localComicSection.isSelected)
        {
          l1 += localComicSection.downloadHistory.downloadSize;
          localArrayList.add(localComicSection);
          // Removing through the iterators avoids a ConcurrentModificationException while the
          // nested loops are still running.
          localIterator2.remove();
        }
      }
      // This also drops a chapter that was already empty before the call.
      if (localChapter.sectionList.size() == 0)
        localIterator1.remove();
    }
    // When nothing is selected, an empty list is still passed and the list is still refreshed.
    VipComicDownloader.getInstance().deleteSections(localArrayList);
    notifyDataSetChanged();
    // Returns downloaded bytes, not full sizes; for example, selected sections with 1048576 and
    // 2097152 bytes downloaded return 3145728.
    return l1;
  }

  /**
   * Separate timestamps keep the progress bar and the retry button from debouncing each other.
   */
  private long lastTapTimeFirst = 0L;
  private long lastTapTimeSecond = 0L;

  // Returns true for a tap that follows the previous one on the same control within 100 ms.
  public boolean isRapidClick(boolean first)
  {
    boolean bool = true;
    long l1 = System.currentTimeMillis();
    long l2;
    if (first)
      l2 = l1 - this.lastTapTimeFirst;
    else
      l2 = l1 - this.lastTapTimeSecond;
    // Starting from 0, the first tap is never rapid. For taps at 1000 and 1050 ms the gap is 50,
    // so the second tap is rapid; a third tap at 1120 is measured from 1000 (gap 120) and is not
    // rapid. A gap of 0 also counts as not rapid.
    if ((l2 > 0L) && (l2 < 100L))
      return bool;
    // The timestamp moves only for accepted taps, so a burst of taps is measured from its first
    // accepted tap.
    if (first)
      this.lastTapTimeFirst = l1;
    else
      this.lastTapTimeSecond = l1;
    bool = false;
    return bool;
  }

  /**
   * Handles the three views of a section row that getChildView wires to this adapter; other views
   * must not be given this listener, because the tag is cast to a child holder.
   */
  public void onClick(View paramView)
  {
    // In edit mode, taps on these row views do nothing at all.
    if (!this.editMode)
    {
      SectionDownloadInfoAdapter$ChildViewHolder localChildViewHolder = (SectionDownloadInfoAdapter$ChildViewHolder)paramView.getTag();
      ComicSection localComicSection = localChildViewHolder.section;
      // The one-item list is the form startDownload and the confirm listeners expect.
      LinkedList localLinkedList = new LinkedList();
      localLinkedList.add(localComicSection);
      switch (paramView.getId())
      {
      // A tap on the progress bar either pauses or resumes, depending on the current status.
      case R.id.section_download_progress_bar:
        if (!isRapidClick(false))
          switch (localComicSection.downloadHistory.status)
          {
          // Statuses 100 and 101 pause the download; the report's final value "1" marks a pause.
          case 101:
          case 100:
            if (localChildViewHolder.canPause)
            {
              VipComicDownloader.getInstance().pauseDownload(localComicSection);
              // Blocks further pause or resume taps on this row until getChildView binds it again
              // and resets the flag.
              localChildViewHolder.canPause = false;
              VipComicReportUtils.report(this.pluginRuntime, "3005", "2", "40021", localComicSection.comicId, new String[] { localComicSection.sectionId, "1" });
            }
            break;
          // Status 102 resumes the download, and only when canPause still allows it.
          case 102:
            if (localChildViewHolder.canPause)
            {
              // With no network, a toast is shown and the method returns before the report,
              // leaving the flag true so the user can try again.
              if (!NetworkUtil.isNetworkAvailable(this.pluginRuntime.getApplication()))
              {
                VipComicPluginManager.getInstance().showQQToast(this.context.getResources().getString(R.string.no_network_msg), -1, ((VipComicMyDownloadBySectionActivity)this.context).getTitleBarHeight());
                localChildViewHolder.canPause = true;
                break;
              }
              // On a network that is not Wi-Fi, the user is asked first and the listeners receive
              // the list and the holder; the flag stays true here, since the download has not
              // started yet.
              if (!NetworkUtil.isWifiNetwork(this.pluginRuntime.getApplication()))
              {
                this.currentDialog = DialogUtil.createCustomDialog(((VipComicMyDownloadBySectionActivity)this.context).getOutActivity(), 230, this.context.getResources().getString(R.string.not_wifi_title), this.context.getResources().getString(R.string.not_wifi_content), "不要", "要", new ResumeDownloadConfirmListener(this, localLinkedList, localChildViewHolder), new ResumeDownloadCancelListener(this, localChildViewHolder));
                if (!this.currentDialog.isShowing())
                  this.currentDialog.show();
              }
              else
              {
                VipComicDownloader.getInstance().startDownload(localLinkedList, true);
                localChildViewHolder.canPause = false;
              }
              // This resume report, marked "2", is sent whether the download started directly or
              // the dialog was shown.
              VipComicReportUtils.report(this.pluginRuntime, "3005", "2", "40021", localComicSection.comicId, new String[] { localComicSection.sectionId, "2" });
            }
            break;
          }
        break;
      // The retry button is visible only for status 103; it passes its own debounce and the
      // canResume guard, then follows the same network checks as resuming.
      case R.id.again_begin:
        if ((!isRapidClick(true)) && (localChildViewHolder.canResume))
        {
          if (!NetworkUtil.isNetworkAvailable(this.pluginRuntime.getApplication()))
          {
            VipComicPluginManager.getInstance().showQQToast(this.context.getResources().getString(R.string.no_network_msg), -1, ((VipComicMyDownloadBySectionActivity)this.context).getTitleBarHeight());
            localChildViewHolder.canResume = true;
            break;
          }
          if (!NetworkUtil.isWifiNetwork(this.pluginRuntime.getApplication()))
          {
            this.currentDialog = DialogUtil.createCustomDialog(((VipComicMyDownloadBySectionActivity)this.context).getOutActivity(), 230, this.context.getResources().getString(R.string.not_wifi_title), this.context.getResources().getString(R.string.not_wifi_content), "不要", "要", new RetryDownloadConfirmListener(this, localLinkedList, localChildViewHolder), new RetryDownloadCancelListener(this, localChildViewHolder));
            if (!this.currentDialog.isShowing())
              this.currentDialog.show();
          }
          else
          {
            VipComicDownloader.getInstance().startDownload(localLinkedList, true);
            localChildViewHolder.canResume = false;
          }
          // This report, marked "3", is sent after either the dialog or the direct start, but not
          // when there is no network.
          VipComicReportUtils.report(this.pluginRuntime, "3005", "2", "40021", localComicSection.comicId, new String[] { localComicSection.sectionId, "3" });
        }
        break;
      // Deletion is always confirmed first; the confirm listener receives the section, and the
      // report marked "4" is sent as soon as the dialog opens.
      case R.id.delete_section:
        this.currentDialog = DialogUtil.createCustomDialog(this.context, 230, this.context.getString(R.string.delete_tips_title), this.context.getString(R.string.delete_tips_content), this.context.getString(R.string.real_false), this.context.getString(R.string.real_true), new DeleteSectionConfirmListener(this, localComicSection), new DeleteSectionCancelListener(this));
        if (!this.currentDialog.isShowing())
          this.currentDialog.show();
        VipComicReportUtils.report(this.pluginRuntime, "3005", "2", "40021", localComicSection.comicId, new String[] { localComicSection.sectionId, "4" });
      }
    }
  }
}
