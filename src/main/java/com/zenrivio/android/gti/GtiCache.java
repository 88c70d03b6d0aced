package com.zenrivio.android.gti;

/**
 * Cache of GTI ratings keyed by query object, bounded by size and time to live.
 */
public interface GtiCache {
	/** Default cache time to live. */
	public static final int DEFAULT_CACHE_TTL = 3;

	/** Default max cache size. */
	public static final int DEFAULT_MAX_CACHE_SIZE = 1000;

	/**
	  * Return the cached rating for a given object.
	  * @param obj is the object being queried.
	  * @return the cached rating for the object.
	  */
	public GtiRating get(GtiQueryObj obj);

	/**
	  * To clear/flush off all cached items.
	  */
	public void clear();

	/**
	  * To get the max cache size. 
	  * @return the Max allowed cache items.
	  */
	public int getMaxSize();

	/**
	  * To set the max cache size.
	  * @param size expects the new cache size.
	  */
	public boolean setMaxSize(int size);

	/**
	  * To change the Time to Live parameter for cache.
	  * @param TTL is the new cache TTL value.
	  */
	public boolean setTTL(int TTL);

	/**
	  * To get the active cache TTL value.
	  * @return the active value.
	  */
	public int getTTL();

        /** Return the actual size of the cache. */
        public int getSize();
}
