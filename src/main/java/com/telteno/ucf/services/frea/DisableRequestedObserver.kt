/*
 * Starts collecting the service-state flow and passes every value to a DisableRequestedCollector
 * bound to the same manager.
 */
package com.telteno.ucf.services.frea

import com.telteno.ucf.logging.Log
import com.telteno.ucf.pedestal.interfaces.state.ServiceState
import kotlinx.coroutines.flow.StateFlow

internal class DisableRequestedObserver(
    private val flow: StateFlow<ServiceState?>,
    private val manager: FreaManager
) {
    suspend fun observe() {
        Log.info("FreaManager", "Started observing service API.")
        // Collecting a StateFlow never completes normally, so this suspends until its coroutine is
        // cancelled.
        flow.collect(DisableRequestedCollector(manager))
    }
}
