/*
 * Translates each device-admin event into an SdkResult that holds web-account documents or an
 * AutofillGetDocumentsError, and passes the results to the wrapped collector in the order
 * received. Loading stays a loading result and a failure wraps the event message as an unknown
 * error. A rejection turns its RejectPayload into error details.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.AutofillGetDocumentsError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.VaultDocument
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.vault.api.model.ContainedInView
import com.telteno.ucf.vault.api.model.errors.RejectPayload
import kotlinx.coroutines.flow.FlowCollector

internal class WebAccountResultCollector<T>(
    private val collector: FlowCollector<SdkResult<List<VaultDocument.WebAccount>, AutofillGetDocumentsError>>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Events that are not DeviceAdminEvents throw ClassCastException here rather than
        // producing an error result.
        val event = value as DeviceAdminEvents<*, *>
        val result = when (event) {
            is DeviceAdminEvents.Failure -> {
                SdkResult.Error(AutofillGetDocumentsError.UnknownError(event.message()))
            }
            is DeviceAdminEvents.Rejected -> {
                val payload = event.payload() as RejectPayload
                SdkResult.Error(payload.toDetails())
            }
            is DeviceAdminEvents.Loading -> {
                SdkResult.Loading()
            }
            is DeviceAdminEvents.Completed -> {
                val value = event.value() as List<ContainedInView.WebAccountRecord>
                SdkResult.Success(value.map(ContainedInView.WebAccountRecord::toWebAccount))
            }
        }
        collector.emit(result)
    }
}
