/*
 * Episode list plus the index of the episode now playing.
 */
package com.lanrinor.widget.media;

import com.lanrinor.entity.ComicSection;

import java.util.List;

/**
 * 分集信息
 */
public class EpisodeUiInfo {
    public List<ComicSection> sections;

    /**
     * 当前播放的索引
     */
    public int index;

    /**
     * sections must be non-null. With 3 sections, only index 2 gives true.
     */
    public boolean isLastEpisode(){
        return index == sections.size() - 1;
    }
}
