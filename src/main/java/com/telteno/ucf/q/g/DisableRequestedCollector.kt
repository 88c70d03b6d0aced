/*
 * Runs one vault request under a shared lock and reports it to a flow collector; receiver supplies
 * only its mutex, while passwordChangedReceiver is checked and executed.
 */
package com.telteno.ucf.q.g

import com.telteno.ucf.pedestal.interfaces.resource.Resource
import com.telteno.ucf.vault.data.model.error.VaultError
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock

class DisableRequestedCollector(
    private val receiver: VaultRepository,
    private val passwordChangedReceiver: VaultRepository,
) {
    // Emits loading first; the request runs under the repository lock and its result is emitted after unlocking.
    suspend fun collect(collector: FlowCollector<Resource<Any?>>) {
        collector.emit(value = Resource.Loading())
        val resource = receiver.mutex.withLock {
            // runCatching captures exceptions from isAvailable or execute as a failed Result
            // instead of letting them escape the lock block.
            val result = runCatching {
                if (!passwordChangedReceiver.isAvailable()) {
                    // When unavailable, execute is never called.
                    Resource.Failure(VaultError.Access.NotAvailable)
                } else {
                    Resource.Success(passwordChangedReceiver.execute { })
                }
            }
            // toResource is resolved in passwordChangedReceiver's scope, and caught errors are
            // wrapped as VaultError.Unknown.
            with(passwordChangedReceiver) {
                result.toResource(errorMapper = { _, error -> VaultError.Unknown(error) })
            }
        }
        collector.emit(value = resource)
    }
}
