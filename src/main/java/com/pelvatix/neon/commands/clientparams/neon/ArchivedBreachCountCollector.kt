/*
 * Writes into the caller's shared map how many archived breaches the flow emitted and whether that
 * count is zero; each emission overwrites both keys, so the last list wins.
 */
package com.pelvatix.neon.commands.clientparams.neon

import com.pelvatix.uafids.monitoring.UAFBreach
import kotlinx.coroutines.flow.FlowCollector

internal class ArchivedBreachCountCollector(private val hashMap: HashMap<String, Any>) :
    FlowCollector<List<UAFBreach>> {
    override suspend fun emit(value: List<UAFBreach>) {
        if (value.isEmpty()) {
            hashMap["archivedBreachCount"] = 0
            hashMap["isArchivedBreachCountZero"] = true
        } else {
            hashMap["archivedBreachCount"] = value.size
            hashMap["isArchivedBreachCountZero"] = false
        }
    }
}
