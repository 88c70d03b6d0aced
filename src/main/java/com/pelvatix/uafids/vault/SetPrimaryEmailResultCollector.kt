/*
 * Handles the result of making a new email the primary contact, the middle step of a chain that
 * replaces a monitored email. On success it tracks the analytics event and removes
 * oldMonitoredItem through RemoveOldItemCollector, which then stores newVaultDocument through
 * UpdateDocumentCollector. Along the way, document, collector and uafDocument are passed on
 * unchanged. On error the chain stops: the mutex is released and AddedEmailDoneSetPrimaryFailed is
 * emitted. Loading is passed on, and the lock stays held.
 */
package com.pelvatix.uafids.vault

import com.telteno.sdk.fssdk.TelteNoSdk
import com.telteno.sdk.fssdk.GetDocumentError
import com.telteno.sdk.fssdk.IdentityMonitoringError
import com.telteno.sdk.fssdk.MonitoredItem
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.VaultDocument
import com.pelvatix.uafanalytics.LocalyticsAnalytics
import com.pelvatix.uafids.monitoring.IdentityMonitoringImpl
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.utils.logError
import com.pelvatix.uafids.utils.logInfo
import com.pelvatix.uafids.vault.documents.model.UAFVaultDocument
import com.pelvatix.uafids.vault.error.UAFUpdateDocumentError
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * Both logging branches cast document to SdkResult.Success and newPrimaryContactMonitoredItem to
 * MonitoredItem.Email, so those subtypes are a precondition. oldMonitoredItem is only handed to
 * removeItem and never cast here.
 */
internal class SetPrimaryEmailResultCollector(
    private val vaultManager: VaultManager,
    private val startTime: Long,
    private val document: SdkResult<VaultDocument, GetDocumentError>,
    private val newPrimaryContactMonitoredItem: MonitoredItem,
    private val collector: FlowCollector<UnifiedIdentitySecureResult<UAFVaultDocument, UAFUpdateDocumentError>>,
    private val oldMonitoredItem: MonitoredItem,
    private val newVaultDocument: VaultDocument,
    private val uafDocument: UAFVaultDocument,
): FlowCollector<SdkResult<String, IdentityMonitoringError>>{
    override suspend fun emit(value: SdkResult<String, IdentityMonitoringError>) {
        when(value) {
            is SdkResult.Success -> {
                Timber.tag(vaultManager.TAG).d("${System.nanoTime() - startTime} setPrimaryEmail Success ${value.data}")
                logInfo(
                    "6003",
                    "setPrimaryEmail " + (document as SdkResult.Success).data.id + " " +
                        (newPrimaryContactMonitoredItem as MonitoredItem.Email).id + " success"
                )
                // New primary email is set; remove the previous item next
                val removeOldItemcStartTime = System.nanoTime()
                // The event is tracked as soon as the new primary is set, before the old item is
                // removed. It is recorded even if the removal or the document update fails later.
                LocalyticsAnalytics.getInstance()
                    .trackEvent("pim_primary_email_changed")
                // The old item is removed only after the new primary is confirmed. collect
                // suspends until the removal and the update it triggers have finished.
                TelteNoSdk.identityMonitoring.removeItem(oldMonitoredItem).collect(
                    RemoveOldItemCollector(
                        vaultManager,
                        removeOldItemcStartTime,
                        document,
                        oldMonitoredItem,
                        collector,
                        newVaultDocument,
                        uafDocument
                    )
                )
            }

            is SdkResult.Error -> {
                Timber.tag(vaultManager.TAG).e("${System.nanoTime() - startTime} setPrimaryEmail Error ${value.error}")
                logError(
                    "6003",
                    "setPrimaryEmail " + (document as SdkResult.Success).data.id + " " +
                        (newPrimaryContactMonitoredItem as MonitoredItem.Email).id + " " + value.error
                )
                // A failure here leaves the new email added but not primary. Nothing later in this
                // chain runs, so the lock is released here.
                IdentityMonitoringImpl.monitoringItemsMutex.unlock()
                collector.emit(
                    UnifiedIdentitySecureResult.failure(
                        UAFUpdateDocumentError.AddedEmailDoneSetPrimaryFailed
                    )
                )
            }

            is SdkResult.Loading -> {
                collector.emit(
                    UnifiedIdentitySecureResult.loading()
                )
            }
        }
    }
}
