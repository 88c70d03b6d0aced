/*
 * Presents a DeviceAdminEvents flow as get-document SdkResults. Each collect re-runs the upstream
 * through a fresh ReceiverErrorCollector, so every state reaches the caller mapped and in upstream
 * order.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.GetDocumentError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.VaultDocument
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ReceiverErrorFlow(private val flow: Flow<DeviceAdminEvents<*, *>>) : Flow<SdkResult<VaultDocument, GetDocumentError>> {

    override suspend fun collect(collector: FlowCollector<SdkResult<VaultDocument, GetDocumentError>>) {
        flow.collect(ReceiverErrorCollector(collector))
    }
}
