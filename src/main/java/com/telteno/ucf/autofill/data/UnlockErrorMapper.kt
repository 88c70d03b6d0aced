/*
 * Translates vault error codes into item list errors: an unknown user means no vault, a missing
 * login means a locked vault, and any other code wraps the throwable as Unexpected.
 */
package com.telteno.ucf.autofill.data

import com.telteno.ucf.autofill.domain.model.errors.ItemListError
import com.telteno.ucf.autofill.errors.ErrorMapper

internal object UnlockErrorMapper : ErrorMapper<ItemListError> {
    override suspend fun map(code: String?, error: Throwable): ItemListError {
        return when (code) {
            "user_not_found" -> ItemListError.Expected.NoVault
            "not_logged_in" -> ItemListError.Expected.VaultLocked
            else -> ItemListError.Unexpected(error)
        }
    }
}
