/*
 * Runs one action by id under the receiver's mutex and reports it as a Loading event followed by a
 * single mapped result.
 */
package com.telteno.ucf.q.g

import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.vault.model.item.error.RequestError
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock

class ResultEmitter(
    private val receiver: VaultManager,
    private val configuration: VaultManager,
    private val id: String
) {
    suspend fun collect(collector: FlowCollector<DeviceAdminEvents<Unit, RequestError>>) {
        collector.emit(DeviceAdminEvents.Loading())
        // The result is mapped while holding the lock and emitted after releasing it.
        val outcome = receiver.mutex.withLock {
            // runCatching captures any failure from executeAction, so mapResult turns it into an
            // event rather than letting it escape.
            val result = runCatching {
                configuration.executeAction(id)
                DeviceAdminEvents.Success(Unit)
            }
            configuration.mapResult(result, null, RequestError.Auth.AccountMissing, null, ErrorCodeMapper.ItemRequest)
        }
        collector.emit(outcome)
    }
}
