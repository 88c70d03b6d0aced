/*
 * Converts web account document events into SDK results and forwards each one downstream, one
 * result per event and in the same order. For Ready events the domain model is converted with
 * webAccountOf, and rejected events are matched by their status onto the SDK's document error
 * cases. Emission runs in the caller's coroutine, so a suspended downstream collector delays the
 * next upstream event.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.AutofillGetDocumentError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.VaultDocument
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.vault.domain.model.VaultDocumentModel
import com.telteno.ucf.vault.domain.model.status.DocumentStatus
import kotlinx.coroutines.flow.FlowCollector

/**
 * [FlowCollector] that maps each document event to an [SdkResult]
 * and emits it to [collector].
 */
internal class VaultDocumentCollector(
    private val collector: FlowCollector<SdkResult<VaultDocument.WebAccount, AutofillGetDocumentError>>,
) : FlowCollector<DeviceAdminEvents<VaultDocumentModel.WebAccount, DocumentStatus>> {

    override suspend fun emit(value: DeviceAdminEvents<VaultDocumentModel.WebAccount, DocumentStatus>) {
        val result: SdkResult<VaultDocument.WebAccount, AutofillGetDocumentError> = when (value) {
            is DeviceAdminEvents.Failure -> {
                // Failure events carry no status, so every failure becomes UnknownError with the
                // event's message.
                val error = AutofillGetDocumentError.UnknownError(value.message)
                SdkResult.Error(error = error)
            }
            is DeviceAdminEvents.Rejected -> {
                // As an expression, this when must name every DocumentStatus subtype, so adding a
                // status forces a new mapping here. For example, a Vault.Locked status yields
                // VaultIsLocked, and Other copies its cause's message, or gives an empty message
                // when the cause has none.
                val error = when (val status = value.status) {
                    is DocumentStatus.Feature.NotActive -> AutofillGetDocumentError.NotActive("Feature not activated.")
                    is DocumentStatus.NotFound -> AutofillGetDocumentError.DocumentNotFound
                    is DocumentStatus.Vault.Missing -> AutofillGetDocumentError.VaultDoesNotExist
                    is DocumentStatus.Vault.Locked -> AutofillGetDocumentError.VaultIsLocked
                    is DocumentStatus.Other -> AutofillGetDocumentError.UnknownError(message = status.cause.message ?: "")
                }
                SdkResult.Error(error = error)
            }
            is DeviceAdminEvents.Loading -> {
                SdkResult.Loading()
            }
            is DeviceAdminEvents.Ready -> {
                // webAccountOf converts the domain web account into the public
                // VaultDocument.WebAccount type.
                val payload = value.payload.webAccountOf()
                SdkResult.Success(data = payload)
            }
        }
        collector.emit(result)
    }
}
