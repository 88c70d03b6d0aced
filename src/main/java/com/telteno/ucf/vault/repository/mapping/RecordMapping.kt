/*
 * Copies each kind of VaultItem, field by field and in constructor order, into the record of the
 * same kind. isLocked is never passed, so no record holds the lock flag. Null optional fields,
 * such as username, url, holder, expiry or securityCode, go through as null.
 */
package com.telteno.ucf.vault.repository.mapping

import com.telteno.ucf.vault.model.item.VaultItem
import com.sdk.model.document.record.CardRecord
import com.sdk.model.document.record.DocumentRecord
import com.sdk.model.document.record.NoteRecord
import com.sdk.model.document.record.PasswordRecord

/** Vault items as the records that the document services store. */
internal fun toDocumentRecord(item: VaultItem.Document): DocumentRecord =
    DocumentRecord(item.id, item.title, item.content)

internal fun toPasswordRecord(item: VaultItem.Password): PasswordRecord =
    PasswordRecord(item.id, item.title, item.username, item.password, item.url)

internal fun toNoteRecord(item: VaultItem.Note): NoteRecord =
    NoteRecord(item.id, item.title, item.text)

internal fun toCardRecord(item: VaultItem.Card): CardRecord =
    CardRecord(item.id, item.title, item.holder, item.number, item.expiry, item.securityCode)
