/*
 * Handles each result of writing the updated vault document, which is the step
 * AddDocumentItemCollector starts after a successful add, and turns it into a final result on
 * flow. Both Error and Success unlock IdentityMonitoringImpl.monitoringItemsMutex before emitting,
 * so the lock held through the add and the update is released once the update finishes. Loading
 * only forwards a loading state. Both document and addItemResult must be SdkResult.Success,
 * because the log lines cast them.
 */
package com.pelvatix.uafids.vault

import com.telteno.sdk.fssdk.AddMonitorableItemData
import com.telteno.sdk.fssdk.GetDocumentError
import com.telteno.sdk.fssdk.IdentityMonitoringAddError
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

/**
 * addItemResult is kept only so the new item's id can be logged next to the document id.
 */
internal class UpdateDocumentResultCollector(
    private val manager: VaultManager,
    private val startTime: Long,
    private val document: SdkResult<VaultDocument, GetDocumentError>,
    private val addItemResult: SdkResult<AddMonitorableItemData, IdentityMonitoringAddError>,
    private val flow: FlowCollector<UnifiedIdentitySecureResult<UAFVaultDocument, UAFUpdateDocumentError>>,
    private val uafDocument: UAFVaultDocument,
) : FlowCollector<SdkResult<VaultDocument, UpdateDocumentError>> {
    override suspend fun emit(value: SdkResult<VaultDocument, UpdateDocumentError>) {
        when (value) {
            is SdkResult.Error -> {
                // Elapsed time since the update request was started, in milliseconds
                Timber.tag(manager.TAG).e(
                    "${(System.nanoTime() - startTime) / 1_000_000}ms updateDocument Error ${value.error}",
                )
                // Both casts throw ClassCastException if either earlier result was not a Success,
                // so this collector is only valid after a fetched document and a successful add.
                logError(
                    "2010",
                    "updateDocument ${(document as SdkResult.Success).data.id} " +
                        "${(addItemResult as SdkResult.Success).data.item.id} ${value.error}",
                )
                // The update failed and no further step follows, so the lock is released before
                // the failure is emitted.
                IdentityMonitoringImpl.monitoringItemsMutex.unlock()
                // getUnifiedIdentitySecureError maps the SDK UpdateDocumentError to the
                // UAFUpdateDocumentError type that callers of flow receive.
                flow.emit(
                    UnifiedIdentitySecureResult.failure(
                        value.error.getUnifiedIdentitySecureError(),
                    ),
                )
            }

            is SdkResult.Loading -> {
                flow.emit(UnifiedIdentitySecureResult.loading())
            }

            is SdkResult.Success -> {
                // The elapsed time is in whole milliseconds; for example, a nanoTime difference of
                // 250_000_000 logs 250ms.
                Timber.tag(manager.TAG).i(
                    "${(System.nanoTime() - startTime) / 1_000_000}ms updateDocument Success ${value.data}",
                )
                logInfo(
                    "2010",
                    "updateDocument ${(document as SdkResult.Success).data.id} " +
                        "${(addItemResult as SdkResult.Success).data.item.id}",
                )
                // Released on success as well, so every terminal result of the update frees the
                // mutex.
                IdentityMonitoringImpl.monitoringItemsMutex.unlock()
                // The caller receives the uafDocument given at construction, not the VaultDocument
                // returned by the SDK, which is only logged above.
                flow.emit(
                    UnifiedIdentitySecureResult.success(
                        uafDocument,
                    ),
                )
            }
        }
    }
}
