/*
 * Presents a device-admin event flow as a flow of identity-document results. Collecting it
 * collects the source and routes every event through PromptResultCollector into the given
 * collector.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.AutofillGetDocumentsError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.VaultDocument
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PromptResultFlow(
    private val source: Flow<DeviceAdminEvents<*, *>>
) : Flow<SdkResult<List<VaultDocument.Identity>, AutofillGetDocumentsError>> {

    override suspend fun collect(
        collector: FlowCollector<SdkResult<List<VaultDocument.Identity>, AutofillGetDocumentsError>>
    ) {
        source.collect(PromptResultCollector(collector))
    }

}
