/*
 * Process-wide singleton wrapping an LruCache of bitmaps keyed by path, created lazily in a
 * synchronized getInstance; null keys on get, and null keys or bitmaps on put, are ignored because
 * LruCache rejects nulls.
 */
package com.evlevex.tonglian.common.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 大图内存缓存，按文件路径存取，占用上限为可用内存的 1/8。
 */
public class EaseImageCache {

    private static EaseImageCache sInstance;

    private final LruCache<String, Bitmap> mCache;

    private EaseImageCache() {
        int maxSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        mCache = new LruCache<String, Bitmap>(maxSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Entries are sized in bytes, so the maxMemory / 8 limit is a byte budget; a 256
                // MB heap, for example, allows 32 MB of bitmaps.
                return value.getByteCount();
            }
        };
    }

    public static synchronized EaseImageCache getInstance() {
        if (sInstance == null) {
            sInstance = new EaseImageCache();
        }
        return sInstance;
    }

    public Bitmap get(String key) {
        return key == null ? null : mCache.get(key);
    }

    public Bitmap put(String key, Bitmap bitmap) {
        if (key == null || bitmap == null) {
            return null;
        }
        return mCache.put(key, bitmap);
    }
}
