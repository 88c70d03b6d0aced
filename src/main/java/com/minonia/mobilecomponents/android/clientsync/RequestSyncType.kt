package com.minonia.mobilecomponents.android.clientsync

/**
 * Type of Sync Type which is being executed as per the input given by Client.
 */
enum class RequestSyncType {
    /**
     * Entries are listed in order; code that uses ordinal or name depends on this order and
     * spelling.
     */
    ACCUMULATION_RESET,
    ACCUMULATION_PROJECTION,
    ACCUMULATION_INIT,
    PULL_TO_REFRESH,
    DATA_CHANGED,
    NORMAL,
    INITIAL,
    STANDALONE,
    UNKNOWN,
}
