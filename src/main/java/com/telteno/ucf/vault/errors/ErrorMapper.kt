package com.telteno.ucf.vault.errors

import com.telteno.ucf.vault.model.item.result.VaultError

/** Turns a failed document call, known by its error code and exception, into a [VaultError]. */
interface ErrorMapper {
    suspend fun mapError(code: String?, e: Throwable): VaultError
}
