package com.pelvatix.uafids.vault

import com.telteno.sdk.fssdk.TelteNoSdk
import com.telteno.sdk.fssdk.GetDocumentError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.VaultDocument
import com.pelvatix.uafids.monitoring.IdentityMonitoringImpl
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.utils.logError
import com.pelvatix.uafids.utils.logInfo
import com.pelvatix.uafids.vault.documents.getMonitoredItem
import com.pelvatix.uafids.vault.documents.getMonitorableItem
import com.pelvatix.uafids.vault.documents.model.UAFVaultDocument
import com.pelvatix.uafids.vault.error.UAFUpdateDocumentError
import com.pelvatix.uafids.vault.error.getUAFUpdateDocumentError
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * {@code UpdateMonitoringStatusCollector} is a custom {@link FlowCollector} implementation used to handle
 * the result of fetching document details and updating its monitoring status.
 *
 * @param vaultManager Reference to the {@link VaultManager}.
 * @param startTime The start time of the update process.
 * @param vaultDocument The document being updated in the vault.
 * @param newStatus The new monitoring status (true for enabled, false for disabled).
 * @param flow The flow collector handling the update result.
 * @param uafDocument The current UAF vault document.
 *
 * <p>This collector determines whether to add or remove a monitoring item based on the current
 * monitoring status and the desired new monitoring status. It updates the document's monitoring status
 * by adding or removing monitoring items as needed.</p>
 */
internal class UpdateMonitoringStatusCollector(
    private val vaultManager: VaultManager,
    private val startTime: Long,
    private val vaultDocument: VaultDocument,
    private val newStatus: Boolean,
    private val flow: FlowCollector<UnifiedIdentitySecureResult<UAFVaultDocument, UAFUpdateDocumentError>>,
    private val uafDocument: UAFVaultDocument,
) : FlowCollector<SdkResult<VaultDocument, GetDocumentError>> {

    /**
     * The caller is expected to hold IdentityMonitoringImpl.monitoringItemsMutex; every branch
     * either unlocks it here or hands it to the add or remove collector, which unlocks it.
     */
    override suspend fun emit(value: SdkResult<VaultDocument, GetDocumentError>) {
        when (value) {
            is SdkResult.Error -> {
                // Log error and emit failure result
                Timber.tag(vaultManager.TAG).e(
                    "${vaultManager.timeStampNano(startTime)} getDocumentDetail Error ${value.error}"
                )
                logError(
                    "2005",
                    "getDocumentDetail ${value.error}"
                )
                // Unlock before emitting the failure so the lock is released even if downstream
                // emission suspends or throws.
                IdentityMonitoringImpl.monitoringItemsMutex.unlock()
                flow.emit(UnifiedIdentitySecureResult.failure(
                    (value.error as GetDocumentError).getUAFUpdateDocumentError())
                )
            }

            is SdkResult.Success -> {
                Timber.tag(vaultManager.TAG).i(
                    "${vaultManager.timeStampNano(startTime)} getDocumentDetail Success ${value.data}"
                )
                logInfo(
                    "2004",
                    "getDocumentDetail ${value.data.id}"
                )
                // The decision uses vaultDocument passed in by the caller, not value.data from the
                // fetch; value is only forwarded so the child collectors can log its id.
                val monitoredItem = vaultDocument.getMonitoredItem()
                // The four branches cover every combination of newStatus and whether an item
                // already exists; only "wants monitoring, has none" and "wants none, has one" call
                // the SDK.
                if (newStatus && monitoredItem == null) {
                    // Add a new monitoring item if the document should be monitored
                    val monitorableItem = vaultDocument.getMonitorableItem()
                    // A null monitorable item means this document cannot be monitored, so the
                    // request ends as a failure rather than a no-op.
                    if (monitorableItem != null) {
                        // A fresh start time makes the add collector's timestamps measure only the
                        // SDK add call, not the document fetch.
                        val s2 = System.nanoTime()
                        // Collection suspends here until addItem completes; the mutex stays locked
                        // and AddMonitoringItemCollector releases it.
                        TelteNoSdk.identityMonitoring.addItem(monitorableItem)
                            .collect(AddMonitoringItemCollector(
                                vaultManager,
                                s2,
                                value,
                                flow,
                                uafDocument, vaultDocument,
                            ))
                    } else {
                        // No SDK call follows, so the lock must be released here.
                        IdentityMonitoringImpl.monitoringItemsMutex.unlock()
                        flow.emit(UnifiedIdentitySecureResult.failure(
                            UAFUpdateDocumentError.UnknownError("cannot create new monitored item")))
                    }
                } else if (newStatus && monitoredItem != null) {
                    // Document is already being monitored
                    IdentityMonitoringImpl.monitoringItemsMutex.unlock()
                    // Already in the requested state is reported as failure, so callers cannot
                    // tell it apart from a real error by type alone.
                    flow.emit(UnifiedIdentitySecureResult.failure(
                        UAFUpdateDocumentError.UnknownError("already this document is monitoring no change required")))
                } else if (!newStatus && monitoredItem == null) {
                    // Document is already not being monitored
                    IdentityMonitoringImpl.monitoringItemsMutex.unlock()
                    // Same as above for the not-monitored case: no change is made and a failure is
                    // emitted.
                    flow.emit(UnifiedIdentitySecureResult.failure(
                        UAFUpdateDocumentError.UnknownError(
                            "already this document is not monitoring," +
                                " it is in expected, no change required")))
                } else if (!newStatus && monitoredItem != null) {
                    // Remove the monitoring item and update local status
                    val s1 = System.nanoTime()
                    // RemoveMonitoringItemCollector takes over releasing the mutex once removeItem
                    // finishes.
                    TelteNoSdk.identityMonitoring.removeItem(monitoredItem)
                        .collect(RemoveMonitoringItemCollector(vaultManager,
                            value,
                            flow,
                            s1,
                            uafDocument, vaultDocument,
                        ))
                } else {
                    // Unexpected case
                    IdentityMonitoringImpl.monitoringItemsMutex.unlock()
                    // Unreachable with a Boolean and a null check, but still unlocks so the mutex
                    // could never be left held.
                    flow.emit(
                        UnifiedIdentitySecureResult.failure(
                            UAFUpdateDocumentError.UnknownError(
                                "not expecting this case, need to review logic")))
                }
            }

            is SdkResult.Loading -> {
                // Loading does not release the mutex; a later Success or Error must.
                flow.emit(UnifiedIdentitySecureResult.loading())
            }
        }
    }

}
