package com.telteno.ucf.vault.storage.transfer.error

import com.telteno.upstream.error.Severity

/** An error of a vault transfer, known by its [name]; reported with its [severity]. */
abstract class BaseError(val name: String) {
    open val message: String? get() = null
    open val cause: Throwable? get() = null
    open val severity: Severity get() = Severity.MINOR
}
