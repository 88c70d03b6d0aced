/*
 * Translates vault error codes into web account errors: a missing login means a locked vault, an
 * unknown user means no vault, failed storage or a missing document means NotFound, and any other
 * code wraps the throwable as Unexpected.
 */
package com.telteno.ucf.autofill.data

import com.telteno.ucf.autofill.domain.model.errors.WebAccountError
import com.telteno.ucf.autofill.errors.ErrorMapper

internal object ErrorCodeMapper : ErrorMapper<WebAccountError> {
    override suspend fun map(code: String?, error: Throwable): WebAccountError {
        return when (code) {
            "not_logged_in" -> WebAccountError.Expected.VaultLocked
            "storage_operation_failed" -> WebAccountError.NotFound
            "document_not_found" -> WebAccountError.NotFound
            "user_not_found" -> WebAccountError.Expected.NoVault
            else -> WebAccountError.Unexpected(error)
        }
    }
}
