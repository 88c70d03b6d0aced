/*
 * Translates each vault DeviceEvent into one SdkResult and forwards it immediately, in arrival
 * order, to the wrapped collector. Error events and failure data become AddDocumentError values,
 * and loading becomes Loading without a payload. An item becomes a Success holding that item
 * converted back into a VaultDocument.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.AddDocumentError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.VaultDocument
import com.telteno.ucf.pedestal.interfaces.events.DeviceEvent
import com.telteno.ucf.vault.documents.model.ItemValue
import com.telteno.ucf.vault.documents.model.errors.VaultFailure

import kotlinx.coroutines.flow.FlowCollector

class ReceiverResultMapper(
    private val collector: FlowCollector<SdkResult<VaultDocument, AddDocumentError>>,
) : FlowCollector<DeviceEvent<ItemValue, VaultFailure>> {

    override suspend fun emit(
        data: DeviceEvent<ItemValue, VaultFailure>,
    ) {
        val result: SdkResult<VaultDocument, AddDocumentError> = when (val value = data) {
            is DeviceEvent.ErrorEvent -> SdkResult.Error<AddDocumentError>(
                AddDocumentError.UnknownError(value.message()),
            )

            is DeviceEvent.DataEvent -> {
                // Each VaultFailure subtype maps to a fixed error; a Detailed failure keeps its
                // cause's message, or an empty string when that message is null.
                val error = when (val failure = value.data()) {
                    is VaultFailure.Inactive.NotActivated -> AddDocumentError.NotActive("Feature not activated.")
                    is VaultFailure.Detailed -> AddDocumentError.UnknownError(
                        failure.cause().message ?: "",
                    )

                    is VaultFailure.Duplicate -> AddDocumentError.DocumentExists
                    is VaultFailure.Limit -> AddDocumentError.DocumentLimitExceeded
                    is VaultFailure.Offline.Network -> AddDocumentError.ServerError.NetworkOffline
                    is VaultFailure.Invalid -> AddDocumentError.ValidationFailed
                    is VaultFailure.Missing.Vault -> AddDocumentError.VaultDoesNotExist
                    is VaultFailure.Missing.Locked -> AddDocumentError.VaultIsLocked
                }

                // A DataEvent carries a failure here, so it never produces a Success.
                SdkResult.Error(error)
            }

            is DeviceEvent.LoadingEvent -> SdkResult.Loading()
            is DeviceEvent.ItemEvent -> SdkResult.Success(
                VaultDocumentConverter.toSdkDocument(value.item()),
            )
        }

        // emit suspends until the downstream collector has handled the result, so a slow collector
        // also holds back the upstream flow.
        collector.emit(result)
    }
}
