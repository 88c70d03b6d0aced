/*
 * Handles each result of adding a monitorable item and moves a document update to its next step.
 * On success it starts the vault document update and passes those results to
 * UpdateDocumentResultCollector. On error it emits a failure, and while loading it forwards a
 * loading state. The caller is expected to hold IdentityMonitoringImpl.monitoringItemsMutex, which
 * this collector unlocks only on the error path and leaves locked when the update starts.
 */
package com.pelvatix.uafids.vault

import com.telteno.sdk.fssdk.AddMonitorableItemData
import com.telteno.sdk.fssdk.TelteNoSdk
import com.telteno.sdk.fssdk.GetDocumentError
import com.telteno.sdk.fssdk.IdentityMonitoringAddError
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

internal class AddDocumentItemCollector(
    private val manager: VaultManager,
    private val startTime: Long,
    private val document: SdkResult<VaultDocument, GetDocumentError>,
    private val flow: FlowCollector<UnifiedIdentitySecureResult<UAFVaultDocument, UAFUpdateDocumentError>>,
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
                // this collector must only be built after the document was fetched successfully.
                logError(
                    "6005",
                    "addItem ${(document as SdkResult.Success).data.id} ${value.error}",
                )
                // No later step runs on the error path, so the mutex is released here before the
                // failure is emitted; without this it would stay locked.
                IdentityMonitoringImpl.monitoringItemsMutex.unlock()
                flow.emit(
                    UnifiedIdentitySecureResult.failure(
                        UAFUpdateDocumentError.AddDocumentFiledBeforeRemoveExisting,
                    ),
                )
            }

            is SdkResult.Success -> {
                Timber.tag(manager.TAG).i(
                    "${(System.nanoTime() - startTime) / 1_000_000}ms addItem Success ${value.data}",
                )
                logInfo(
                    "6005",
                    "addItem ${(document as SdkResult.Success).data.id} ${value.data.item.id}",
                )
                // A fresh start time makes the update collector log only the update's duration;
                // for example, an 80ms add followed by a 40ms update logs 40ms there.
                val updateStartTime = System.nanoTime()
                // The mutex stays locked across this call; UpdateDocumentResultCollector unlocks
                // it when the update ends in Error or Success.
                TelteNoSdk.vault.updateDocument(
                    newVaultDocument,
                ).collect(
                    UpdateDocumentResultCollector(
                        manager,
                        updateStartTime,
                        document,
                        value,
                        flow,
                        uafDocument,
                    ),
                )
            }

            is SdkResult.Loading -> {
                // Loading leaves the mutex as it is; a later Error or Success emission ends this
                // step.
                flow.emit(UnifiedIdentitySecureResult.loading())
            }
        }
    }
}
