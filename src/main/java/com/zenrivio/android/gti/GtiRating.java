package com.zenrivio.android.gti;

/**
 * Rating returned for a queried object.
 */
public interface GtiRating {
	/** Risk level of a rating. */
        public static enum Risk{
                Unspecified,
                Low,
                Medium,
                High
        };

        /**
         * Returns one of the Risk values, Unspecified when not set.
         */
        public Risk getRisk();

	/** Indicates rating value is from cache or from real GTI query. */
	public boolean isFromCache();

	/** Indicates the rating is from Safemode. */
	public boolean isSafeMode();

	public GtiContentType getType();
}
