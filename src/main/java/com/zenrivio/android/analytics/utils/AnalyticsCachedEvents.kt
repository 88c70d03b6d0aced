/*
 * Shared static list of hit maps that reportCachedEvent replays and then clears.
 */
package com.zenrivio.android.analytics.utils

class AnalyticsCachedEvents {

    companion object {
        val cachedEvents = mutableListOf<MutableMap<String, Any>>()
    }
}
