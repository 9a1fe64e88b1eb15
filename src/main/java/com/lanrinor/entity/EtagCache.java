/*
 * Persisted ETag entry, unique per id, holding the maximum cache age in seconds and a last update
 * time.
 */
package com.lanrinor.entity;

import com.tencent.mobileqq.persistence.Entity;
import com.tencent.mobileqq.persistence.unique;

/*
    Etag 本地缓存
    */
public class EtagCache extends Entity {
    @unique
    public String id;
    public String etag;
    public long maxCacheSec; // 最大缓存时间(s)
    public long updateTime;

    @Override
    public String toString() {
        return "id = " + id + " , maxCacheSec = " + maxCacheSec;
    }

}
