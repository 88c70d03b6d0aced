/*
 * Answers readiness queries for session ids: each call builds a fresh SessionReadiness per id,
 * hands the whole map to every registered handler, then reports each isReady() result. Handlers
 * sit in a weak-keyed set, so registering one does not keep it alive.
 */
package com.instabug.apm.v3_session_data_readiness

import com.instabug.library.sessionV3.providers.FeatureSessionLazyDataProvider
import java.util.Collections
import java.util.WeakHashMap

internal class APMSessionLazyDataProvider : FeatureSessionLazyDataProvider {

    private val handlers = Collections.synchronizedSet(
        Collections.newSetFromMap(WeakHashMap<APMSessionReadinessHandler, Boolean>())
    )

    private fun handleReadiness(readiness: Map<String, SessionReadiness>) {
        // Iterating a synchronizedSet requires holding its lock, so add or remove calls cannot
        // alter the set mid-loop.
        synchronized(handlers) {
            handlers.forEach {
                it.handle(readiness)
            }
        }
    }

    override fun isDataReady(sessionIds: List<String>): Map<String, Boolean> {
        val apmReadiness = sessionIds.associateWith { SessionReadiness() }
        handleReadiness(readiness = apmReadiness)
        return apmReadiness.mapValues { it.value.isReady() }
    }

    fun registerHandler(handler: APMSessionReadinessHandler){
        handlers.add(handler)
    }

    fun unregisterHandler(handler: APMSessionReadinessHandler){
        handlers.remove(handler)
    }
}
