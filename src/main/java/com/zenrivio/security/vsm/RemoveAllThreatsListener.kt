/*
 * Receives per-threat removal outcomes, then a final map from threat to success.
 */
package com.zenrivio.security.vsm

interface RemoveAllThreatsListener {
    fun onThreatRemoved(threat: Threat, succeeded: Boolean)
    fun onAllThreatRemoved(threatProcessedMap: MutableMap<Threat, Boolean>)
}
