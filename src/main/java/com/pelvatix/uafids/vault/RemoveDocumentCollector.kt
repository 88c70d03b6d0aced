/*
 * Handles the results of the vault SDK's removeDocument call, which RemoveItemCollector starts
 * once the item removal succeeds. Each result becomes the app's result type and is emitted to the
 * caller's flow. On success it also reports to the manager through sendInfraEvent, passing whether
 * the document was a web account along with the size counts it was built with.
 */
package com.pelvatix.uafids.vault

import com.telteno.sdk.fssdk.DeleteDocumentError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.VaultDocument
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.utils.logError
import com.pelvatix.uafids.utils.logInfo
import com.pelvatix.uafids.utils.timeStampNano
import com.pelvatix.uafids.vault.error.UAFDeleteDocumentError
import com.pelvatix.uafids.vault.error.getUnifiedIdentitySecureError
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * beforePwSize and beforePiSize are carried unchanged from construction into sendInfraEvent, and
 * nothing in this class updates them.
 */
internal class RemoveDocumentCollector(
    private val manager: VaultManager,
    private val vaultDocument: VaultDocument,
    private val flow: FlowCollector<UnifiedIdentitySecureResult<Unit, UAFDeleteDocumentError>>,
    private val startTime: Long,
    private val beforePwSize: Int,
    private val beforePiSize: Int
) : FlowCollector<SdkResult<Unit, DeleteDocumentError>> {
    override suspend fun emit(result: SdkResult<Unit, DeleteDocumentError>) {
        when (result) {
            is SdkResult.Success -> {
                Timber.tag(manager.TAG)
                    .d("${timeStampNano(startTime)} removeDocument Success ${result.data}")
                logInfo(
                    "2013",
                    StringBuilder("removeDocument ")
                        .append(vaultDocument.id)
                        .toString()
                )
                // The first argument is always false here, and the second is true only for a
                // VaultDocument.WebAccount. Deleting a web account with counts 5 and 2 therefore
                // sends (false, true, 5, 2).
                manager.sendInfraEvent(
                    false,
                    vaultDocument is VaultDocument.WebAccount,
                    beforePwSize,
                    beforePiSize
                )
                flow.emit(
                    UnifiedIdentitySecureResult.success(
                        result.data as Unit
                    )
                )
            }
            is SdkResult.Error -> {
                Timber.tag(manager.TAG)
                    .e("${timeStampNano(startTime)} removeDocument Error ${result.error}")
                logError(
                    "2013",
                    StringBuilder("removeDocument ")
                        .append(vaultDocument.id)
                        .append(' ')
                        .append(result.error)
                        .toString()
                )
                // This collector sends no infra event on error, so the manager hears only of
                // deletions that succeeded through this path.
                flow.emit(
                    UnifiedIdentitySecureResult.failure(
                        result.error.getUnifiedIdentitySecureError()
                    )
                )
            }
            is SdkResult.Loading -> {
                // Loading is forwarded here, unlike SupportedImportSourcesCollector, which drops
                // it.
                flow.emit(UnifiedIdentitySecureResult.loading())
            }
        }
    }
}
