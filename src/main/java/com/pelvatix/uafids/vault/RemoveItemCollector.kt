/*
 * Runs the first step of a two-step removal. When the identity-monitoring item removal succeeds,
 * it starts the vault's removeDocument call, and RemoveDocumentCollector sends those results to
 * the same caller flow. The caller therefore sees success only after both steps succeed. An item
 * removal error ends the operation without touching the vault document. Both steps forward
 * Loading, so a caller can receive more than one loading emission.
 */
package com.pelvatix.uafids.vault

import com.telteno.sdk.fssdk.TelteNoSdk
import com.telteno.sdk.fssdk.IdentityMonitoringRemoveError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.VaultDocument
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.utils.logError
import com.pelvatix.uafids.utils.logInfo
import com.pelvatix.uafids.utils.timeStampNano
import com.pelvatix.uafids.vault.error.UAFDeleteDocumentError
import com.pelvatix.uafids.vault.error.getUnifiedIdentitySecureDeleteDocumentError
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class RemoveItemCollector(
    private val manager: VaultManager,
    private val vaultDocument: VaultDocument,
    private val flow: FlowCollector<UnifiedIdentitySecureResult<Unit, UAFDeleteDocumentError>>,
    private val startTime: Long,
    private val beforePwSize: Int,
    private val beforePiSize: Int
) : FlowCollector<SdkResult<String, IdentityMonitoringRemoveError>> {
    override suspend fun emit(result: SdkResult<String, IdentityMonitoringRemoveError>) {
        when (result) {
            is SdkResult.Success -> {
                Timber.tag(manager.TAG)
                    .d("${timeStampNano(startTime)} removeDocument, removeItem Success ${result.data}")
                logInfo(
                    "6006",
                    StringBuilder("removeItem ").append(vaultDocument.id).toString()
                )
                // This local shadows the startTime property, so timing for the second step
                // restarts here, while the error branch below still measures from the first step's
                // start.
                val startTime = System.nanoTime()
                // collect suspends until the removeDocument flow completes, so this emit does not
                // return until all of the second step's results have reached the caller.
                TelteNoSdk.vault.removeDocument(vaultDocument).collect(
                    RemoveDocumentCollector(
                        manager = manager,
                        vaultDocument = vaultDocument,
                        flow = flow,
                        startTime = startTime,
                        beforePwSize = beforePwSize,
                        beforePiSize = beforePiSize
                    )
                )
            }
            is SdkResult.Error -> {
                Timber.tag(manager.TAG)
                    .e("${timeStampNano(startTime)} removeDocument, removeItem Error ${result.error}")
                logError(
                    "6006",
                    StringBuilder("removeItem ").append(vaultDocument.id).append(' ').append(result.error).toString()
                )
                // The delete-document error mapping is used for the item removal error, so a
                // failure in either step reaches the caller as UAFDeleteDocumentError.
                flow.emit(
                    UnifiedIdentitySecureResult.failure(
                        result.error.getUnifiedIdentitySecureDeleteDocumentError()
                    )
                )
            }
            is SdkResult.Loading -> {
                flow.emit(UnifiedIdentitySecureResult.loading())
            }
        }
    }
}
