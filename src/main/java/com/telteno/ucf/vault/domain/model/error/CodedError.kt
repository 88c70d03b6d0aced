package com.telteno.ucf.vault.domain.model.error

/** A vault error known by its [code]. */
abstract class CodedError(val code: String) {
    /** Whether the error means the feature is not available on this device. */
    open fun isUnavailable(): Boolean = false

    /** The failure behind the error, if there is one. */
    open fun cause(): Throwable? = null
}
