/*
 * Maps each device-admin event from the source flow into an SdkResult that carries identity
 * documents or an AutofillGetDocumentsError, then emits it downstream. A failure becomes an
 * unknown error with the event's message, and a rejection is converted from its RejectPayload. On
 * completion, each identity record is mapped to a VaultDocument.Identity.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.AutofillGetDocumentsError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.VaultDocument
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.vault.api.model.ContainedInView
import com.telteno.ucf.vault.api.model.errors.RejectPayload
import kotlinx.coroutines.flow.FlowCollector

internal class PromptResultCollector<T>(
    private val collector: FlowCollector<SdkResult<List<VaultDocument.Identity>, AutofillGetDocumentsError>>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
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
                // Only the List type is checked here because generics are erased. An element of
                // another type fails with ClassCastException inside the mapping reference on the
                // next line.
                val value = event.value() as List<ContainedInView.IdentityRecord>
                SdkResult.Success(value.map(ContainedInView.IdentityRecord::toIdentity))
            }
        }
        collector.emit(result)
    }
}
