/*
 * Plain data for one playable definition, filled from the player's stream list and shown as a row
 * by DefnListLayout.
 */
package com.lanrinor.widget.media;

public class DefnUiInfo {

    /**
     * 清晰度，值同qgplayer
     */
    public int clarify;

    /**
     * 清晰度级别，值同qgplayer
     */
    public int levelType;

    /**
     * 清晰度的key，值为："flu","sd","hd","shd","fhd"
     */
    public String key;

    /**
     * 清晰度展示文案，值为："标清","高清","超清","蓝光"
     */
    public String label;
}
