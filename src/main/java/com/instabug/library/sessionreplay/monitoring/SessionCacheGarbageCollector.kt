/*
 * Builds a selector for span directories whose span ID is not among the IDs of cached sessions,
 * and hands it to the data store for deletion. The selector runs filterOrphanedDirectories only
 * when the store evaluates it, with the cached IDs captured at the moment invoke was called.
 */
package com.instabug.library.sessionreplay.monitoring

import com.instabug.library.internal.filestore.MultiSpanSelector
import com.instabug.library.logscollection.GarbageCollector
import com.instabug.library.sessionV3.cache.SessionCacheManager
import com.instabug.library.util.extenstions.LogParsers

internal class SessionCacheGarbageCollector (
    private val sessionCacheManager: SessionCacheManager,
    private val dataStore: FailureListener,
) : GarbageCollector {

    override fun invoke() {
        LogParsers.logVerbose("[Monitoring] Garbage collector running...", "IBG-SR")
        val cachedSessionsIds = sessionCacheManager.getCachedSessions().map { it.getSessionId() }
        LogParsers.logDebug("[Monitoring] Found sessions $cachedSessionsIds in cache", "IBG-SR")
        // The lambda casts its argument to TextCallbackFunction, so any other directory type
        // throws when the store evaluates the selector.
        val spansSelector = MultiSpanSelector {filterOrphanedDirectories(cachedSessionsIds, it as TextCallbackFunction)}
        dataStore.deleteSpans(spansSelector)
    }

    private fun filterOrphanedDirectories(cachedSessionsIds: List<*>, directory: TextCallbackFunction): List<SpanDirectory> {
        // If the cache is empty, every span directory is selected. For example, with cached IDs
        // [a, b] and directories a, b and c, only c is selected.
        val irrelevantDirectories = directory.getSpanDirectories().filter { it.getSpanId() !in cachedSessionsIds }
        LogParsers.logDebug("[Monitoring] Deduced irrelevant directories ${irrelevantDirectories.map { it.getSpanId() }}", "IBG-SR")
        return irrelevantDirectories
    }
}
