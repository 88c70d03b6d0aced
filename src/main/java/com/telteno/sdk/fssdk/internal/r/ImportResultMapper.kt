/*
 * Translates import events into SDK results one at a time: emit casts each upstream value to an
 * event, picks a result by the event's kind and forwards it to the wrapped collector. Failures and
 * unknown errors carry a message, typed errors map to fixed SDK errors, and a success is rebuilt
 * from the outcome's imported and failed entries.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.ImportFileError
import com.telteno.sdk.fssdk.ImportResult
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.VaultDocumentID
import com.telteno.sdk.fssdk.VaultImportErrorResult
import com.telteno.sdk.fssdk.VaultImportSuccessResult
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.features.passwords.vault.ImportOutcome
import com.telteno.ucf.features.passwords.vault.errors.ImportFailure
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps [DeviceAdminEvents] values to [SdkResult]
 */
internal class ImportResultMapper<T>(private val collector: FlowCollector<SdkResult<ImportResult,ImportFileError>>):
    FlowCollector<T> {
    /**
     * Suspends until the downstream collector accepts the result, so the consumer sets the pace of
     * the upstream.
     */
    override suspend fun emit(value: T) {
        // A value that is not a DeviceAdminEvents throws ClassCastException here, which ends the
        // collection.
        val vaultState: SdkResult<ImportResult, ImportFileError> = when (val event = value as DeviceAdminEvents<*, *>) {
            is DeviceAdminEvents.Failure ->
                SdkResult.Error(
                    ImportFileError.UnknownError(
                        event.message()
                    )
                )
            is DeviceAdminEvents.Error<*> -> {
                // The error payload must be an ImportFailure or the cast throws; an Unknown
                // failure whose cause has a null message yields an UnknownError with an empty
                // string.
                SdkResult.Error(when (val cause = event.error() as ImportFailure) {
                    is ImportFailure.Feature.NotActive ->
                        ImportFileError.NotActive("Feature not activated.")
                    is ImportFailure.ParseFailed ->
                        ImportFileError.ParseError
                    is ImportFailure.InvalidParameters ->
                        ImportFileError.InvalidParameters
                    is ImportFailure.EncryptedImportFailed ->
                        ImportFileError.EncryptedImportFailed
                    is ImportFailure.Server.NetworkOffline ->
                        ImportFileError.ServerError.NetworkOffline
                    is ImportFailure.Vault.Missing ->
                        ImportFileError.VaultDoesNotExist
                    is ImportFailure.Vault.Locked ->
                        ImportFileError.VaultIsLocked
                    is ImportFailure.Unknown ->
                        ImportFileError.UnknownError(cause.cause().message.orEmpty())


                })
            }
            is DeviceAdminEvents.Loading -> SdkResult.Loading()
            is DeviceAdminEvents.Success<*> -> {
                // A success must carry an ImportOutcome; each imported and failed entry keeps its
                // own index, and map keeps both lists in the outcome's order.
                val result = (event.data() as ImportOutcome)
                SdkResult.Success(
                    ImportResult(
                        result.imported().map {
                            VaultImportSuccessResult(it.index(), VaultDocumentID(it.documentId()))
                        },
                        result.failed().map {
                            VaultImportErrorResult(it.index(), it.name(), it.reason())
                        }
                    )
                )

            }
        }
        collector.emit(vaultState)
    }
}
