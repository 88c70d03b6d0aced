package com.telteno.sdk.fssdk

/**
 * Stores the index and corresponding error details of a failed import
 */
public data class VaultImportErrorResult(
    val index: Int,
    val message: String,
    val code: String
)
