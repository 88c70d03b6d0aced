package com.instabug.apm.cache.handler.fragments

import com.instabug.apm.cache.model.FragmentSpansCacheModel
import com.instabug.apm.fragment.model.FragmentSpans

/**
 * Cache contract for stored fragment spans; the existing docs cover trimming and dangling
 * occurrences, while this covers saving and reading.
 */
internal interface FragmentSpansCacheHandler {

    /**
     * The result is nullable, so a save may return no id; callers need a non-null id before
     * attaching events.
     */
    fun saveFragment(fragmentSpans: FragmentSpans): Long?

    fun getFragmentsForSession(sessionID: String): List<FragmentSpansCacheModel>

    /**
     * Removes every stored fragment regardless of session.
     */
    fun clearAll()

    /**
     * Trims the [FragmentSpans] stored for [sessionId] down to [limit].
     */
    fun trimToLimit(sessionId: String, limit: Int): Int?

    /**
     * Trims the stored [FragmentSpans] down to [limit].
     */
    fun trimToLimit(limit: Int)

    /**
     * Drops dangling occurrences that cannot be attributed to a session.
     */
    fun dropInvalidDanglingOccurrences()

    /** Attributes dangling fragments to [sessionId] and migrates their occurrences.
     * @return number of fragments migrated to the session id. */
    fun migrateDanglingOccurrencesIfPossible(sessionId: String): Int
}
