/*
 * Removes an item on the service first and only then from the device store. It emits Loading, then
 * either Success with the transaction id or Failure with the service's error. A failed call leaves
 * the store unchanged.
 */
package com.telteno.ucf.h.b

import com.telteno.ucf.h.a.RemoveRequest
import com.telteno.ucf.identity.api.IdentityError
import com.telteno.ucf.identitymonitoring.client.CallResult
import com.telteno.ucf.identitymonitoring.client.MonitoringClient
import com.telteno.ucf.pedestal.c.b.PedestalStore
import com.telteno.ucf.pedestal.interfaces.operation.OperationState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Stops monitoring an item; the success carries the call's transaction id. */
class ItemRemoveSource(
    private val client: MonitoringClient,
    private val store: PedestalStore,
) {

    fun request(request: RemoveRequest): Flow<OperationState<String, IdentityError>> = flow {
        emit(OperationState.Loading())
        when (val result = client.removeItem(request.type.trackingName, request.id)) {
            is CallResult.Ok -> {
                // Every stored item whose ref equals the request id is dropped, whatever its type,
                // and updatedAt is set to now. An id that is not stored leaves the list as it was
                // but still updates the timestamp.
                val stored = store.items()
                store.saveItems(
                    stored.copy(
                        items = stored.items.filter { it.ref != request.id },
                        updatedAt = System.currentTimeMillis(),
                    )
                )
                emit(OperationState.Success(result.transactionId))
            }
            is CallResult.Failed -> emit(OperationState.Failure(result.error))
        }
    }
}
