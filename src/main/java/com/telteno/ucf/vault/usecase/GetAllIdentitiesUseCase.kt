package com.telteno.ucf.vault.usecase

import com.telteno.ucf.pedestal.interfaces.result.OperationResult
import com.telteno.ucf.vault.api.VaultApi
import com.telteno.ucf.vault.api.model.Document
import com.telteno.ucf.vault.api.model.errors.DecryptedDocumentsError
import kotlinx.coroutines.flow.Flow

/** All identities (name, address, contact) stored in the unlocked vault, for autofill. */
class GetAllIdentitiesUseCase(private val api: VaultApi) {
    fun execute(params: Unit): Flow<OperationResult<List<Document.Identity>, DecryptedDocumentsError>> =
        api.getDecryptedDocuments().mapDocuments { it.identities }
}
