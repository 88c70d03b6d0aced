/*
 * Adapts the SDK's get-document results into the app's own result type. Each value the SDK flow
 * emits is logged with the time since startTime, mapped, and forwarded to the downstream
 * collector. Success data is converted to a UAF vault document and has setIsBreached applied from
 * the SDK document. Errors are mapped to a unified error, and loading passes through as a loading
 * result.
 */
package com.pelvatix.uafids.vault

import com.telteno.sdk.fssdk.VaultDocument
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.utils.logError
import com.pelvatix.uafids.utils.logInfo
import com.pelvatix.uafids.vault.documents.convertToUAFVaultDocument
import com.pelvatix.uafids.vault.documents.model.UAFVaultDocument
import com.pelvatix.uafids.vault.documents.setIsBreached
import com.pelvatix.uafids.vault.error.UAFGetDocumentError
import com.pelvatix.uafids.vault.error.getUnifiedIdentitySecureError
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * startTime must come from System.nanoTime, because the log lines subtract it from that clock to
 * show elapsed nanoseconds.
 */
internal class DocumentByIdCollector(
    private val vaultManager: VaultManager,
    private val startTime: Long,
    private val flow: kotlinx.coroutines.flow.FlowCollector<UnifiedIdentitySecureResult<UAFVaultDocument, UAFGetDocumentError>>
) : FlowCollector<com.telteno.sdk.fssdk.SdkResult<VaultDocument, com.telteno.sdk.fssdk.GetDocumentError>> {

    override suspend fun emit(value: com.telteno.sdk.fssdk.SdkResult<VaultDocument, com.telteno.sdk.fssdk.GetDocumentError>) {
        when (value) {
            is com.telteno.sdk.fssdk.SdkResult.Success -> {
                Timber.tag(vaultManager.TAG)
                    .d("${System.nanoTime() - startTime} getDocumentDetail Success ${value.data}")
                logInfo("2001", "getDocumentDetail ${value.data.id}")
                val uafVaultDocument = value.data.convertToUAFVaultDocument()
                Timber.tag(vaultManager.TAG).d("getDocumentDetail UAF doc $uafVaultDocument")
                // Applied to the converted document before it is emitted, so the downstream
                // collector receives it already updated.
                uafVaultDocument.setIsBreached(value.data)
                flow.emit(UnifiedIdentitySecureResult.success(uafVaultDocument))
            }

            is com.telteno.sdk.fssdk.SdkResult.Error -> {
                Timber.tag(vaultManager.TAG)
                    .e("${System.nanoTime() - startTime} getDocumentDetail Error ${value.error}")
                logError("2001", "getDocumentDetail ${value.error}")
                flow.emit(UnifiedIdentitySecureResult.failure(value.error.getUnifiedIdentitySecureError()))
            }

            is com.telteno.sdk.fssdk.SdkResult.Loading -> {
                // Loading carries no data, so a loading result with no data is forwarded.
                flow.emit(UnifiedIdentitySecureResult.loading())
            }
        }
    }
}
