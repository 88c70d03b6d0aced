/*
 * Holds a document id and, when run, fetches that document record through the given document
 * service.
 */
package com.telteno.ucf.vault.repository

import com.sdk.client.api.service.DocumentService
import com.sdk.model.document.record.DocumentRecord

internal class FetchDocumentCall(
    private val service: DocumentService<DocumentRecord>,
    private val id: String
) {
    suspend fun run() = service.fetch(id)
}
