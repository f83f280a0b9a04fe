// Stand-in for OkGo 3.x (com.lzy.okgo): in-memory response cache keyed by URL + params.
package com.lzy.okgo.cache;

import java.util.HashMap;
import java.util.Map;

public class CacheManager {

    public static final CacheManager INSTANCE = new CacheManager();

    private static class Entry {
        Object data;
        long savedAt;
    }

    /**
     * Entries live only in memory, unlike OkGo's CacheManager, which keeps its cache in an SQLite
     * database.
     */
    private final Map<String, Entry> entries = new HashMap<>();

    /** cacheTime 为毫秒，-1 表示永不过期；没有或已过期时返回 null */
    public synchronized Object get(String key, long cacheTime) {
        Entry e = entries.get(key);
        if (e == null) return null;
        if (cacheTime >= 0 && System.currentTimeMillis() - e.savedAt > cacheTime) {
            entries.remove(key);
            return null;
        }
        return e.data;
    }

    public synchronized void put(String key, Object data) {
        Entry e = new Entry();
        e.data = data;
        e.savedAt = System.currentTimeMillis();
        entries.put(key, e);
    }

    public synchronized void remove(String key) {
        entries.remove(key);
    }

    public synchronized void clear() {
        entries.clear();
    }
}
