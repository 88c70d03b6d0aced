/*
 * Converts a password item to a password record and saves it through the document service.
 */
package com.telteno.ucf.vault.repository

import com.telteno.ucf.vault.model.item.VaultItem
import com.telteno.ucf.vault.repository.mapping.toPasswordRecord
import com.sdk.client.api.service.DocumentService
import com.sdk.model.document.RequestOptions
import com.sdk.model.document.record.PasswordRecord

internal class SavePasswordCall(
    private val service: DocumentService<PasswordRecord>,
    private val view: VaultItem
) {
    /**
     * The cast throws unless view is a Password, and default RequestOptions are sent.
     */
    suspend fun run() = service.save(toPasswordRecord(view as VaultItem.Password), RequestOptions())
}
