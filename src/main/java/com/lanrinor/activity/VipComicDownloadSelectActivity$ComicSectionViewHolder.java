/*
 * Holds the views of one section cell: its title and status text, progress bar and selectable
 * layout. It also keeps the ComicSection the cell shows, which the activity's bindSectionView
 * reads before it sets the state of the other views.
 */
package com.lanrinor.activity;

import com.lanrinor.entity.ComicSection;
import com.lanrinor.widget.DownloadProgressBar;
import com.lanrinor.widget.VipRelativeLayout;
import com.tencent.widget.SimpleTextView;

public class VipComicDownloadSelectActivity$ComicSectionViewHolder
{
    public ComicSection section;
    public DownloadProgressBar progressBar;
    public VipRelativeLayout selectLayout;
    public SimpleTextView titleText;
    public SimpleTextView statusText;
    final VipComicDownloadSelectActivity activity;

    public VipComicDownloadSelectActivity$ComicSectionViewHolder(VipComicDownloadSelectActivity paramVipComicDownloadSelectActivity)
    {
        this.activity = paramVipComicDownloadSelectActivity;
    }
}
