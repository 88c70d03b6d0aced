package com.telteno.sdk.fssdk

/**
 * Contains import result success and error logs
 */
data class ImportResult(
        val successLog: List<VaultImportSuccessResult>,
        val errorLog: List<VaultImportErrorResult>
)
