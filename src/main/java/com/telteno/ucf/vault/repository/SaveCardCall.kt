/*
 * Converts a card item to a card record and saves it through the document service.
 */
package com.telteno.ucf.vault.repository

import com.telteno.ucf.vault.model.item.VaultItem
import com.telteno.ucf.vault.repository.mapping.toCardRecord
import com.sdk.client.api.service.DocumentService
import com.sdk.model.document.RequestOptions
import com.sdk.model.document.record.CardRecord

internal class SaveCardCall(
    private val service: DocumentService<CardRecord>,
    private val view: VaultItem
) {
    /**
     * The cast throws unless view is a Card, and default RequestOptions are sent.
     */
    suspend fun run() = service.save(toCardRecord(view as VaultItem.Card), RequestOptions())
}
