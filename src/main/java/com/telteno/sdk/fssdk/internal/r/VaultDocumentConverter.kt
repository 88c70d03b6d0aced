/*
 * Named entry points for converting vault items between SDK and library form, forwarding to
 * VaultSdkImpl's companion converters.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.VaultDocument
import com.telteno.sdk.fssdk.internal.r.VaultSdkImpl.Companion.toInternal
import com.telteno.sdk.fssdk.internal.r.VaultSdkImpl.Companion.toVaultDocument
import com.telteno.ucf.vault.documents.model.ItemValue

/** Vault items between the SDK's [VaultDocument] and the library's [ItemValue]. */
internal object VaultDocumentConverter {
    /**
     * Null SDK fields are left out of the item that goes to the library.
     */
    fun toVaultItem(document: VaultDocument): ItemValue = document.toInternal()

    fun toSdkDocument(item: ItemValue): VaultDocument = item.toVaultDocument()
}
