/*
 * Passes the document, converted to a vault item, to the vault's monitor call and turns the
 * resulting event flow into SdkResult values through ReceiverResultFlow. DocumentResultCollector
 * then writes those values into the caller's state flow, and starts identity monitoring after a
 * success when monitoring is enabled.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.AddDocumentError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.VaultDocument
import com.telteno.ucf.pedestal.interfaces.events.DeviceEvent
import com.telteno.ucf.vault.documents.model.ItemValue
import com.telteno.ucf.vault.documents.model.errors.VaultFailure

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

internal class AddDocumentLambda(
    private val owner: VaultManager,
    private val document: VaultDocument,
    private val enabled: Boolean,
    private val flow: MutableStateFlow<SdkResult<VaultDocument, AddDocumentError>>,
) {

    /**
     * Suspends until the vault flow completes, and the state flow is not written before this is
     * called.
     */
    suspend fun collectDocument() {
        VaultManager.getVault(owner)
            .monitor(VaultDocumentConverter.toVaultItem(document))
            .collectState()
    }

    private suspend fun Flow<DeviceEvent<ItemValue, VaultFailure>>.collectState() {
        ReceiverResultFlow(this).collect(
            DocumentResultCollector(enabled = enabled, owner = owner, document = document, flow = flow),
        )
    }
}
