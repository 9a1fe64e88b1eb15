/*
 * Keeps a size-capped in-memory map of barrage values keyed by each ComicMemKey's cacheKey string.
 * A second map holds the latest key object for each string. Reads and writes lock on the cache
 * object. Each put trims the cache back to maxSize, dropping the entries that sort last under
 * BarrageCacheKeyComparator, and each dropped non-null value clears its picture's barrageList.
 */
package com.lanrinor.widget.barrage.data;

import android.support.v4.util.ArrayMap;

import com.lanrinor.downloader.cache.VipComicCache;
import com.lanrinor.downloader.cache.VipComicMemCache;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.BarrageCacheKeyComparator;

public class VipComicBarrageCache<K, V> implements VipComicCache{
	private static final String logTag = VipComicBarrageCache.class.getSimpleName();
	/**
	 * Maps each cacheKey string to its stored value; keyMap has the same key set, and its values
	 * are what trimming sorts.
	 */
	private ArrayMap valueMap;
	private ArrayMap keyMap;
	private int maxSize;

	public VipComicBarrageCache(int maxSize) {
		this.valueMap = new ArrayMap();
		this.keyMap = new ArrayMap();
		this.maxSize = maxSize;
	}
	@Override
	public Object getCached(VipComicMemCache.ComicMemKey key) {

		if (key == null) throw new NullPointerException("key == null");
		Object mapValue = null;
		synchronized (this) {
			mapValue = this.valueMap.get(key.cacheKey);
			//刷新到最新
			if (mapValue != null) keyMap.put(key.cacheKey, key);

			return mapValue;
		}

	}

	@Override
	public boolean putCached(VipComicMemCache.ComicMemKey key, Object value) {

		if (key == null) throw new NullPointerException("key == null");

		synchronized (this) {
			// Re-putting an existing cacheKey replaces the value, so the size grows only for new
			// strings; with maxSize 3, a fourth distinct key makes the trim below drop one entry.
			this.valueMap.put(key.cacheKey, value);
			keyMap.put(key.cacheKey, key);
			trimToCount(maxSize);
			return true;
		}
	}
	@Override
	public void trimToCount(int trimNum) {

		if (valueMap.isEmpty() || keyMap.isEmpty()) {
			return;
		}

		if (keyMap.size() > trimNum){
			if (QLog.isColorLevel()) QLog.i(logTag, QLog.CLR, "barrage memcache trimToNum to " + trimNum + ",map size="+valueMap.size()+",key size="+keyMap.size());
			synchronized (this) {

				// 复制一份再排序，不改动keyMap本身
				List<VipComicMemCache.ComicMemKey> sortedKeys = new ArrayList<VipComicMemCache.ComicMemKey>(keyMap.values());
				// Sorting a snapshot lets entries be removed from both maps while the loop walks
				// the sorted list.
				Collections.sort(sortedKeys, new BarrageCacheKeyComparator(this));

				// 从排序后的末尾开始淘汰
				int startIndex = sortedKeys.size();
				while (keyMap.size() > trimNum && startIndex > 0) {
					startIndex--;
					VipComicMemCache.ComicMemKey key = sortedKeys.get(startIndex);
					if (key != null) {
						String cacheKey = key.cacheKey;
						Object object = valueMap.remove(cacheKey);
						keyMap.remove(cacheKey);
						// onEntryRemoved runs only when a value was actually stored for the key,
						// so a key with no value is dropped silently.
						if (object != null) onEntryRemoved(key, object);
					}

				}
			}
		}
	}

	@Override
	public void onEntryRemoved(VipComicMemCache.ComicMemKey key, Object object) {
		if (QLog.isColorLevel()) QLog.i(logTag, QLog.CLR, "entryRemoved = " + key.picInfo);
		if (key.picInfo != null) key.picInfo.barrageList = null;
	}

	@Override
	public void evictAll() {
		// Any size is above -1, so the loop removes every key in the sorted snapshot.
		trimToCount(-1);
	}
}
