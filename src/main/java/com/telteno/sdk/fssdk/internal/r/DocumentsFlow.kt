/*
 * Presents a Flow<DocumentRequest?> as a Flow<Documents?>, and each collect re-runs the upstream,
 * mapping every value through DocumentsCollector.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.Documents
import com.telteno.ucf.feature.vault.document.DocumentRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DocumentsFlow(private val flow: Flow<DocumentRequest?>) : Flow<Documents?> {

    override suspend fun collect(collector: FlowCollector<Documents?>) {
        flow.collect(DocumentsCollector(collector))
    }
}
