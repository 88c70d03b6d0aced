/*
 * Presents an upstream Event flow as a flow of import-source results. Every collect call starts a
 * fresh upstream collection through a new ImportSourcesCollector, which converts each event before
 * passing it downstream.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.GetSupportedImportSourcesError
import com.telteno.sdk.fssdk.ImportSource
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.pedestal.interfaces.event.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ImportSourcesFlow (
    private val flow: Flow<Event<*, *>>
) : Flow<SdkResult<List<ImportSource>, GetSupportedImportSourcesError>> {
    override suspend fun collect(
        collector: FlowCollector<SdkResult<List<ImportSource>, GetSupportedImportSourcesError>>
    ) {
        flow.collect(
            ImportSourcesCollector(collector)
        )
    }
}
