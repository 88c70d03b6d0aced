/*
 * Reacts to a stream of Boolean values by rewiring listeners on the VaultManager's sdk and its
 * session. True attaches the full set of listeners, while false only swaps the session listener
 * for a detached one.
 */
package com.telteno.ucf.q.g

import com.telteno.ucf.logging.Logger
import com.telteno.ucf.vault.model.item.error.ErrorConverter
import kotlinx.coroutines.flow.FlowCollector

internal class AccessibilityStateCollector(
    private val receiver: VaultManager
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) =
        updateListeners(value)

    suspend fun updateListeners(visibility: Boolean): Unit = try {
        when (visibility) {
            // Also installs message and refresh forwarders that push events into the manager's
            // flows.
            true -> {
                receiver.sdk.setListener(receiver.sdkListener)
                receiver.sdk.session().setListener(receiver.sessionListener)
                receiver.sdk.session().setMessageListener(ForwardStringEvent(receiver))
                receiver.sdk.session().setRefreshListener(EmitRefreshSignal(receiver))
            }
            false -> {
                receiver.sdk.session().setListener(receiver.detachedSessionListener)
            }
        }
    } catch (exception: Exception) {
        Logger.error("VaultManager", "Failed to set SPSDK listeners", exception)
        val telemetry = receiver.telemetry
        val error = ErrorConverter.convert(ErrorConverter.DEFAULT_ORIGIN, exception)
        telemetry.Event("set_listeners", false, false).fail(error)
    }
}
