/*
 * Exposes an upstream Event flow as a flow of document results. Each collect call subscribes to
 * the upstream flow afresh through a new DocumentsResultCollector, which converts every event
 * before handing it on.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.Documents
import com.telteno.sdk.fssdk.GetAllDocumentDetailsError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.pedestal.interfaces.event.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DocumentsResultFlow (
    private val flow: Flow<Event<*, *>>
) : Flow<SdkResult<Documents, GetAllDocumentDetailsError>> {
    override suspend fun collect(
        collector: FlowCollector<SdkResult<Documents, GetAllDocumentDetailsError>>
    ) {
        flow.collect(
            DocumentsResultCollector(collector)
        )
    }
}
