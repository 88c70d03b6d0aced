/*
 * Archives breaches on the service and then in the device store, as a flow of Loading followed by
 * one result. The store is changed through markArchived only after the call succeeds, so a failed
 * call leaves the stored breaches as they were. UnarchiveSource uses markArchived too, with
 * archived = false.
 */
package com.telteno.ucf.h.b

import com.telteno.ucf.h.a.MonitoringError
import com.telteno.ucf.identitymonitoring.client.CallResult
import com.telteno.ucf.identitymonitoring.client.MonitoringClient
import com.telteno.ucf.pedestal.c.b.PedestalStore
import com.telteno.ucf.pedestal.interfaces.operation.OperationState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Archives the breaches with the given ids; the success carries the call's transaction id. */
class ArchiveSource(
    private val client: MonitoringClient,
    private val store: PedestalStore,
) {

    fun request(request: List<String>): Flow<OperationState<String, MonitoringError>> = flow {
        emit(OperationState.Loading())
        // The call runs each time the flow is collected, so every collection archives again.
        when (val result = client.archiveBreaches(request)) {
            is CallResult.Ok -> {
                store.markArchived(request, archived = true)
                emit(OperationState.Success(result.transactionId))
            }
            is CallResult.Failed -> emit(OperationState.Error(result.error))
        }
    }
}

/** Stores the breaches with [ids] as archived or not. */
internal fun PedestalStore.markArchived(ids: List<String>, archived: Boolean) {
    val stored = breaches()
    // Ids that are not stored are ignored, and duplicate ids change nothing. Every other field and
    // the order of the breaches are kept.
    saveBreaches(stored.copy(breaches = stored.breaches.map { if (it.id in ids) it.copy(archived = archived) else it }))
}
