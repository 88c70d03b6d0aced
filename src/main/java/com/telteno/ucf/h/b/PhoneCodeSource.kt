/*
 * Confirms a phone with a code the user entered, where request is the code itself, not a
 * reference. The phone to mark is the first stored phone not yet confirmed, and without one the
 * flow fails before any call. The service is asked with the type and code only. Only when it
 * reports the code accepted is that phone's verified flag set in the store.
 */
package com.telteno.ucf.h.b

import com.telteno.ucf.h.a.MonitoringError
import com.telteno.ucf.h.a.d.ItemType
import com.telteno.ucf.identity.api.ConfirmationResult
import com.telteno.ucf.identity.api.IdentityError
import com.telteno.ucf.identitymonitoring.client.CallResult
import com.telteno.ucf.identitymonitoring.client.MonitoringClient
import com.telteno.ucf.pedestal.c.b.PedestalStore
import com.telteno.ucf.pedestal.interfaces.operation.OperationState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Confirms the monitored phone that waits for confirmation with the code the user entered; on
 * success the phone is stored as confirmed and the result carries the call's transaction id.
 */
class PhoneCodeSource(
    private val client: MonitoringClient,
    private val store: PedestalStore,
) {

    fun request(request: String): Flow<OperationState<ConfirmationResult, IdentityError>> = flow {
        emit(OperationState.Loading())
        val stored = store.items()
        // With several unconfirmed phones, only the first in stored order is confirmed.
        val phone = stored.items.firstOrNull { it.isOf(ItemType.PHONE) && !it.verified }
        if (phone == null) {
            emit(OperationState.Failure(MonitoringError.ConfirmationError.ConfirmationUnavailable(null)))
            return@flow
        }
        when (val result = client.useConfirmationCode(ItemType.PHONE.trackingName, request)) {
            is CallResult.Ok ->
                if (result.data.isConfirmed) {
                    store.saveItems(
                        stored.copy(
                            items = stored.items.map { if (it.ref == phone.ref) it.copy(verified = true) else it },
                            updatedAt = System.currentTimeMillis(),
                        )
                    )
                    emit(OperationState.Success(ConfirmationResult(itemId = phone.ref, value = result.transactionId)))
                } else {
                    // An answer that does not confirm still fails with ConfirmationUnavailable,
                    // but unlike the earlier case it carries the call's transaction id.
                    emit(OperationState.Failure(MonitoringError.ConfirmationError.ConfirmationUnavailable(result.transactionId)))
                }
            is CallResult.Failed -> emit(OperationState.Failure(result.error))
        }
    }
}
