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

/**
 * Last step of the document-update chain: it releases monitoringItemsMutex on a final result and
 * forwards the result downstream.
 */
internal class UpdateDocumentCollector(
    private val vaultManager: VaultManager,
    private val startTime: Long,
    private val document: SdkResult<VaultDocument, GetDocumentError>,
    private val collector: FlowCollector<UnifiedIdentitySecureResult<UAFVaultDocument, UAFUpdateDocumentError>>,
    private val uafDocument: UAFVaultDocument
) : FlowCollector <SdkResult<VaultDocument, UpdateDocumentError>>{

    override suspend fun emit(value: SdkResult<VaultDocument, UpdateDocumentError>) {
        when (value) {
            is SdkResult.Success -> {
                Timber.tag(vaultManager.TAG).d("${System.nanoTime() - startTime} updateDocument Success ${value.data}")
                logInfo(
                    "2008",
                    "updateDocument ${(document as SdkResult.Success).data.id} success"
                )
                // The mutex is unlocked before the result is emitted, so a slow or throwing
                // downstream collector cannot keep it locked.
                IdentityMonitoringImpl.monitoringItemsMutex.unlock()
                // On success the caller gets back the UAFVaultDocument it passed in, not one built
                // from value.data.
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
                collector.emit(
                    UnifiedIdentitySecureResult.failure(
                        getUnifiedIdentitySecureError(
                            value.error
                        )
                    )
                )
            }

            is SdkResult.Loading -> {
                // Loading leaves the mutex locked because a final Success or Error result is still
                // expected.
                collector.emit(
                    UnifiedIdentitySecureResult.loading()
                )
            }
        }
    }
}
