package com.example.wechatutillib;

import java.util.concurrent.ConcurrentHashMap;

public class WeChatCacheUtils {

    private final static ConcurrentHashMap<String, Object> sCacheMap = new ConcurrentHashMap<>();

    private WeChatCacheUtils() {
    }

    public static void put(String key, Object value) {
        // ConcurrentHashMap rejects null values, so a null value removes the key instead of
        // throwing; get then returns null as for a missing key.
        if (value != null) {
            sCacheMap.put(key, value);
        } else {
            sCacheMap.remove(key);
        }
    }

    public static Object get(String key) {
        return sCacheMap.get(key);
    }

    public static void clear() {
        sCacheMap.clear();
    }
}
