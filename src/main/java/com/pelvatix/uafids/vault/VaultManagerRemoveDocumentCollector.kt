/*
 * Turns the SDK's delete-document result flow into the app's own result flow. Each SdkResult
 * passed to emit is translated and sent on to the wrapped collector. Loading passes straight
 * through. Success logs the elapsed time, reports the removal using the counts taken before it,
 * and then forwards the data. An error is logged and converted with getUnifiedIdentitySecureError.
 */
package com.pelvatix.uafids.vault

import com.telteno.sdk.fssdk.DeleteDocumentError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.VaultDocument
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.utils.logError
import com.pelvatix.uafids.utils.logInfo
import com.pelvatix.uafids.vault.error.UAFDeleteDocumentError
import com.pelvatix.uafids.vault.error.getUnifiedIdentitySecureError

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

internal class VaultManagerRemoveDocumentCollector(
    private val manager: VaultManager,
    private val startTime: Long,
    private val vaultDocument: VaultDocument,
    private val beforePwSize: Int,
    private val beforePiSize: Int,
    private val collector: FlowCollector<UnifiedIdentitySecureResult<Unit, UAFDeleteDocumentError>>
) : FlowCollector<SdkResult<Unit, DeleteDocumentError>> {
    override suspend fun emit(value: SdkResult<Unit, DeleteDocumentError>) {
        // Only the Loading, Success and Error branches are handled, and each forwards exactly one
        // result to the collector.
        when (value) {
            is SdkResult.Loading -> {
                collector.emit(UnifiedIdentitySecureResult.loading())
            }

            is SdkResult.Success -> {
                // The elapsed time is wall-clock milliseconds since startTime: a startTime of 1000
                // read at 1250 logs 250.
                Timber.tag(manager.TAG).d("${System.currentTimeMillis() - startTime} removeDocument Success ${value.data}")
                logInfo("2014", "removeDocument ${vaultDocument.id}")

                // A removal: add = false, isPw = whether the document is a web account
                manager.sendInfraEvent(
                    false,
                    vaultDocument is VaultDocument.WebAccount,
                    beforePwSize,
                    beforePiSize
                )

                // This is emitted only after sendInfraEvent returns, so downstream code sees
                // success after the usage counts have been sent.
                collector.emit(UnifiedIdentitySecureResult.success(value.data))
            }

            is SdkResult.Error -> {
                Timber.tag(manager.TAG).e("${System.currentTimeMillis() - startTime} removeDocument Error ${value.error}")
                logError("2014", "removeDocument ${vaultDocument.id} ${value.error}")
                // The raw SDK error only reaches the logs; the collector gets the mapped
                // UAFDeleteDocumentError.
                collector.emit(
                    UnifiedIdentitySecureResult.failure(
                        value.error.getUnifiedIdentitySecureError()
                    )
                )
            }
        }
    }

}
