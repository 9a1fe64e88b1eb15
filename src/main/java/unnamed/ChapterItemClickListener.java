/*
 * Handles a tap on one section cell inside a page's grid. Taps that come too quickly are dropped,
 * and only sections the activity reports as not yet downloaded can change. A tap flips the
 * section's selection, redraws its cell and adjusts the activity's running selected count and
 * total size. It then refreshes the page's select button, the select-all button and the summary
 * text.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.lanrinor.activity.VipComicDownloadSelectActivity;
import com.lanrinor.activity.VipComicDownloadSelectActivity$ComicChapterViewHolder;
import com.lanrinor.activity.VipComicDownloadSelectActivity$ComicSectionViewHolder;
import com.lanrinor.entity.ComicSection;

class ChapterItemClickListener
  implements AdapterView.OnItemClickListener
{
  final ChapterPageAdapter adapter;
  
  ChapterItemClickListener(ChapterPageAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    if (this.adapter.isRapidClick()) {
      return;
    }
    // The grid's tag is the page holder that ChapterPageAdapter.getView stores on it; the cell's
    // tag is the section holder that SectionListAdapter puts there.
    VipComicDownloadSelectActivity$ComicChapterViewHolder chapterHolder = (VipComicDownloadSelectActivity$ComicChapterViewHolder)parent.getTag();
    VipComicDownloadSelectActivity$ComicSectionViewHolder sectionHolder = (VipComicDownloadSelectActivity$ComicSectionViewHolder)view.getTag();
    ComicSection section = sectionHolder.section;
    if (!VipComicDownloadSelectActivity.accessIsNotDownloaded(this.adapter.activity, section)) {
      return;
    }
    // The flip happens before the cell is redrawn, so bindSectionView shows the new state.
    section.isSelected = (section.isSelected ^ true);
    if (section.isSelected)
    {
      this.adapter.activity.bindSectionView(sectionHolder);
      // Count and size move together: 3 sections totalling 500 plus a section of size 120 become 4
      // and 620, and deselecting it undoes both.
      VipComicDownloadSelectActivity.setSelectedCount(this.adapter.activity, VipComicDownloadSelectActivity.getSelectedCount(this.adapter.activity) + 1);
      VipComicDownloadSelectActivity.setSelectedSize(this.adapter.activity, VipComicDownloadSelectActivity.getSelectedSize(this.adapter.activity) + section.size);
    }
    else
    {
      this.adapter.activity.bindSectionView(sectionHolder);
      VipComicDownloadSelectActivity.setSelectedCount(this.adapter.activity, VipComicDownloadSelectActivity.getSelectedCount(this.adapter.activity) - 1);
      VipComicDownloadSelectActivity.setSelectedSize(this.adapter.activity, VipComicDownloadSelectActivity.getSelectedSize(this.adapter.activity) - section.size);
    }
    // These refreshes run after the totals change, so they see the new values.
    this.adapter.updateSelectButton(chapterHolder);
    VipComicDownloadSelectActivity.accessUpdateSelectAllButton(this.adapter.activity);
    VipComicDownloadSelectActivity.accessRefreshSelectedInfoText(this.adapter.activity);
  }
}
