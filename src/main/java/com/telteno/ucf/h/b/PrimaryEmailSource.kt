/*
 * Sets the primary contact on the service and then in the device store, as a PedestalResult flow
 * that starts with an empty Payload before any work. Errors from both the local lookup and the
 * call become UcfError.Message text, so callers get no typed error.
 */
package com.telteno.ucf.h.b

import com.telteno.ucf.h.a.d.ItemType
import com.telteno.ucf.identitymonitoring.client.CallResult
import com.telteno.ucf.identitymonitoring.client.MonitoringClient
import com.telteno.ucf.interfaces.errors.UcfError
import com.telteno.ucf.pedestal.c.b.PedestalStore
import com.telteno.ucf.pedestal.interfaces.result.PedestalResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Makes the monitored email whose reference is given the primary contact; the success carries the
 * call's transaction id.
 */
class PrimaryEmailSource(
    private val client: MonitoringClient,
    private val store: PedestalStore,
) {

    fun request(request: String): Flow<PedestalResult<String, UcfError>> = flow {
        emit(PedestalResult.Payload(null))
        val stored = store.items()
        val email = stored.items.firstOrNull { it.ref == request && it.isOf(ItemType.EMAIL) }
        if (email == null) {
            emit(PedestalResult.ErrorDetails(UcfError.Message("No monitored email $request")))
            return@flow
        }
        // The call takes the stored address, not the reference.
        when (val result = client.setPrimaryContact(email.value)) {
            is CallResult.Ok -> {
                // Every stored email has its primary flag rewritten, true only for the chosen ref,
                // so an earlier primary is cleared. Items of other types are untouched.
                store.saveItems(
                    stored.copy(
                        items = stored.items.map { if (it.isOf(ItemType.EMAIL)) it.copy(primary = it.ref == request) else it },
                        updatedAt = System.currentTimeMillis(),
                    )
                )
                emit(PedestalResult.Success(result.transactionId))
            }
            is CallResult.Failed ->
                emit(PedestalResult.ErrorDetails(UcfError.Message(result.error.details() ?: result.error.javaClass.simpleName)))
        }
    }
}
