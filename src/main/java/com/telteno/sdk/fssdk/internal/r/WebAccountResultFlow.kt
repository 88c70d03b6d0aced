/*
 * Exposes a device-admin event flow as a flow of web-account results. Each collect call collects
 * the source and converts every event with WebAccountResultCollector before it reaches the caller.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.AutofillGetDocumentsError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.VaultDocument
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class WebAccountResultFlow(
    private val source: Flow<DeviceAdminEvents<*, *>>
) : Flow<SdkResult<List<VaultDocument.WebAccount>, AutofillGetDocumentsError>> {

    override suspend fun collect(
        collector: FlowCollector<SdkResult<List<VaultDocument.WebAccount>, AutofillGetDocumentsError>>
    ) {
        source.collect(WebAccountResultCollector(collector))
    }

}
