/*
 * Narrows the vault's decrypted documents to their credit cards through mapDocuments, so on
 * success the caller sees only that list.
 */
package com.telteno.ucf.vault.usecase

import com.telteno.ucf.pedestal.interfaces.result.OperationResult
import com.telteno.ucf.vault.api.VaultApi
import com.telteno.ucf.vault.api.model.Document
import com.telteno.ucf.vault.api.model.errors.DecryptedDocumentsError
import kotlinx.coroutines.flow.Flow

/** All credit cards stored in the unlocked vault, for autofill. */
class GetAllCreditCardsUseCase(private val api: VaultApi) {
    /**
     * Loading, failure and error results pass through unchanged.
     */
    fun execute(params: Unit): Flow<OperationResult<List<Document.CreditCard>, DecryptedDocumentsError>> =
        api.getDecryptedDocuments().mapDocuments { it.creditCards }
}
