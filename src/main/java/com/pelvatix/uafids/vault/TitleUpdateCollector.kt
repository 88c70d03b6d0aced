/*
 * Drives a chain of per-document title updates: each result for the document at index makes
 * VaultManager handle index + 1 of the same documentList, so the list is walked one document at a
 * time.
 */
package com.pelvatix.uafids.vault

import com.telteno.sdk.fssdk.VaultDocument
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.vault.documents.model.DocumentCellViewModel
import com.pelvatix.uafids.vault.documents.model.UAFVaultDocument
import com.pelvatix.uafids.vault.error.UAFUpdateDocumentError
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * Handles the title update result of one document and moves on to the next document
 * in the list, whether the update succeeded or failed.
 */
internal class TitleUpdateCollector(
    private val vaultManager: VaultManager,
    private val doc: VaultDocument,
    private val documentList: List<DocumentCellViewModel>,
    private val index: Int
) : FlowCollector<UnifiedIdentitySecureResult<UAFVaultDocument, UAFUpdateDocumentError>> {
    override suspend fun emit(value: UnifiedIdentitySecureResult<UAFVaultDocument, UAFUpdateDocumentError>) {
        // Loading is ignored, so the next document is started only after a Failure or Success
        // arrives for this one.
        when (value) {
            is UnifiedIdentitySecureResult.Failure<*> -> {
                Timber.tag(vaultManager.TAG).e("updateDocumentsWithNewTitle: cannot update title for ${doc.id} error ${value.error}")
                // A failed update still advances, for example from index 2 to 3, so one bad
                // document does not halt the rest of the list.
                vaultManager.updateDocumentsWithNewTitle(index + 1, documentList)
            }

            is UnifiedIdentitySecureResult.Loading -> {}
            is UnifiedIdentitySecureResult.Success<*> -> {
                Timber.tag(vaultManager.TAG).d("updateDocumentsWithNewTitle: title updated for ${doc.id}")
                vaultManager.updateDocumentsWithNewTitle(index + 1, documentList)
            }
        }
    }
}
