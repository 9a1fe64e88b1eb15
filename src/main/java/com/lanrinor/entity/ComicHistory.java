/*
 * Holds one reading-history record per user and comic: the unique constraint on uin and comicId
 * makes a repeated save replace the earlier row. mergeReadProgress stores the current section and
 * position, while mergeComicInfo refreshes name, cover, type and status from a Comic.
 */
package com.lanrinor.entity;

import com.tencent.mobileqq.persistence.ConflictClause;
import com.tencent.mobileqq.persistence.uniqueConstraints;

/**
 * 漫画阅读历史记录
 */
@uniqueConstraints(clause = ConflictClause.REPLACE, columnNames = "uin,comicId")
public class ComicHistory extends ComicCollection{
	
	public ComicHistory() {
		super();
	}
	public ComicHistory(String uin, String comicId) {
		this.uin = uin;
		this.comicId = comicId;
	}
	/**
	 * 切换历史章节，及其进度
	 */
	public void mergeReadProgress(ComicReadProgress readProgress) {
		this.sectionName = readProgress.sectionName;
        // For types accepted by isValidComicType, picSeq stores the progress's offsetY instead of
        // its picSeq.
        if( ComicInfoWrapper.isValidComicType(type) ) {
            this.picSeq = readProgress.offsetY;
        } else {
            this.picSeq = readProgress.picSeq;
        }
	}
	/**
	 * 合并漫画信息
	 */
	public void mergeComicInfo(Comic comic) {
		this.comicName = comic.comicName;
		this.type = comic.type;
		this.comicCoverUrl = comic.comicCoverUrl;
		this.updateSectionId = String.valueOf(comic.sectionCount);
		this.iegComicStatus = comic.comicStatus;
		// Relies on iegComicStatus being assigned on the line above.
		this.status = convertIegStatus2Status(this.iegComicStatus);
        this.updateTs = comic.updateTime;
	}
}
