/*
 * Feeds the outer list of the download-selection screen with pages of up to ten of the activity's
 * comic sections. Each row shows a range title, a divider and a grid. The grid's
 * SectionListAdapter is created once per recycled row and afterwards is only given the new page's
 * list. Tags on the row and grid let ChapterItemClickListener find the page holder.
 * updateSelectButton sets each page's button from the state of its not-yet-downloaded sections.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;

import com.lanrinor.activity.VipComicDownloadSelectActivity;
import com.lanrinor.activity.VipComicDownloadSelectActivity$ComicChapterViewHolder;
import com.lanrinor.entity.ComicSection;
import com.tencent.widget.SimpleTextView;

import java.util.ArrayList;
import java.util.List;
import com.lanrinor.R;

public class ChapterPageAdapter
  extends BaseAdapter
{
  final VipComicDownloadSelectActivity activity;
  /**
   * One listener serves every page grid, so lastClickTime throttles taps across all pages, not per
   * page.
   */
  AdapterView.OnItemClickListener itemClickListener = new ChapterItemClickListener(this);
  long lastClickTime = 0L;
  
  public ChapterPageAdapter(VipComicDownloadSelectActivity activity)
  {
    this.activity = activity;
  }
  
  // One page holds up to ten sections
  @Override
  public int getCount()
  {
    if (VipComicDownloadSelectActivity.getComic(this.activity) == null) {
      return 0;
    }
    // For example 20 sections give 2 pages, while 23 give 2 plus 1, the last page holding the
    // remaining 3.
    if (VipComicDownloadSelectActivity.getComic(this.activity).sectionList.size() % 10 == 0) {
      return VipComicDownloadSelectActivity.getComic(this.activity).sectionList.size() / 10;
    }
    return VipComicDownloadSelectActivity.getComic(this.activity).sectionList.size() / 10 + 1;
  }
  
  // Returns the downloadable sections of the given page
  @Override
  public Object getItem(int position)
  {
    if (VipComicDownloadSelectActivity.getComic(this.activity) == null) {
      return null;
    }
    int end;
    // The end index is clamped to the list size: with 23 sections, page 2 takes positions 20 to
    // 23. The filtered result can be shorter than ten, or empty when nothing in the page can be
    // downloaded.
    if ((position + 1) * 10 > VipComicDownloadSelectActivity.getComic(this.activity).sectionList.size()) {
      end = VipComicDownloadSelectActivity.getComic(this.activity).sectionList.size();
    } else {
      end = (position + 1) * 10;
    }
    List pageSections = new ArrayList(VipComicDownloadSelectActivity.getComic(this.activity).sectionList.subList(position * 10, end));
    ArrayList downloadable = new ArrayList();
    for (ComicSection section : (List<ComicSection>)pageSections)
    {
      if (section.canDownload) {
        downloadable.add(section);
      }
    }
    return downloadable;
  }
  
  @Override
  public long getItemId(int position)
  {
    return position;
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    VipComicDownloadSelectActivity$ComicChapterViewHolder holder;
    if (convertView == null)
    {
      convertView = this.activity.getLayoutInflater().inflate(R.layout.vip_download_select_item, parent, false);
      holder = new VipComicDownloadSelectActivity$ComicChapterViewHolder(this.activity);
      holder.sectionGrid = ((GridView)convertView.findViewById(R.id.chapter_section));
      holder.divider = convertView.findViewById(R.id.line);
      holder.expandView = convertView.findViewById(R.id.chapter_header);
      holder.titleText = ((SimpleTextView)convertView.findViewById(R.id.chapter_name));
      holder.titleText.setTextSize(17.0F);
      holder.titleText.setTextColor(-16777216);
      holder.selectAllButton = ((Button)convertView.findViewById(R.id.chapter_select));
      convertView.setTag(holder);
    }
    else
    {
      holder = (VipComicDownloadSelectActivity$ComicChapterViewHolder)convertView.getTag();
    }
    // The last page gets colour 0, fully transparent, so no line shows below it.
    if (position == getCount() - 1) {
      holder.divider.setBackgroundColor(0);
    } else {
      holder.divider.setBackgroundColor(-2500135);
    }
    List sections = (List)getItem(position);
    int j = position + 1;
    int k = j * 10;
    int i = k;
    // The title counts raw positions, not the filtered list: page 2 of 23 sections reads 21-23
    // plus the unit even when some are left out of the grid.
    if (k > VipComicDownloadSelectActivity.getComic(this.activity).sectionList.size()) {
      i = VipComicDownloadSelectActivity.getComic(this.activity).sectionList.size();
    }
    holder.titleText.setText((position * 10 + 1) + "-" + i + VipComicDownloadSelectActivity.getSectionUnit(this.activity));
    // A recycled row keeps its adapter and only the list is replaced; notifyDataSetChanged makes
    // the grid redraw with the new page.
    if (holder.chapter == null)
    {
      holder.chapter = new SectionListAdapter(this.activity, sections);
      holder.sectionGrid.setAdapter(holder.chapter);
    }
    else
    {
      holder.chapter.setSections(sections);
      holder.chapter.notifyDataSetChanged();
    }
    holder.selectAllButton.setTag(holder.chapter);
    // ChapterItemClickListener reads this tag back from the grid to refresh this page's button.
    holder.sectionGrid.setTag(holder);
    if (updateSelectButton(holder) == false) {
      holder.selectAllButton.setOnClickListener(this.activity);
    }
    holder.sectionGrid.setOnItemClickListener(this.itemClickListener);
    return convertView;
  }
  
  // True when the previous click was less than 150 ms ago
  public boolean isRapidClick()
  {
    long now = System.currentTimeMillis();
    long interval = 150L;
    if ((0L < now - this.lastClickTime) && (now - this.lastClickTime < interval)) {
      return true;
    }
    this.lastClickTime = now;
    return false;
  }
  
  // Returns true when the page has no section left to download
  final boolean updateSelectButton(VipComicDownloadSelectActivity$ComicChapterViewHolder holder)
  {
    // Only sections not yet downloaded count. Any of them clears noneSelectable, and the first
    // unselected one also clears allSelected and ends the scan. Reaching the end means every
    // candidate is selected. With no candidate the button is disabled; otherwise it reads unselect
    // when all are selected, select when not.
    List<ComicSection> sections = holder.chapter.sections;
    int i = 0;
    boolean noneSelectable = true;
    boolean allSelected;
    for (;;)
    {
      if (i >= sections.size())
      {
        allSelected = true;
        break;
      }
      ComicSection section = sections.get(i);
      if (VipComicDownloadSelectActivity.accessIsNotDownloaded(this.activity, section))
      {
        if (!section.isSelected)
        {
          noneSelectable = false;
          allSelected = false;
          break;
        }
        noneSelectable = false;
      }
      i += 1;
    }
    if (noneSelectable)
    {
      holder.selectAllButton.setEnabled(false);
      holder.selectAllButton.setText(R.string.download_select);
      return noneSelectable;
    }
    holder.selectAllButton.setEnabled(true);
    if (allSelected) {
      holder.selectAllButton.setText(R.string.download_unselect);
    } else {
      holder.selectAllButton.setText(R.string.download_select);
    }
    return noneSelectable;
  }
}
