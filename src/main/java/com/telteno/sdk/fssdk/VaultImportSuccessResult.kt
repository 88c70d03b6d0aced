package com.telteno.sdk.fssdk

/**
 * Stores the vaultDocumentId and corresponding index of a successful import
 */
public data class VaultImportSuccessResult(
    val index: Int,
    val id: VaultDocumentID
)
