/*
 * Adapts a flow of vault export events into the SDK's result type, passing each event through
 * toExportDocumentResult as the flow is collected. Loading and Done become Loading and Success
 * carrying the exported string, while Failure and Rejected become Error with an
 * ExportDocumentError.
 */
package com.telteno.sdk.fssdk.internal.vault

import com.telteno.sdk.fssdk.ExportDocumentError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.features.vault.model.errors.ExportFailure
import com.telteno.ucf.pedestal.interfaces.events.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Implements Flow by delegating to the mapped flow, which is built when the object is constructed;
 * no mapping runs until a collector collects it.
 */
internal class ExportDocumentResultFlow(
    private val flow: Flow<Event<String, ExportFailure>>,
) : Flow<SdkResult<String, ExportDocumentError>> by flow.map(::toExportDocumentResult)

/**
 * Each rejection reason maps to one ExportDocumentError case; ExportFailure.Other falls back to
 * UnknownError with its cause's message, or an empty string when that message is null.
 */
private fun toExportDocumentResult(event: Event<String, ExportFailure>): SdkResult<String, ExportDocumentError> =
    when (event) {
        is Event.Loading -> SdkResult.Loading()
        is Event.Failure -> SdkResult.Error(
            ExportDocumentError.UnknownError(
                event.message()
            )
        )
        is Event.Rejected -> SdkResult.Error(
            when (val v = event.reason()) {
                is ExportFailure.Feature.NotActive -> ExportDocumentError.NotActive("Feature not activated.")
                is ExportFailure.FormatNotSupported -> ExportDocumentError.FormatNotSupported
                is ExportFailure.NoDocumentsExist -> ExportDocumentError.NoDocumentsExist
                is ExportFailure.Vault.VaultDoesNotExist -> ExportDocumentError.VaultDoesNotExist
                is ExportFailure.Vault.VaultIsLocked -> ExportDocumentError.VaultIsLocked
                is ExportFailure.Other -> ExportDocumentError.UnknownError(
                    v.cause().message ?: ""
                )
            }
        )
        is Event.Done -> SdkResult.Success(event.value())
    }
