/*
 * Converts vault delete-document results into SDK results one at a time and forwards each to the
 * downstream collector, mapping every DeleteDocumentFailure case to its DeleteDocumentError
 * counterpart.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.DeleteDocumentError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.pedestal.interfaces.result.OperationResult
import com.telteno.ucf.vault.client.model.errors.DeleteDocumentFailure
import kotlinx.coroutines.flow.FlowCollector

internal class DeleteDocumentResultCollector(
    private val collector: FlowCollector<SdkResult<Unit, DeleteDocumentError>>
) : FlowCollector<OperationResult<Unit, DeleteDocumentFailure>> {
    override suspend fun emit(value: OperationResult<Unit, DeleteDocumentFailure>) {
        // Failure results are reported as UnknownError using their message, while Loading and
        // Completed pass through as Loading and Success(Unit).
        val result = when (value) {
            is OperationResult.Failure -> SdkResult.Error(
                DeleteDocumentError.UnknownError(value.message)
            )
            is OperationResult.Error -> SdkResult.Error(
                when (val error = value.error) {
                    is DeleteDocumentFailure.Feature.NotActive -> DeleteDocumentError.NotActive("Feature not activated.")

                    is DeleteDocumentFailure.Unknown -> DeleteDocumentError.UnknownError(
                        error.details().message ?: ""
                    )

                    is DeleteDocumentFailure.DocumentNotFound -> DeleteDocumentError.DocumentNotFound
                    is DeleteDocumentFailure.Server.NetworkOffline -> DeleteDocumentError.ServerError.NetworkOffline
                    is DeleteDocumentFailure.Vault.VaultDoesNotExist -> DeleteDocumentError.VaultDoesNotExist
                    is DeleteDocumentFailure.Vault.VaultIsLocked -> DeleteDocumentError.VaultIsLocked
                    is DeleteDocumentFailure.Conflict -> DeleteDocumentError.Conflict

                }
            )
            is OperationResult.Loading -> SdkResult.Loading()
            is OperationResult.Completed -> SdkResult.Success(Unit)
        }
        collector.emit(result)
    }
}
