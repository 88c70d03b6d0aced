/*
 * Receives whether removing a single threat succeeded, via one callback.
 */
package com.zenrivio.security.vsm

interface RemoveThreatListener {
    fun onThreatRemoved(threat: Threat, succeeded: Boolean)
}
