package com.telteno.ucf.vault.manager.errors

import com.telteno.ucf.logging.Logger
import com.sdk.common.errors.SdkException

/** Logs a failure of the vault SDK with its code; other failures are logged as unexpected. */
fun reportError(error: Throwable) {
    if (error is SdkException) {
        Logger.error("VaultError", "SDK exception ${error.javaClass.canonicalName}, code ${error.code}: ${error.message}")
    } else {
        Logger.error("VaultError", "Unexpected vault failure", error)
    }
}
