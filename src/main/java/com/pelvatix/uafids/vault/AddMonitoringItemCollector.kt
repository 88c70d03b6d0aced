package com.pelvatix.uafids.vault

import com.telteno.sdk.fssdk.AddMonitorableItemData
import com.telteno.sdk.fssdk.GetDocumentError
import com.telteno.sdk.fssdk.IdentityMonitoringAddError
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
 * {@code AddMonitoringItemCollector} is a custom {@link FlowCollector} implementation used to handle
 * the result of adding a monitoring item to SDK monitoring.
 *
 * @param vaultManager Reference to the {@link VaultManager}.
 * @param startTime The start time of the monitoring addition process.
 * @param documentResult The result of fetching document details.
 * @param flow The flow collector handling the update result.
 * @param uafDocument The current UAF vault document.
 * @param vaultDocument The document being updated in the vault.
 *
 * <p>This collector emits a success result if the addition of the monitoring item is successful,
 * or an error result if the addition fails.</p>
 */
internal class AddMonitoringItemCollector(
    private val vaultManager: VaultManager,
    private val startTime: Long,
    private val documentResult: SdkResult<VaultDocument, GetDocumentError>,
    private val flow: FlowCollector<UnifiedIdentitySecureResult<UAFVaultDocument, UAFUpdateDocumentError>>,
    private val uafDocument: UAFVaultDocument,
    private val vaultDocument: VaultDocument
) : FlowCollector<SdkResult<AddMonitorableItemData, IdentityMonitoringAddError>> {
    /**
     * Every terminal branch unlocks IdentityMonitoringImpl.monitoringItemsMutex before emitting;
     * Loading keeps it held because the add is still in progress.
     */
    override suspend fun emit(value: SdkResult<AddMonitorableItemData, IdentityMonitoringAddError>) {
        when (value) {
            is SdkResult.Error -> {
                // Log error and emit failure result
                Timber.tag(vaultManager.TAG).e(
                    "${vaultManager.timeStampNano(startTime)} addItem Monitoring Error ${value.error}"
                )
                // The cast relies on documentResult being the Success passed in by
                // UpdateMonitoringStatusCollector; anything else throws here and the unlock below
                // is never reached.
                logError(
                    "6011",
                    "addItem ${(documentResult as SdkResult.Success).data.id} ${value.error}"
                )
                // Unlocking before the downstream emit keeps the lock from depending on how long
                // the caller's collector runs.
                IdentityMonitoringImpl.monitoringItemsMutex.unlock()
                flow.emit(UnifiedIdentitySecureResult.failure(
                    (value.error as IdentityMonitoringAddError)
                        .getUnifiedIdentitySecureUpdateDocumentError()))
            }
            is SdkResult.Loading -> {
                // Intermediate progress only; the mutex stays locked until a Success or Error
                // arrives.
                flow.emit(UnifiedIdentitySecureResult.loading())
            }
            is SdkResult.Success -> {
                // Update monitored status in local document sections
                vaultManager.personalInfos.sections.forEach { sectionModel ->
                    sectionModel.accounts.find { it.documentId == vaultDocument.id.toString() }?.let {
                        // Marks matching accounts in every section, so duplicates of the same
                        // document id across sections all become monitored.
                        it.document?.isMonitored = true
                    }
                }
                Timber.tag(vaultManager.TAG).i(
                    "${vaultManager.timeStampNano(startTime)} addItem Monitoring Success ${value.data}"
                )
                // Logs the SDK-assigned monitored item id next to the vault document id, linking
                // the two for later removal.
                logInfo(
                    "6012",
                    "addItem ${(documentResult as SdkResult.Success).data.id} ${value.data.item.id}"
                )
                // Local state is changed before unlocking so the next lock holder reads
                // isMonitored as true.
                IdentityMonitoringImpl.monitoringItemsMutex.unlock()
                flow.emit(UnifiedIdentitySecureResult.success(uafDocument))
            }
        }
    }
}
