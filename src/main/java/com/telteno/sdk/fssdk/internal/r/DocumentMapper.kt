/*
 * Object-style entry points to the document conversions defined as extensions beside VaultSdkImpl;
 * each call forwards its argument unchanged.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.Documents
import com.telteno.sdk.fssdk.VaultDocument
import com.telteno.sdk.fssdk.internal.r.VaultSdkImpl.Companion.toVaultDocument
import com.telteno.ucf.feature.vault.document.DocumentRequest
import com.telteno.ucf.feature.vault.document.DocumentView
import com.telteno.ucf.vault.domain.model.DocumentRecord

/** The library's documents as the SDK's [Documents] and [VaultDocument]. */
internal object DocumentMapper {
    fun toDocuments(documents: DocumentRequest): Documents = documents.toDocuments()

    fun toVaultDocument(document: DocumentView): VaultDocument = document.toVaultDocument()

    /**
     * The cast throws ClassCastException unless the entry's document converts to a credit card, so
     * only card entries may be passed here.
     */
    fun toVaultDocument(card: DocumentRecord.Entry): VaultDocument.CreditCard = card.document.toVaultDocument() as VaultDocument.CreditCard
}
