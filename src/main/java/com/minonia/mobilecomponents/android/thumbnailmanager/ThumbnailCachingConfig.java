package com.minonia.mobilecomponents.android.thumbnailmanager;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ThumbnailCachingConfig {

    private static final int DEFAULT_THREAD_POOL_SIZE = 5;

    @Inject
    public ThumbnailCachingConfig() {
    }

    /**
     * Returns cached bitmap dimension for given dimen resource id. If specified dimen is less than
     * the minimum value then return minimum dimen
     * @param pContext
     * @param dimenId
     * @param minimumDimen
     * @return cached bitmap dimen
     */
    public int getCachedBitmapDimen(Context pContext, int dimenId, int minimumDimen) {
        // getDimension gives pixels as a float, and the cast truncates it, e.g. 95.7 becomes 95.
        int dimen = (int) pContext.getResources().getDimension(dimenId);
        return dimen >= minimumDimen ? dimen : minimumDimen;
    }

    public int getMemoryCacheSize() {
        // The cast to int applies before dividing; a 256 MB max heap gives 16 MB (268435456 / 16 =
        // 16777216 bytes).
        return (int) (Runtime.getRuntime().maxMemory()) / 16;
    }

    public int getThreadPoolSize() {
        return DEFAULT_THREAD_POOL_SIZE;
    }
}
