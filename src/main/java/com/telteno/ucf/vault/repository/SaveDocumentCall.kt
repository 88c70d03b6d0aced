/*
 * Converts a document item to a document record and saves it through the document service.
 */
package com.telteno.ucf.vault.repository

import com.telteno.ucf.vault.model.item.VaultItem
import com.telteno.ucf.vault.repository.mapping.toDocumentRecord
import com.sdk.client.api.service.DocumentService
import com.sdk.model.document.RequestOptions
import com.sdk.model.document.record.DocumentRecord

internal class SaveDocumentCall(
    private val service: DocumentService<DocumentRecord>,
    private val view: VaultItem
) {
    /**
     * The cast throws unless view is a Document, and default RequestOptions are sent.
     */
    suspend fun run() = service.save(toDocumentRecord(view as VaultItem.Document), RequestOptions())
}
