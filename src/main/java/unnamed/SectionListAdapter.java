/*
 * Grid adapter for one page of sections on the download-selection screen, as filtered by
 * ChapterPageAdapter.getItem. ChapterPageAdapter builds it once per row, then swaps its list
 * through setSections and calls notifyDataSetChanged. Each cell keeps a holder with its section,
 * two text views and a progress drawable used as the cell background. The activity's
 * bindSectionView is then handed that holder.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanrinor.activity.VipComicDownloadSelectActivity;
import com.lanrinor.activity.VipComicDownloadSelectActivity$ComicSectionViewHolder;
import com.lanrinor.entity.ComicSection;
import com.lanrinor.widget.DownloadProgressBar;
import com.lanrinor.widget.VipRelativeLayout;
import com.tencent.widget.SimpleTextView;

import java.util.List;
import com.lanrinor.R;

public class SectionListAdapter
  extends BaseAdapter
{
  final VipComicDownloadSelectActivity activity;
  public List<ComicSection> sections = null;
  
  SectionListAdapter(VipComicDownloadSelectActivity activity, List sections)
  {
    this.activity = activity;
    this.sections = sections;
  }
  
  public void setSections(List<ComicSection> sections)
  {
    this.sections = sections;
  }
  
  @Override
  public int getCount()
  {
    return this.sections.size();
  }
  
  @Override
  public Object getItem(int position)
  {
    return this.sections.get(position);
  }
  
  @Override
  public long getItemId(int position)
  {
    return position;
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    VipComicDownloadSelectActivity$ComicSectionViewHolder holder;
    if (convertView == null)
    {
      convertView = this.activity.getLayoutInflater().inflate(R.layout.vip_chapter_section_item, parent, false);
      holder = new VipComicDownloadSelectActivity$ComicSectionViewHolder(this.activity);
      holder.selectLayout = ((VipRelativeLayout)convertView);
      holder.selectLayout.setDownloadSelectMode();
      holder.titleText = ((SimpleTextView)convertView.findViewById(R.id.section_info_name));
      holder.titleText.setTextSize(16.0F);
      holder.statusText = ((SimpleTextView)convertView.findViewById(R.id.section_info_download_status));
      holder.statusText.setTextSize(14.0F);
      convertView.setTag(holder);
    }
    else
    {
      holder = (VipComicDownloadSelectActivity$ComicSectionViewHolder)convertView.getTag();
    }
    // The holder's section is replaced on every bind, since a recycled cell still carries the
    // previous item's holder; colours and title are reset for the same reason.
    holder.section = ((ComicSection)getItem(position));
    holder.titleText.setTextColor(-8947849);
    holder.titleText.setText("\u7b2c" + holder.section.sectionIndex + VipComicDownloadSelectActivity.accessGetSectionUnitText(this.activity));
    holder.statusText.setTextColor(-4473925);
    // The progress background is made once per cell and reused after that; its value comes from
    // density scaled by half and rounded.
    if (holder.progressBar == null)
    {
      // With density 3.0 this gives 3.0 × 0.5 + 0.5 = 2.0, so 2; with density 1.5 it gives 1.25,
      // so 1.
      holder.progressBar = new DownloadProgressBar((int)(this.activity.density * 0.5 + 0.5));
      convertView.setBackgroundDrawable(holder.progressBar);
    }
    this.activity.bindSectionView(holder);
    return convertView;
  }
}
