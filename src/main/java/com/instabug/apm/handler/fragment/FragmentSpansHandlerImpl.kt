package com.instabug.apm.handler.fragment

import com.instabug.apm.cache.handler.fragments.FragmentSpansCacheHandler
import com.instabug.apm.cache.handler.fragments.FragmentSpansEventsCacheHandler
import com.instabug.apm.cache.handler.session.SessionMetaDataCacheHandler
import com.instabug.apm.cache.model.FragmentSpansCacheModel
import com.instabug.apm.configuration.APMConfigurationProvider
import com.instabug.apm.fragment.model.FragmentSpans
import com.instabug.apm.logger.internal.Logger

/**
 * Implementation for [FragmentSpansHandler].
 *
 * Counting approach:
 * - totalCount: +N when fragments are saved or migrated.
 * - droppedCount: +N for fragments trimmed beyond the per-request limit.
 * - Counts are reset together with the fragment buffers at clear time.
 */
internal class FragmentSpansHandlerImpl(
    private val fragmentSpansCacheHandler: FragmentSpansCacheHandler,
    private val fragmentSpansEventsCacheHandler: FragmentSpansEventsCacheHandler,
    private val sessionMetaDataCacheHandler: SessionMetaDataCacheHandler,
    private val apmConfigurationProvider: APMConfigurationProvider,
    private val apmLogger: Logger
) : FragmentSpansHandler {
    /**
     * Both the fragment spans flag and the APM flag must be on; either off blocks every save.
     */
    private fun canSaveFragment(): Boolean =
        apmConfigurationProvider.isFragmentSpansEnabled && apmConfigurationProvider.isAPMEnabled

    /**
     * Adds [addedCount] to the total count of [sessionId], trims the session to the per-request
     * limit recording any dropped count, then trims all stored fragments to the store limit.
     */
    private fun updateCountsAndTrim(sessionId: String, addedCount: Int) {
        // The total is counted before trimming, so trimmed fragments stay in the total and are
        // also added to the dropped count.
        sessionMetaDataCacheHandler.addToFragmentSpansTotalCount(sessionId, addedCount)

        // Trims only this session to the per-request limit; a null or zero result means nothing
        // was dropped.
        val droppedInTrim = fragmentSpansCacheHandler
            .trimToLimit(
                sessionId,
                apmConfigurationProvider.getFragmentSpansLimitPerRequest()
            )
        if (droppedInTrim != null && droppedInTrim > 0) {
            sessionMetaDataCacheHandler.addToFragmentSpansDroppedCount(sessionId, droppedInTrim)
            apmLogger.d("Fragment spans dropped count: $droppedInTrim")
        }

        // The store-wide trim runs after the per-session trim, so per-session drop counts are
        // recorded first.
        fragmentSpansCacheHandler.trimToLimit(apmConfigurationProvider.getFragmentSpansStoreLimit())
    }

    override fun saveFragment(fragmentSpans: FragmentSpans): Boolean {
        synchronized(this) {
            if (!canSaveFragment()) {
                return false
            }

            // A null id or -1 means the insert failed; events are then skipped, since they need
            // the fragment row id.
            val rowId = fragmentSpansCacheHandler.saveFragment(fragmentSpans) ?: return false
            if (rowId == -1L) return false

            fragmentSpansEventsCacheHandler.saveEvents(fragmentSpans.events, rowId)
            // Fragments without a session are saved without counting; onNewSession counts them
            // once they are migrated.
            fragmentSpans.sessionId?.let { sessionId ->
                updateCountsAndTrim(sessionId, 1)
            }
            return true
        }
    }

    /**
     * Called at session start. Drops invalid dangling occurrences and migrates the remaining
     * ones to [sessionId], updating counts and trimming if any were migrated.
     */
    override fun onNewSession(sessionId: String) {
        // Invalid dangling rows are dropped first so that they are never migrated or counted.
        fragmentSpansCacheHandler.dropInvalidDanglingOccurrences()

        val migratedCount = fragmentSpansCacheHandler.migrateDanglingOccurrencesIfPossible(sessionId)
        // Counts and trims only when something moved, so a session with nothing dangling changes
        // no counts.
        if (migratedCount > 0) {
            updateCountsAndTrim(sessionId, migratedCount)
        }
    }

    override fun getFragmentsForSession(sessionId: String): List<FragmentSpansCacheModel> {
        synchronized(this) {
            val result = fragmentSpansCacheHandler.getFragmentsForSession(sessionId)
            if (result.isEmpty()) return emptyList()

            // Events are loaded per fragment by its row id and added onto the returned models.
            result.forEach { fragment ->
                val events = fragmentSpansEventsCacheHandler.getEventsForFragment(fragment.id)
                fragment.events.addAll(events)
            }

            return result
        }
    }

    override fun clearCache() {
        synchronized(this) {
            fragmentSpansCacheHandler.clearAll()
            // Counts are reset under the same lock as the rows, so totals never outlive the
            // cleared fragments.
            sessionMetaDataCacheHandler.resetFragmentSpansCounts()
        }
    }
}
