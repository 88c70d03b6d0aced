/*
 * Converts a note item to a note record and saves it through the document service.
 */
package com.telteno.ucf.vault.repository

import com.telteno.ucf.vault.model.item.VaultItem
import com.telteno.ucf.vault.repository.mapping.toNoteRecord
import com.sdk.client.api.service.DocumentService
import com.sdk.model.document.RequestOptions
import com.sdk.model.document.record.NoteRecord

internal class SaveNoteCall(
    private val service: DocumentService<NoteRecord>,
    private val view: VaultItem
) {
    /**
     * The cast throws unless view is a Note, and default RequestOptions are sent.
     */
    suspend fun run() = service.save(toNoteRecord(view as VaultItem.Note), RequestOptions())
}
