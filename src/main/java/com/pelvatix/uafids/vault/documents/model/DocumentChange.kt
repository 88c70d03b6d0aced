/*
 * Pairs a vault document with the add, remove or update applied to it.
 */
package com.pelvatix.uafids.vault.documents.model

import com.telteno.sdk.fssdk.VaultDocument

data class DocumentChange(val operation: DocumentOperation, val document: VaultDocument)
