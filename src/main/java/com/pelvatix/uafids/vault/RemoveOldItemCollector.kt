/*
 * Handles the result of removing the old monitored email item and moves on to the vault document
 * update. On success it passes newVaultDocument to TelteNoSdk.vault.updateDocument and lets
 * UpdateDocumentCollector finish the work, so monitoringItemsMutex stays held until that collector
 * releases it. On error it releases the mutex itself and emits a fixed failure. Loading is passed
 * straight to the downstream collector.
 */
package com.pelvatix.uafids.vault

import com.telteno.sdk.fssdk.TelteNoSdk
import com.telteno.sdk.fssdk.GetDocumentError
import com.telteno.sdk.fssdk.IdentityMonitoringRemoveError
import com.telteno.sdk.fssdk.MonitoredItem
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.VaultDocument
import com.pelvatix.uafids.monitoring.IdentityMonitoringImpl
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.utils.logError
import com.pelvatix.uafids.utils.logInfo
import com.pelvatix.uafids.vault.documents.model.UAFVaultDocument
import com.pelvatix.uafids.vault.error.UAFUpdateDocumentError
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * Both logging branches cast document to SdkResult.Success and oldMonitoredItem to
 * MonitoredItem.Email, so any other subtype throws ClassCastException before anything is emitted.
 */
internal class RemoveOldItemCollector (
    private val vaultManager: VaultManager,
    private val startTime: Long,
    private val document: SdkResult<VaultDocument, GetDocumentError>,
    private val oldMonitoredItem: MonitoredItem,
    private val collector: FlowCollector<UnifiedIdentitySecureResult<UAFVaultDocument, UAFUpdateDocumentError>>,
    private val newVaultDocument: VaultDocument,
    private val uafDocument: UAFVaultDocument,
): FlowCollector <SdkResult<String, IdentityMonitoringRemoveError>>{
    override suspend fun emit(value: SdkResult<String, IdentityMonitoringRemoveError>) {
        when(value){
            is SdkResult.Success -> {
                // The prefix is elapsed nanoseconds since startTime: a startTime of 1_000_000 and
                // a current nanoTime of 4_000_000 logs 3000000.
                Timber.tag(vaultManager.TAG).d("${System.nanoTime() - startTime} removeItem Success ${value.data}")
                logInfo(
                    "6004",
                    "removeItem " + (document as SdkResult.Success).data.id + " " + (oldMonitoredItem as MonitoredItem.Email).id + " success"
                )
                // Old item removed; store the updated document next
                val updateDocumentStartTime = System.nanoTime()
                // collect suspends until the update flow completes, so this emit does not return
                // until UpdateDocumentCollector has emitted its final result to collector.
                TelteNoSdk.vault.updateDocument(newVaultDocument).collect(
                    UpdateDocumentCollector(
                        vaultManager,
                        updateDocumentStartTime,
                        document,
                        collector,
                        uafDocument)
                )
            }

            is SdkResult.Error -> {
                Timber.tag(vaultManager.TAG).e("${System.nanoTime() - startTime} removeItem Error ${value.error}")
                logError(
                    "6004",
                    "removeItem " + (document as SdkResult.Success).data.id + " " +
                        (oldMonitoredItem as MonitoredItem.Email).id + " " + value.error
                )
                // This branch starts no further step that could release the lock, so it releases
                // it here before the failure reaches the caller.
                IdentityMonitoringImpl.monitoringItemsMutex.unlock()
                collector.emit(
                    UnifiedIdentitySecureResult.failure(
                        UAFUpdateDocumentError.AddedEmailSetPrimaryDoneFailedToRemoveExistingEmail
                    )
                )
            }

            is SdkResult.Loading -> {
                // The mutex stays held, because the removal can still end in success or error.
                collector.emit(
                    UnifiedIdentitySecureResult.loading()
                )
            }
        }
    }
}
