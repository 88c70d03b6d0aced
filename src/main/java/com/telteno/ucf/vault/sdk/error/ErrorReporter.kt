package com.telteno.ucf.vault.sdk.error

import com.telteno.ucf.logging.Logger
import com.spsdk.core.errors.SpsdkException

// Only SDK exceptions are reported; other throwables are ignored.
fun reportError(e: Throwable) {
    // Anything other than an SDK exception returns silently with nothing logged, so other failures
    // must be reported elsewhere.
    if (e is SpsdkException) {
        // Logs the class, message, code, extra data and stack in one line, so one entry is enough
        // to trace the failure.
        Logger.error(
            "VaultError",
            "SPSDK exception occurred. Exception: ${e.javaClass.canonicalName}, Message: ${e.message}, Code: ${e.code}, Additional data: ${e.additionalData}, Stack: ${e.stack}"
        )
    }
}
