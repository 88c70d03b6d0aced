/*
 * Resends a phone confirmation code after two local checks, the same ones email resending makes:
 * the reference must name a stored phone, and that phone must not be confirmed. A failed check
 * ends the flow with an error and makes no call. The service's answer then decides between success
 * and a cool-down error. The store is read but never written.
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
 * Sends the confirmation code again to the monitored phone whose reference is given; when the
 * service holds the code back, the error says after how many seconds to ask again.
 */
class PhoneSource(
    private val client: MonitoringClient,
    private val store: PedestalStore,
) {

    fun request(request: String): Flow<OperationState<String, MonitoringError>> = flow {
        emit(OperationState.Loading())
        val phone = store.items().items.firstOrNull { it.ref == request && it.isOf(ItemType.PHONE) }
        if (phone == null) {
            emit(OperationState.Error(MonitoringError.NotFound(request)))
            return@flow
        }
        if (phone.verified) {
            emit(OperationState.Error(MonitoringError.ConfirmationError.ItemAlreadyConfirmed(request)))
            return@flow
        }
        // Unlike email resending, the service is asked with the phone's type and reference, not
        // its stored value.
        when (val result = client.resendConfirmationCode(ItemType.PHONE.trackingName, request)) {
            is CallResult.Ok ->
                if (result.data.isSent) {
                    emit(OperationState.Success(result.transactionId))
                } else {
                    // retryAfter is passed on as text, so a value of 30 becomes the string "30".
                    emit(OperationState.Error(MonitoringError.ConfirmationError.CoolDown(result.data.retryAfter.toString())))
                }
            is CallResult.Failed -> emit(OperationState.Error(result.error))
        }
    }
}
