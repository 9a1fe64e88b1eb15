/*
 * Holds the views of one chapter row in the download-select list: its title, divider, expand view,
 * select button and section grid. It also keeps the SectionListAdapter behind that grid and the
 * activity passed to the constructor.
 */
package com.lanrinor.activity;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import com.tencent.widget.SimpleTextView;

import unnamed.SectionListAdapter;

public class VipComicDownloadSelectActivity$ComicChapterViewHolder
{
    public SectionListAdapter chapter;
    public View divider;
    public View expandView;
    public Button selectAllButton;
    public GridView sectionGrid;
    public SimpleTextView titleText;
    final VipComicDownloadSelectActivity activity;

    public VipComicDownloadSelectActivity$ComicChapterViewHolder(VipComicDownloadSelectActivity paramVipComicDownloadSelectActivity)
    {
        this.activity = paramVipComicDownloadSelectActivity;
    }
}
