package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.AutofillGetDocumentError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.VaultDocument
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.vault.domain.model.VaultDocumentModel
import com.telteno.ucf.vault.domain.model.status.DocumentStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 *
 * A [Flow] implementation that allows to
 * get the current state of document.
 *
 * @constructor
 *
 * @param flow [Flow] that contains the status of document as payload.
 */
internal class VaultDocumentFlow(
    private val flow: Flow<DeviceAdminEvents<VaultDocumentModel.WebAccount, DocumentStatus>>,
) : Flow<SdkResult<VaultDocument.WebAccount, AutofillGetDocumentError>> {

    /**
     * Cold wrapper: each collect call subscribes to flow anew through its own
     * VaultDocumentCollector, and nothing is cached between collectors.
     */
    override suspend fun collect(collector: FlowCollector<SdkResult<VaultDocument.WebAccount, AutofillGetDocumentError>>) {
        // Upstream exceptions are not caught here and propagate to the caller.
        flow.collect(collector = VaultDocumentCollector(collector = collector))
    }
}
