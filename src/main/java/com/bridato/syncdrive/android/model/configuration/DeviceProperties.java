/*
 * Declares device-capacity queries for sizing thumbnail caches and choosing a thumbnail size,
 * along with the byte thresholds and defaults that implementations compare against.
 */
package com.bridato.syncdrive.android.model.configuration;

public interface DeviceProperties {

    int DEFAULT_SMALL_THUMBNAIL_SIZE = 64;
    int DEFAULT_X_LARGE_THUMBNAIL_SIZE = 320;
    long DEFAULT_MAX_THUMBNAIL_CACHE_SIZE = 50 * 1024 * 1024;
    long DEFAULT_MIN_THUMBNAIL_CACHE_SIZE = 5 * 1024 * 1024;
    // give only 1.25% capacity of the total internal memory for file thumbnail cache
    double CACHE_PERCENTAGE_FACTOR = 0.0125;
    long MIN_DEFAULT_RAM_SIZE = 256 * 1024 * 1024;
    long LARGE_THUMBNAIL_MIN_CACHE_THRESHOLD = 15 * 1024 * 1024;
    long THUMBNAIL_ENABLED_RAM_THRESHOLD = 512 * 1024 * 1024;
    long INTERNAL_MEMORY_TIER_LOW_END = 900 * 1024 * 1024;
    /**
     * 1024*1024*1024 fits in an int. Casting it to long before multiplying by 4 keeps the product,
     * 4294967296, from overflowing int arithmetic.
     */
    long INTERNAL_MEMORY_TIER_HIGH_END = 4 * (long) (1024 * 1024 * 1024);

    long getAllowedFileCacheSize();

    long getAllowedPreviewDataSize();

    int getFriendlyThumbnailSize();

    boolean isThumbnailSwapEnabled();
}
