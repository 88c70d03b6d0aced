/*
 * Click handler that writes its captured log into the shared selection state, so anything reading
 * that state sees the tapped log as selected.
 */
package com.pelvatix.neon.debug.fragments

import androidx.compose.runtime.MutableState
import com.pelvatix.neon.debug.logger.NetworkDebugLogger

private class SelectLogAction(log: NetworkDebugLogger.NetworkLog, selectedLog: MutableState<NetworkDebugLogger.NetworkLog?>) : Function0<kotlin.Unit> {
    private val log = log
    private val selectedLog = selectedLog
    override operator fun invoke() {
        selectedLog.value = log
    }
}
