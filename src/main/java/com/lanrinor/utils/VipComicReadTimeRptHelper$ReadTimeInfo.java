package com.lanrinor.utils;

import com.lanrinor.pb.ComicPb$SPicReadTimeInfo;

/**
 * Reading time for one picture. durationMs sums every segment from setStartTime to addDuration.
 */
public class VipComicReadTimeRptHelper$ReadTimeInfo {
	final String comicId;
	final String sectionId;
	final String picId;
	long startTime = 0;
	long durationMs = 0;

	 VipComicReadTimeRptHelper$ReadTimeInfo(String comicId, String sectionId, String picId) {
		this.comicId = comicId;
		this.sectionId = sectionId;
		this.picId = picId;
	}
	
	void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	void addDuration(long time) {
		// setStartTime must come first. A time earlier than startTime subtracts from the total.
		this.durationMs += time - this.startTime;
	}

	public ComicPb$SPicReadTimeInfo toProto() {
		ComicPb$SPicReadTimeInfo info = new ComicPb$SPicReadTimeInfo();
		info.comicId.set(this.comicId);
		info.sectionId.set(this.sectionId);
		info.picId.set(this.picId);
		info.duration.set(this.durationMs);
		long readMillis = this.startTime;
		// readTs is sent in seconds, for example 12345 ms becomes 12.
		info.readTs.set(readMillis / 1000L);
		return info;
	}
	
	@Override
	public int hashCode() {
		int[] parts = {
			this.comicId == null ? 0 : this.comicId.hashCode(),
			this.sectionId == null ? 0 : this.sectionId.hashCode(),
			this.picId == null ? 0 : this.picId.hashCode(),
			(int) (this.startTime ^ this.startTime >>> 32),
			(int) (this.durationMs ^ this.durationMs >>> 32) };
		int hash = 17;
		int i = 0;
		int len = parts.length;
		
		while (i < len) {
			int part = parts[i];
			hash = hash * 31 + part;
			i++;
		}
		
		return hash;
	}
}
