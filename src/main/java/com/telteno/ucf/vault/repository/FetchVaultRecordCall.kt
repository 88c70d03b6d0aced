/*
 * Holds a vault record id in value and, when run, fetches that record through the document
 * service.
 */
package com.telteno.ucf.vault.repository

import com.sdk.client.api.service.DocumentService
import com.sdk.model.document.record.VaultRecord

internal class FetchVaultRecordCall(
    private val service: DocumentService<VaultRecord>,
    private val value: String
) {
    suspend fun run() = service.fetch(value)
}
