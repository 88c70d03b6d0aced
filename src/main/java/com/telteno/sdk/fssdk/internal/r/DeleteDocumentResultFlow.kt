/*
 * Wraps the vault's delete-document operation flow so that collecting it yields SdkResult values,
 * with each upstream item converted by a DeleteDocumentResultCollector.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.DeleteDocumentError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.pedestal.interfaces.result.OperationResult
import com.telteno.ucf.vault.client.model.errors.DeleteDocumentFailure
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DeleteDocumentResultFlow(
    private val flow: Flow<OperationResult<Unit, DeleteDocumentFailure>>
) : Flow<SdkResult<Unit, DeleteDocumentError>> {
    override suspend fun collect(collector: FlowCollector<SdkResult<Unit, DeleteDocumentError>>) {
        // Items are emitted in the collector's coroutine, in source order.
        flow.collect(DeleteDocumentResultCollector(collector))
    }
}
