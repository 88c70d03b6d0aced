/*
 * Converts vault get-document results into SDK results item by item and forwards each to the
 * downstream collector; the success type is Unit, so a completed read carries no document content
 * here.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.GetDocumentError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.pedestal.interfaces.result.OperationResult
import com.telteno.ucf.vault.client.model.errors.GetDocumentFailure
import kotlinx.coroutines.flow.FlowCollector

internal class GetDocumentResultCollector(
    private val collector: FlowCollector<SdkResult<Unit, GetDocumentError>>
) : FlowCollector<OperationResult<Unit, GetDocumentFailure>> {
    override suspend fun emit(value: OperationResult<Unit, GetDocumentFailure>) {
        // Failure becomes UnknownError with its message, Loading stays Loading and Completed
        // becomes Success(Unit).
        val result = when (value) {
            is OperationResult.Failure -> SdkResult.Error(
                GetDocumentError.UnknownError(value.message)
            )
            is OperationResult.Error -> SdkResult.Error(
                when (val error = value.error) {
                    is GetDocumentFailure.Feature.NotActive -> GetDocumentError.NotActive("Feature not activated.")
                    is GetDocumentFailure.Server.NetworkOffline -> GetDocumentError.ServerError.NetworkOffline
                    is GetDocumentFailure.Vault.VaultDoesNotExist -> GetDocumentError.VaultDoesNotExist
                    is GetDocumentFailure.Vault.VaultIsLocked -> GetDocumentError.VaultIsLocked
                    is GetDocumentFailure.Unknown -> GetDocumentError.UnknownError(
                        error.details().message ?: ""
                    )
                }
            )
            is OperationResult.Loading -> SdkResult.Loading()
            is OperationResult.Completed -> SdkResult.Success(Unit)
        }
        collector.emit(result)
    }
}
