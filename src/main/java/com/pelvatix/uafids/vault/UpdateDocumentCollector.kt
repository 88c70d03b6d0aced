/*
 * Finishes vault document edits that may change which item identity monitoring watches.
 * UpdateDocumentDetailCollector receives the freshly fetched document and merges uafDocument into
 * it. It compares the merged document with the item oldVaultDocument is monitored by and then does
 * one of three things: stores the document directly; removes the old item and adds the new one;
 * or, for a primary email that cannot be removed, adds the new email and hands over to the
 * set-primary chain. UpdateDocumentCollector is the final step of that chain. monitoringItemsMutex
 * is released on each terminal branch shown here, and steps that hand off to another collector
 * leave it held for that collector to release.
 */
package com.pelvatix.uafids.vault

import com.telteno.sdk.fssdk.GetDocumentError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.UpdateDocumentError
import com.telteno.sdk.fssdk.VaultDocument
import com.pelvatix.uafids.monitoring.IdentityMonitoringImpl
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.utils.logError
import com.pelvatix.uafids.utils.logInfo
import com.pelvatix.uafids.vault.documents.model.UAFVaultDocument
import com.pelvatix.uafids.vault.error.UAFUpdateDocumentError
import com.pelvatix.uafids.vault.error.getUnifiedIdentitySecureError
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber
import com.telteno.sdk.fssdk.TelteNoSdk
import com.telteno.sdk.fssdk.IdentityMonitoringRemoveError
import com.telteno.sdk.fssdk.MonitorableItem
import com.telteno.sdk.fssdk.MonitoredItem
import com.pelvatix.uafids.vault.documents.copy
import com.pelvatix.uafids.vault.documents.isBeingMonitoredBy
import com.pelvatix.uafids.vault.documents.getMonitorableItem
import com.pelvatix.uafids.vault.documents.getMonitoredItem
import com.pelvatix.uafids.vault.error.getUAFUpdateDocumentError

/**
 * document must be an SdkResult.Success, because both logging branches cast it to read the id.
 * uafDocument is the value returned to the caller on success.
 */
internal class UpdateDocumentCollector(
    private val vaultManager: VaultManager,
    private val startTime: Long,
    private val document: SdkResult<VaultDocument, GetDocumentError>,
    private val collector: FlowCollector<UnifiedIdentitySecureResult<UAFVaultDocument, UAFUpdateDocumentError>>,
    private val uafDocument: UAFVaultDocument
) : FlowCollector <SdkResult<VaultDocument, UpdateDocumentError>>{

    /**
     * This is the last step of the email-replacement chain, so Success and Error both end the
     * operation. Success emits uafDocument, the caller's model, rather than the VaultDocument the
     * SDK returned.
     */
    override suspend fun emit(value: SdkResult<VaultDocument, UpdateDocumentError>) {
        when (value) {
            is SdkResult.Success -> {
                Timber.tag(vaultManager.TAG).d("${System.nanoTime() - startTime} updateDocument Success ${value.data}")
                logInfo(
                    "2008",
                    "updateDocument ${(document as SdkResult.Success).data.id} success"
                )
                // The lock is released before emitting, so code that reacts to the success can
                // start another monitoring operation without waiting for this emit to return.
                IdentityMonitoringImpl.monitoringItemsMutex.unlock()
                collector.emit(
                    UnifiedIdentitySecureResult.success(
                        uafDocument
                    )
                )
            }

            is SdkResult.Error -> {
                Timber.tag(vaultManager.TAG).e("${System.nanoTime() - startTime} updateDocument Error ${value.error}")
                logError(
                    "2008",
                    "updateDocument ${(document as SdkResult.Success).data.id} ${value.error}"
                )
                IdentityMonitoringImpl.monitoringItemsMutex.unlock()
                // The SDK's UpdateDocumentError is converted by getUnifiedIdentitySecureError
                // before it reaches the caller.
                collector.emit(
                    UnifiedIdentitySecureResult.failure(
                        value.error.getUnifiedIdentitySecureError()
                    )
                )
            }

            is SdkResult.Loading -> {
                // The lock stays held, because Loading is not a final outcome.
                collector.emit(
                    UnifiedIdentitySecureResult.loading()
                )
            }
        }
    }
}

/**
 *
 * ## Requires:
 * - [SdkResult] of retrieving the old vault document
 * - started time of type [Long]
 * - [UnifiedIdentitySecureResult] into which to emit success or failures
 * - the new [UAFVaultDocument]
 * ## Process:
 * - converts the provided [UAFVaultDocument] into an f-secure [VaultDocument]
 * - compares the item being watched with the incoming updated document
 * - remove or add watches if necessary
 * - update the vault item
 *
 */
internal class UpdateDocumentDetailCollector(
    private val manager: VaultManager,
    private val startTime: Long,
    private val uafDocument: UAFVaultDocument,
    private val oldVaultDocument: VaultDocument,
    private val flowCollector: FlowCollector<UnifiedIdentitySecureResult<UAFVaultDocument, UAFUpdateDocumentError>>
) :
    FlowCollector<SdkResult<VaultDocument, GetDocumentError>> {
    /**
     * Decides how the edit is applied once the current document has been fetched. An Error ends
     * the operation. A Success leads to one of two paths, depending on whether oldVaultDocument
     * yields a monitored item that the merged document is no longer monitored by.
     */
    override suspend fun emit(result: SdkResult<VaultDocument, GetDocumentError>) {
        when (result) {
            is SdkResult.Error -> {
                Timber.tag(manager.TAG).e(
                    "${System.nanoTime() - startTime} getDocumentDetail Error ${result.error}"
                )
                logError(
                    "2003", "getDocumentDetail ${result.error}"
                )
                // The fetch failed, so no later step will release the lock.
                IdentityMonitoringImpl.monitoringItemsMutex.unlock()
                flowCollector.emit(
                    UnifiedIdentitySecureResult.failure(result.error.getUAFUpdateDocumentError())
                )
            }
            is SdkResult.Loading -> {
                flowCollector.emit(UnifiedIdentitySecureResult.loading())
            }
            is SdkResult.Success -> {
                Timber.tag(manager.TAG).d(
                    "${System.nanoTime() - startTime} getDocumentDetail Success ${result.data}"
                )
                logInfo(
                    "2003",
                    "getDocumentDetail ${result.data.id}"
                )
                // newDocument combines the fetched document with uafDocument and is used both for
                // the monitoring decision and for storage. The monitored item, by contrast, is
                // read from oldVaultDocument, the state before the edit.
                val newDocumentValues: VaultDocument = result.data
                val newDocument = newDocumentValues.copy(uafDocument)
                val monitoredItem = oldVaultDocument.getMonitoredItem()
                // The cases work out as follows: if monitoredItem is null, the else branch runs;
                // if it is non-null and isBeingMonitoredBy returns true, the else branch runs; if
                // it is non-null and isBeingMonitoredBy returns false, the old item is removed
                // first.
                if (monitoredItem != null && !newDocument.isBeingMonitoredBy(monitoredItem)) {
                    val removeStartTime = System.nanoTime()
                    // The anonymous collector below captures result, newDocument and monitoredItem
                    // from this scope. collect suspends until the removal and any add it triggers
                    // have finished.
                    TelteNoSdk.identityMonitoring.removeItem(monitoredItem).collect(object :
                        FlowCollector<SdkResult<String, IdentityMonitoringRemoveError>> {
                        override suspend fun emit(value: SdkResult<String, IdentityMonitoringRemoveError>) {
                            when (value) {
                                is SdkResult.Success -> {
                                    Timber.tag(manager.TAG).d(
                                        "${System.nanoTime() - removeStartTime} removeItem Success ${value.data}"
                                    )
                                    logInfo(
                                        "6001",
                                        "removeItem ${result.data.id} success"
                                    )
                                    // After a successful removal, the new document's monitorable
                                    // item is added. AddDocumentItemCollector receives the fetched
                                    // result and newDocument to carry the flow on.
                                    newDocument.getMonitorableItem()?.let {
                                        val addItemStartTime = System.nanoTime()
                                        TelteNoSdk.identityMonitoring.addItem(it)
                                            .collect(
                                                AddDocumentItemCollector(
                                                    manager,
                                                    addItemStartTime,
                                                    result,
                                                    flowCollector,
                                                    newDocument,
                                                    uafDocument
                                                )
                                            )
                                    }
                                        ?: run {
                                            // no monitorable item: release the mutex regardless
                                            IdentityMonitoringImpl.monitoringItemsMutex.unlock()
                                            // At this point the old item has already been removed
                                            // from monitoring but no replacement was added and the
                                            // document was not updated, so the caller sees an
                                            // UnknownError.
                                            flowCollector.emit(
                                                UnifiedIdentitySecureResult.failure(
                                                    UAFUpdateDocumentError.UnknownError(
                                                        "cannot create new monitored item"
                                                    )
                                                )
                                            )
                                        }
                                }
                                is SdkResult.Error -> {
                                    Timber.tag(manager.TAG).e(
                                        "${System.nanoTime() - removeStartTime} removeItem Error ${value.error}"
                                    )
                                    // The logged id comes from the fetched document, not from the
                                    // removed item.
                                    logError(
                                        "6001",
                                        "removeItem ${result.data.id} ${value.error}"
                                    )
                                    // the old item is an email that cannot be unmonitored
                                    // while it is the primary contact
                                    if (value.error is IdentityMonitoringRemoveError.CannotUnmonitorPrimaryContactUnlessLast
                                        && monitoredItem is MonitoredItem.Email
                                    ) {
                                        // check that the new document has email info
                                        val newItem = newDocument.getMonitorableItem()
                                        // A replacement is attempted only when the new document
                                        // yields an email item. AddEmailItemCollector also
                                        // receives the old monitoredItem, together with
                                        // newDocument and uafDocument.
                                        if (newItem is MonitorableItem.Email) {
                                            val addItemStartTime = System.nanoTime()
                                            TelteNoSdk.identityMonitoring.addItem(newItem)
                                                .collect(
                                                    AddEmailItemCollector(
                                                        manager,
                                                        addItemStartTime,
                                                        result,
                                                        flowCollector,
                                                        monitoredItem,
                                                        newDocument,
                                                        uafDocument
                                                    )
                                                )
                                        } else {
                                            // no email item: release the mutex regardless
                                            IdentityMonitoringImpl.monitoringItemsMutex.unlock()
                                            // If getMonitorableItem returned null, the string
                                            // template writes "null" into the message.
                                            flowCollector.emit(
                                                UnifiedIdentitySecureResult.failure(
                                                    UAFUpdateDocumentError.UnknownError(
                                                        message = "cannot create new monitored item $newItem"
                                                    )
                                                )
                                            )
                                        }
                                    } else {
                                        // any other error: emit a failure
                                        IdentityMonitoringImpl.monitoringItemsMutex.unlock()
                                        // This branch is reached for any other removal error, and
                                        // also for the primary-contact error when the old item is
                                        // not an email. In both cases the document is left without
                                        // the update.
                                        flowCollector.emit(
                                            UnifiedIdentitySecureResult.failure(
                                                UAFUpdateDocumentError.AddedEmailDoneFailedToRemoveExistingEmail
                                            )
                                        )
                                    }
                                }
                                is SdkResult.Loading -> {
                                    // The mutex stays held while the removal is still in progress.
                                    flowCollector.emit(
                                        UnifiedIdentitySecureResult.loading()
                                    )
                                }
                            }
                        }
                    })
                } else {
                    // The monitored item does not need to change, so the merged document is stored
                    // directly and no monitoring call is made.
                    val updateDocStartTime = System.nanoTime()
                    TelteNoSdk.vault.updateDocument(newDocument).collect(object :
                        FlowCollector<SdkResult<VaultDocument, UpdateDocumentError>> {
                        override suspend fun emit(value: SdkResult<VaultDocument, UpdateDocumentError>) {
                            when (value) {
                                is SdkResult.Success -> {
                                    Timber.tag(manager.TAG).d(
                                        "${System.nanoTime() - updateDocStartTime} updateDocument Success ${value.data}"
                                    )
                                    logInfo(
                                        "2011",
                                        "updateDocument ${result.data.id}"
                                    )
                                    // A successful store is a final outcome, so the lock is
                                    // released before uafDocument is emitted.
                                    IdentityMonitoringImpl.monitoringItemsMutex.unlock()
                                    flowCollector.emit(
                                        UnifiedIdentitySecureResult.success(
                                            uafDocument
                                        )
                                    )
                                }
                                is SdkResult.Error -> {
                                    Timber.tag(manager.TAG).e(
                                        "${System.nanoTime() - updateDocStartTime} updateDocument Error ${value.error}"
                                    )
                                    logError(
                                        "2011",
                                        "updateDocument ${result.data.id} ${value.error}"
                                    )
                                    IdentityMonitoringImpl.monitoringItemsMutex.unlock()
                                    // The lock is released as above, and the SDK error is
                                    // converted by getUnifiedIdentitySecureError.
                                    flowCollector.emit(
                                        UnifiedIdentitySecureResult.failure(value.error.getUnifiedIdentitySecureError())
                                    )
                                }
                                is SdkResult.Loading -> {
                                    // The lock stays held until the update reaches Success or
                                    // Error.
                                    flowCollector.emit(
                                        UnifiedIdentitySecureResult.loading()
                                    )
                                }
                            }
                        }
                    })
                }
            }
        }
    }
}
