/*
 * Holds an account record id and, when run, fetches that record through the given document
 * service.
 */
package com.telteno.ucf.vault.repository

import com.sdk.client.api.service.DocumentService
import com.sdk.model.document.record.AccountRecord

internal class FetchAccountRecordCall(
    private val service: DocumentService<AccountRecord>,
    private val id: String
) {
    suspend fun run() = service.fetch(id)
}
