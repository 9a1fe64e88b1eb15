/*
 * Builds comic CDN image URLs from a base fetched once at class load. For example, comic "c1" with
 * section "s9" gives base + "c1/section/s9.jpg", and its cover is base + "c1/cover/small.png".
 */
package com.lanrinor.app;

import cooperation.comic.VipComicJumpActivity;

public class VipComicURLUtil {
	private static final String baseUrl = VipComicJumpActivity.getUrl("comicCdn", null, null, null, null, null, null);

	public static final String getSectionUrl(String comicId, String sectionId) {
		return String.format("%s%s/section/%s.jpg", baseUrl, comicId, sectionId);
	}

	public static final String getCoverUrl(String comicId) {
		return String.format("%s%s/cover/small.png", baseUrl, comicId);
	}

}
