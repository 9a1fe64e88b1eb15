/*
 * Stand-in for the host app's bounded map (com.tencent.util.LRULinkedHashMap): a LinkedHashMap in
 * access order that drops its eldest entry past the capacity.
 */
package com.tencent.util;

import java.util.LinkedHashMap;
import java.util.Map;

public class LRULinkedHashMap<K, V> extends LinkedHashMap<K, V> {
    private final int maxCapacity;

    public LRULinkedHashMap(int maxCapacity) {
        super(16, 0.75f, true);
        this.maxCapacity = maxCapacity;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > this.maxCapacity;
    }
}
