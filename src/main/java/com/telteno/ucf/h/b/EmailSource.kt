/*
 * Resends an email confirmation after two local checks against the stored items. The reference
 * must name a stored email, and that email must not be confirmed yet. Either failed check ends the
 * flow with an error and makes no call. Otherwise the service is asked with the email's stored
 * address, not its reference. The store is read but never written.
 */
package com.telteno.ucf.h.b

import com.telteno.ucf.h.a.MonitoringError
import com.telteno.ucf.h.a.d.ItemType
import com.telteno.ucf.identitymonitoring.client.CallResult
import com.telteno.ucf.identitymonitoring.client.MonitoringClient
import com.telteno.ucf.pedestal.c.b.PedestalStore
import com.telteno.ucf.pedestal.interfaces.operation.OperationState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Sends the confirmation email again for the monitored email whose reference is given; the success
 * carries the call's transaction id.
 */
class EmailSource(
    private val client: MonitoringClient,
    private val store: PedestalStore,
) {

    fun request(request: String): Flow<OperationState<String, MonitoringError>> = flow {
        emit(OperationState.Loading())
        // Type matching goes through isOf, so an item stored under either the type's tracking name
        // or its enum name counts, in any letter case.
        val email = store.items().items.firstOrNull { it.ref == request && it.isOf(ItemType.EMAIL) }
        if (email == null) {
            emit(OperationState.Error(MonitoringError.NotFound(request)))
            return@flow
        }
        if (email.verified) {
            emit(OperationState.Error(MonitoringError.ConfirmationError.ItemAlreadyConfirmed(request)))
            return@flow
        }
        when (val result = client.resendConfirmationEmail(email.value)) {
            is CallResult.Ok -> emit(OperationState.Success(result.transactionId))
            is CallResult.Failed -> emit(OperationState.Error(result.error))
        }
    }
}
