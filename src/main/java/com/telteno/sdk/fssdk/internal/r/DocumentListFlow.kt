/*
 * Presents a use case's document-list result flow as a flow of SDK results. Conversion is deferred
 * until collect, which subscribes to source and routes each value through a DocumentListCollector
 * bound to the caller's collector.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.AutofillGetDocumentsError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.VaultDocument
import com.telteno.ucf.pedestal.interfaces.usecase.Result
import com.telteno.ucf.vault.domain.model.DocumentRecord
import com.telteno.ucf.vault.domain.model.error.DocumentErrorDetail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow adapter for get list of documents.
 */
internal class DocumentListFlow(
    private val source: Flow<Result<List<DocumentRecord.Entry>, DocumentErrorDetail>>
) : Flow<SdkResult<List<VaultDocument.CreditCard>, AutofillGetDocumentsError>> {
    /**
     * Suspends until source completes. Exceptions from source or from the downstream collector
     * propagate to the caller.
     */
    override suspend fun collect(
        collector: FlowCollector<SdkResult<List<VaultDocument.CreditCard>, AutofillGetDocumentsError>>
    ) {
        source.collect(DocumentListCollector(collector))
    }
}
