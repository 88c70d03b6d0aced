/*
 * Handles each result of adding an email as a monitored item and continues an update chain. A
 * successful add of an email item is set as the primary email, and those results go to
 * SetPrimaryEmailResultCollector, which also gets the old item, the new vault document and the UAF
 * document for later steps. An add error, or a result that is not an email item, ends the chain
 * with a failure and unlocks IdentityMonitoringImpl.monitoringItemsMutex, which the caller is
 * expected to hold. Loading states are forwarded to flow without touching the lock.
 */
package com.pelvatix.uafids.vault

import com.telteno.sdk.fssdk.AddMonitorableItemData
import com.telteno.sdk.fssdk.TelteNoSdk
import com.telteno.sdk.fssdk.GetDocumentError
import com.telteno.sdk.fssdk.IdentityMonitoringAddError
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
 * oldMonitoredItem and newVaultDocument are not used in this class itself; they are only handed on
 * to SetPrimaryEmailResultCollector.
 */
internal class AddEmailItemCollector(
    private val manager: VaultManager,
    private val startTime: Long,
    private val document: SdkResult<VaultDocument, GetDocumentError>,
    private val flow: FlowCollector<UnifiedIdentitySecureResult<UAFVaultDocument, UAFUpdateDocumentError>>,
    private val oldMonitoredItem: MonitoredItem,
    private val newVaultDocument: VaultDocument,
    private val uafDocument: UAFVaultDocument,
) : FlowCollector<SdkResult<AddMonitorableItemData, IdentityMonitoringAddError>> {
    override suspend fun emit(value: SdkResult<AddMonitorableItemData, IdentityMonitoringAddError>) {
        when (value) {
            is SdkResult.Error -> {
                // Elapsed time since the add request was started, in milliseconds
                Timber.tag(manager.TAG).e(
                    "${(System.nanoTime() - startTime) / 1_000_000}ms addItem Error ${value.error}",
                )
                // The cast throws ClassCastException unless document is an SdkResult.Success, so
                // the document must have been fetched successfully before this collector is used.
                logError(
                    "6002",
                    "addItem ${(document as SdkResult.Success).data.id} ${value.error}",
                )
                // Nothing else runs after a failed add, so the mutex is released here before the
                // failure is emitted; otherwise it would stay locked.
                IdentityMonitoringImpl.monitoringItemsMutex.unlock()
                flow.emit(
                    UnifiedIdentitySecureResult.failure(
                        UAFUpdateDocumentError.AddEmailFailedBeforeRemoveExisting,
                    ),
                )
            }

            is SdkResult.Success -> {
                Timber.tag(manager.TAG).i(
                    "${(System.nanoTime() - startTime) / 1_000_000}ms addItem Success ${value.data}",
                )
                logInfo(
                    "6002",
                    "addItem ${(document as SdkResult.Success).data.id} ${value.data.item.id}",
                )
                // The add result may be any MonitoredItem subtype, but setPrimaryEmail accepts
                // only MonitoredItem.Email, so other types are turned away below.
                val newMonitoredItem = value.data.item
                if (newMonitoredItem is MonitoredItem.Email) {
                    // A new start time, so the next collector measures only the setPrimaryEmail
                    // call and not the add that came before it.
                    val setPrimaryStartTime = System.nanoTime()
                    // The mutex is not unlocked on this path and stays held while setPrimaryEmail
                    // runs.
                    TelteNoSdk.identityMonitoring.setPrimaryEmail(
                        newMonitoredItem,
                    ).collect(
                        SetPrimaryEmailResultCollector(
                            manager,
                            setPrimaryStartTime,
                            document,
                            newMonitoredItem,
                            flow,
                            oldMonitoredItem,
                            newVaultDocument,
                            uafDocument,
                        ),
                    )
                } else {
                    // A non-email item ends the chain here, so the lock is released before the
                    // UnknownError is emitted.
                    IdentityMonitoringImpl.monitoringItemsMutex.unlock()
                    flow.emit(
                        UnifiedIdentitySecureResult.failure(
                            UAFUpdateDocumentError.UnknownError(
                                message = "cannot set $newMonitoredItem item as primary contact",
                            ),
                        ),
                    )
                }
            }

            is SdkResult.Loading -> {
                flow.emit(UnifiedIdentitySecureResult.loading())
            }
        }
    }
}
