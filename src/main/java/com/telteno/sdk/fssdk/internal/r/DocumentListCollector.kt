/*
 * Turns each document-list use case result into an SDK result and forwards it to the wrapped
 * collector, with one output per input and nothing buffered. Failure keeps only its message,
 * inside AutofillGetDocumentsError.UnknownError. Error details go through ErrorMapper, and on Done
 * every entry is converted with DocumentMapper.toVaultDocument, so an empty list yields an empty
 * success.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.AutofillGetDocumentsError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.VaultDocument
import com.telteno.ucf.pedestal.interfaces.usecase.Result
import com.telteno.ucf.vault.domain.model.DocumentRecord
import com.telteno.ucf.vault.domain.model.error.DocumentErrorDetail

import kotlinx.coroutines.flow.FlowCollector

/**
 * Get list of documents flow implementation.
 */
internal class DocumentListCollector(
    private val collector: FlowCollector<SdkResult<List<VaultDocument.CreditCard>, AutofillGetDocumentsError>>
) : FlowCollector<Result<List<DocumentRecord.Entry>, DocumentErrorDetail>> {
    /**
     * This when is an argument with no else, so it must cover every Result case; a new Result
     * subtype needs a branch here. emit suspends until the downstream collector accepts the value.
     */
    override suspend fun emit(value: Result<List<DocumentRecord.Entry>, DocumentErrorDetail>) =
        collector.emit(
            when (value) {
                is Result.Failure ->
                    SdkResult.Error(
                        AutofillGetDocumentsError.UnknownError(value.message())
                    )

                is Result.Error ->
                    SdkResult.Error(ErrorMapper.mapError(value.detail()))

                is Result.Loading ->
                    SdkResult.Loading()

                is Result.Done ->
                    SdkResult.Success(
                        value.value().map(DocumentMapper::toVaultDocument)
                    )
            }
        )
}
