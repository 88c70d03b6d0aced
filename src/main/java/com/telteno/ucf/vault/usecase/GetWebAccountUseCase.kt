package com.telteno.ucf.vault.usecase

import com.telteno.ucf.pedestal.interfaces.result.OperationResult
import com.telteno.ucf.vault.api.VaultApi
import com.telteno.ucf.vault.api.model.Document
import com.telteno.ucf.vault.api.model.errors.FetchDocumentError
import kotlinx.coroutines.flow.Flow

/** Reads one web account (by its id) from the unlocked vault. */
class GetWebAccountUseCase(private val api: VaultApi) {
    fun execute(account: Document.WebAccount): Flow<OperationResult<Document, FetchDocumentError>> =
        api.getDocument(account)
}
