/*
 * Adapts the vault's get-document operation flow into a flow of SdkResult values by routing every
 * upstream item through a GetDocumentResultCollector.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.GetDocumentError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.pedestal.interfaces.result.OperationResult
import com.telteno.ucf.vault.client.model.errors.GetDocumentFailure
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class GetDocumentResultFlow(
    private val flow: Flow<OperationResult<Unit, GetDocumentFailure>>
) : Flow<SdkResult<Unit, GetDocumentError>> {
    override suspend fun collect(collector: FlowCollector<SdkResult<Unit, GetDocumentError>>) {
        // Collection completes or throws when the source flow does.
        flow.collect(GetDocumentResultCollector(collector))
    }
}
