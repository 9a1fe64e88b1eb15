/*
 * Keeps the section-by-section download screen in step with the downloader. Section callbacks are
 * dropped unless the activity has an adapter and the section belongs to the shown comic.
 * refreshSectionState then copies the new download history into the visible row, or into the
 * adapter's chapter data when the row is off screen. Status callbacks refresh the status bar or
 * have the downloader reload the comic. A loaded section map replaces the activity's sectionMap
 * before the handler is told to redraw, and the actionEnabled flag this sets gates status-bar
 * updates.
 */
package unnamed;

import android.text.TextUtils;

import com.lanrinor.activity.VipComicMyDownloadBySectionActivity;
import com.lanrinor.downloader.VipComicDownloader;
import com.lanrinor.downloader.VipComicDownloaderObserver;
import com.lanrinor.downloader.VipComicStatus;
import com.lanrinor.entity.Chapter;
import com.lanrinor.entity.ComicSection;
import com.lanrinor.widget.SectionDownloadInfoAdapter$ChildViewHolder;
import com.lanrinor.widget.SectionDownloadInfoAdapter$GroupViewHolder;
import com.tencent.mobileqq.utils.VipUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import com.lanrinor.R;

public class SectionDownloadObserver
  extends VipComicDownloaderObserver
{
  final VipComicMyDownloadBySectionActivity activity;
  
  public SectionDownloadObserver(VipComicMyDownloadBySectionActivity activity)
  {
    this.activity = activity;
  }
  
  // Updates the visible row of the section, or the cached section when the row is not on screen
  private void refreshSectionState(ComicSection section, boolean markResume, boolean markPause)
  {
    // Visible children are scanned top down; groupHolder holds the nearest chapter header seen
    // above the matching row.
    boolean found = false;
    SectionDownloadInfoAdapter$GroupViewHolder groupHolder = null;
    for (int i = 0; i < this.activity.listView.getChildCount(); i++)
    {
      Object tag = this.activity.listView.getChildAt(i).getTag();
      if ((tag != null) && ((tag instanceof SectionDownloadInfoAdapter$ChildViewHolder)))
      {
        SectionDownloadInfoAdapter$ChildViewHolder childHolder = (SectionDownloadInfoAdapter$ChildViewHolder)tag;
        // A match needs both comicId and sectionId; TextUtils.equals also treats two nulls as
        // equal.
        if ((childHolder.section != null) && (TextUtils.equals(section.comicId, childHolder.section.comicId)) && (TextUtils.equals(section.sectionId, childHolder.section.sectionId)))
        {
          childHolder.section.downloadHistory = section.downloadHistory;
          this.activity.adapter.bindDownloadState(childHolder);
          if ((groupHolder != null) && (groupHolder.chapter != null)) {
            // The chapter size comes from download history and is divided by 1,048,576 before
            // formatting, so 3,145,728 becomes 3.
            groupHolder.sizeText.setText(String.format(this.activity.getResources().getString(R.string.chapter_size), Float.valueOf(groupHolder.chapter.getSizeFromDownloadHistory() / 1.048576E06F)));
          }
          // The flags are only ever set to true here. Error sets resume, start sets both, a
          // successful pause sets pause, and progress and finish set neither.
          if (markResume) {
            childHolder.canResume = true;
          }
          if (markPause) {
            childHolder.canPause = true;
          }
          found = true;
          break;
        }
      }
      else if ((tag != null) && ((tag instanceof SectionDownloadInfoAdapter$GroupViewHolder))) {
        groupHolder = (SectionDownloadInfoAdapter$GroupViewHolder)tag;
      }
    }
    if (!found)
    {
      // Off-screen sections are updated in the adapter's chapter data. The break leaves only the
      // current chapter's list, so later chapters are still searched.
      Iterator<Chapter> iterator = this.activity.adapter.getChapters().iterator();
      while (iterator.hasNext())
      {
        for (ComicSection chapterSection : iterator.next().sectionList)
        {
          // Unlike the on-screen check, equals is called on chapterSection.comicId, so that field
          // must not be null here.
          if ((chapterSection.comicId.equals(section.comicId)) && (chapterSection.sectionId.equals(section.sectionId)))
          {
            chapterSection.downloadHistory = section.downloadHistory;
            break;
          }
        }
      }
    }
  }
  
  @Override
  public void onComicSectionTaskError(ComicSection section, int errorCode, String errorMessage)
  {
    // Same guard in every section callback: no adapter yet, a null section or another comic's
    // section leaves nothing to update.
    if ((this.activity.adapter == null) || (section == null) || (!VipComicMyDownloadBySectionActivity.getComicId(this.activity).equals(section.comicId))) {
      return;
    }
    VipComicMyDownloadBySectionActivity.log(this.activity, "onComicSectionTaskError , mComicSection.name = \u7b2c" + section.sectionIndex + "\u8bdd");
    refreshSectionState(section, true, false);
  }
  
  @Override
  public void onComicSectionTaskProgress(ComicSection section, int progress, long downloadedSize, long totalSize)
  {
    if ((this.activity.adapter == null) || (section == null) || (!VipComicMyDownloadBySectionActivity.getComicId(this.activity).equals(section.comicId))) {
      return;
    }
    refreshSectionState(section, false, false);
  }
  
  @Override
  public void onComicSectionTaskFinish(ComicSection section, long size)
  {
    if ((this.activity.adapter == null) || (section == null) || (!VipComicMyDownloadBySectionActivity.getComicId(this.activity).equals(section.comicId))) {
      return;
    }
    VipComicMyDownloadBySectionActivity.log(this.activity, "onComicSectionTaskFinish , mComicSection.name = \u7b2c" + section.sectionIndex + "\u8bdd");
    refreshSectionState(section, false, false);
  }
  
  @Override
  public void onComicSectionTaskStart(ComicSection section, int code, String message)
  {
    if ((this.activity.adapter == null) || (section == null) || (!VipComicMyDownloadBySectionActivity.getComicId(this.activity).equals(section.comicId))) {
      return;
    }
    VipComicMyDownloadBySectionActivity.log(this.activity, "onComicSectionTaskStart , mComicSection.name = \u7b2c" + section.sectionIndex + "\u8bdd");
    refreshSectionState(section, true, true);
  }
  
  @Override
  public void onComicSectionTaskPause(ComicSection section, boolean success)
  {
    // A failed pause changes nothing on screen.
    if ((this.activity.adapter == null) || (section == null) || (!VipComicMyDownloadBySectionActivity.getComicId(this.activity).equals(section.comicId)) || (!success)) {
      return;
    }
    VipComicMyDownloadBySectionActivity.log(this.activity, "onComicSectionTaskPause , mComicSection.name = \u7b2c" + section.sectionIndex + "\u8bdd");
    refreshSectionState(section, false, true);
  }
  
  @Override
  public void onComicSectionsChanged(ArrayList<ComicSection> sections, boolean success)
  {
    if (success)
    {
      // Nothing is refreshed or reported while the empty view is showing.
      if (VipComicMyDownloadBySectionActivity.isShowingEmpty(this.activity)) {
        return;
      }
      VipComicStatus status = VipComicDownloader.getInstance().getComicStatus(VipComicMyDownloadBySectionActivity.getComicId(this.activity));
      VipComicMyDownloadBySectionActivity.refreshStatusBar(this.activity, status, false);
      // The report's mode value is 1 normally and 2 in edit mode, followed by the comic id and the
      // number of changed sections.
      int i = 1;
      if (this.activity.adapter.isEditMode()) {
        i = 2;
      }
      String[] reportParams = new String[2];
      reportParams[0] = VipComicMyDownloadBySectionActivity.getComicId(this.activity);
      reportParams[1] = String.valueOf(sections.size());
      VipUtils.report(null, "VIPCOMIC", "0X8005559", "0X8005559", 0, i, reportParams);
    }
  }
  
  @Override
  public void onComicStatusUpdate(VipComicStatus status, boolean success)
  {
    // Status-bar updates need a loaded sectionMap and wait until onComicSectionMapLoaded sets
    // actionEnabled.
    if ((!success) || (status == null) || (this.activity.sectionMap == null) || (this.activity.actionEnabled == false) || (VipComicMyDownloadBySectionActivity.isShowingEmpty(this.activity))) {
      return;
    }
    String comicId = status.comicId;
    if (TextUtils.equals(VipComicMyDownloadBySectionActivity.getComicId(this.activity), comicId)) {
      VipComicMyDownloadBySectionActivity.refreshStatusBar(this.activity, status, false);
    }
  }
  
  @Override
  public void onComicStatusChanged(HashMap<String, String> map, boolean success, VipComicStatus status)
  {
    if ((success) && (status != null))
    {
      String comicId = status.comicId;
      if (TextUtils.equals(VipComicMyDownloadBySectionActivity.getComicId(this.activity), comicId)) {
        // A status change for the shown comic triggers a full reload through the downloader
        // singleton.
        VipComicDownloader.getInstance().reloadComic(VipComicMyDownloadBySectionActivity.getComicId(this.activity));
      }
    }
  }
  
  @Override
  public void onComicStatusMapLoaded(HashMap<String, VipComicStatus> statusMap, boolean success)
  {
    if ((success) && (statusMap != null))
    {
      VipComicStatus status = statusMap.get(VipComicMyDownloadBySectionActivity.getComicId(this.activity));
      // The reload is asked for only when the status map has an entry for this comic.
      if (status == null) {
        return;
      }
      VipComicDownloader.getInstance().reloadComic(VipComicMyDownloadBySectionActivity.getComicId(this.activity));
    }
  }
  
  // Keeps the selection and reading state of sections already known
  @Override
  public void onComicSectionMapLoaded(HashMap<String, ComicSection> sectionMap, boolean success)
  {
    // actionEnabled is set before the success check, so even a failed load lets status updates
    // through.
    this.activity.actionEnabled = true;
    if (success)
    {
      // On the first load, or when the old map is empty, the new map is taken as is. Otherwise
      // entries are matched by getKey, and sections with no old match keep their defaults.
      if ((this.activity.sectionMap != null) && (this.activity.sectionMap.size() != 0))
      {
        Iterator iterator = sectionMap.values().iterator();
        while (iterator.hasNext())
        {
          ComicSection newSection = (ComicSection)iterator.next();
          ComicSection oldSection = this.activity.sectionMap.get(newSection.getKey());
          if (oldSection != null)
          {
            newSection.isSelected = oldSection.isSelected;
            newSection.lookMode = oldSection.lookMode;
            newSection.comicSectionReaded = oldSection.comicSectionReaded;
          }
        }
      }
      // The merged map is in place before message 1 is sent. On failure message 2 is sent and the
      // old map stays.
      this.activity.sectionMap = sectionMap;
      VipComicMyDownloadBySectionActivity.getHandler(this.activity).sendEmptyMessage(1);
      return;
    }
    VipComicMyDownloadBySectionActivity.getHandler(this.activity).sendEmptyMessage(2);
  }
}
