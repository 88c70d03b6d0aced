package com.zenrivio.android.heron;

/**
 * The common view of a lookup answer. Defaults describe an empty result with no trust, no error
 * and no categories.
 */
public interface HtiResult {
    int FLAG_NONE = 0;
    /**
     * Bit flags meant to be combined with OR; FLAG_NONE means no bits are set.
     */
    int FLAG_HAS_SUBDOMAIN = (1 << 0);
    int FLAG_HAS_CHILDREN = (1 << 1);

    enum Reputation {
        CLEAN,
        UNKNOWN,
        DIRTY,
        NO_REPUTATION
    }

    Object getContent();

    default String getKey() {
        return "";
    }

    default int getFlags() {
        return FLAG_NONE;
    }

    /**
     * Time to live
     *
     * @return ttl value
     */
    default long getTtl() {
        return 0;
    }

    /**
     * Error status
     *
     * @return error status
     */
    default boolean getError() {
        return false;
    }

    /**
     * Error message
     *
     * @return error message
     */
    default String getMessage() {
        return "";
    }

    /**
     * The source of query response
     *
     * @return source name
     */
    default String getSource() {
        return "";
    }

    /**
     * Trust rating
     *
     * @return int value
     */
    default int getTrust() {
        return 0;
    }

    /**
     * Trust 1..30 is DIRTY, 31..69 is UNKNOWN and 70..100 is CLEAN. Trust 0, including the
     * default, and out-of-range values give NO_REPUTATION. These bands line up with the GtiResult
     * score bands.
     */
    default Reputation getReputation() {
        final int trust = getTrust();
        if ( (0 < trust) && (trust <= 30)) {
            return Reputation.DIRTY;
        } else if ((31 <= trust) && (trust <= 69)) {
            return Reputation.UNKNOWN;
        } else if ((70 <= trust) && (trust <= 100)) {
            return Reputation.CLEAN;
        } else {
            return Reputation.NO_REPUTATION;
        }
    }

    /**
     * Indicator of URL cache status
     *
     * @return true if URL is cached
     */
    default boolean getCache() {
        return false;
    }

    /**
     * URL Category information
     *
     * @return URL category codes
     */
    default String[] getCategories() {
        // Returns a new empty array on every call, never null.
        return new String[0];
    }

}
