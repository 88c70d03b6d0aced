package com.pelvatix.uafids.vault

import com.telteno.sdk.fssdk.GetDocumentError
import com.telteno.sdk.fssdk.IdentityMonitoringRemoveError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.VaultDocument
import com.pelvatix.uafids.monitoring.IdentityMonitoringImpl
import com.pelvatix.uafids.monitoring.error.getUnifiedIdentitySecureUpdateDocumentError
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.utils.logError
import com.pelvatix.uafids.utils.logInfo
import com.pelvatix.uafids.vault.documents.model.UAFVaultDocument
import com.pelvatix.uafids.vault.error.UAFUpdateDocumentError
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * {@code RemoveMonitoringItemCollector} is a custom {@link FlowCollector} implementation used to handle
 * the result of removing a monitoring item from SDK monitoring.
 *
 * @param vaultManager Reference to the {@link VaultManager}.
 * @param documentResult The result of fetching document details.
 * @param flow The flow collector handling the update result.
 * @param startTime The start time of the monitoring removal process.
 * @param uafDocument The current UAF vault document.
 * @param vaultDocument The document being updated in the vault.
 *
 * <p>This collector emits a success result if the removal of the monitoring item is successful,
 * or an error result if the removal fails.</p>
 */
internal class RemoveMonitoringItemCollector(
    private val vaultManager: VaultManager,
    private val documentResult: SdkResult<VaultDocument, GetDocumentError>,
    private val flow: FlowCollector<UnifiedIdentitySecureResult<UAFVaultDocument, UAFUpdateDocumentError>>,
    private val startTime: Long,
    private val uafDocument: UAFVaultDocument,
    private val vaultDocument: VaultDocument
) : FlowCollector<SdkResult<String, IdentityMonitoringRemoveError>> {
    /**
     * Every terminal branch unlocks IdentityMonitoringImpl.monitoringItemsMutex before emitting,
     * so the lock taken before the document fetch is released exactly once per outcome; Loading
     * leaves it held.
     */
    override suspend fun emit(value: SdkResult<String, IdentityMonitoringRemoveError>) {
        when (value) {
            is SdkResult.Error -> {
                // Log error and emit failure result
                Timber.tag(vaultManager.TAG).e(
                    "${vaultManager.timeStampNano(startTime)} removeItem Monitoring  Error ${value.error}"
                )
                // The cast assumes this collector is only built from the Success branch of
                // UpdateMonitoringStatusCollector; any other documentResult would throw
                // ClassCastException here, before the unlock.
                logError(
                    "6009",
                    "removeItem ${(documentResult as SdkResult.Success).data.id} ${value.error}"
                )
                // Unlocking before flow.emit means a slow or throwing downstream collector cannot
                // keep other monitoring updates blocked.
                IdentityMonitoringImpl.monitoringItemsMutex.unlock()
                flow.emit(UnifiedIdentitySecureResult.failure(
                    (value.error as IdentityMonitoringRemoveError)
                        .getUnifiedIdentitySecureUpdateDocumentError()))
            }
            is SdkResult.Loading -> {
                // Loading passes through without touching the mutex, since more emissions from
                // removeItem are still expected.
                flow.emit(UnifiedIdentitySecureResult.loading())
            }
            is SdkResult.Success -> {
                // Update monitored status in local document sections
                vaultManager.personalInfos.sections.forEach { sectionModel ->
                    sectionModel.accounts.find { it.documentId == vaultDocument.id.toString() }?.let {
                        // Every section holding an account with this document id is updated, not
                        // only the first; accounts without a document are skipped silently.
                        it.document?.isMonitored = false
                    }
                }
                Timber.tag(vaultManager.TAG).i(
                    "${vaultManager.timeStampNano(startTime)} removeItem Success ${value.data}"
                )
                logInfo(
                    "6010",
                    "removeItem ${(documentResult as SdkResult.Success).data.id} success Monitoring"
                )
                // Local isMonitored is cleared before the unlock, so the next holder of the lock
                // sees the updated state.
                IdentityMonitoringImpl.monitoringItemsMutex.unlock()
                flow.emit(UnifiedIdentitySecureResult.success(uafDocument))
            }
        }
    }
}
