package com.telteno.ucf.autofill.domain.model.errors

import com.belnorex.sdk.errors.VaultException

/** A failed autofill operation as it is reported: an error code and a message. */
data class OperationError(
    val code: String,
    val message: String?
) {
    companion object {
        /** The vault's error code for a vault failure, else the exception's class name. */
        fun fromException(exception: Throwable): OperationError =
            OperationError(
                (exception as? VaultException)?.code ?: exception.javaClass.simpleName,
                exception.message
            )

        /** An error value that an operation returned. */
        fun fromValue(error: Any?): OperationError =
            (error as? Throwable)?.let { fromException(it) }
                ?: OperationError(error?.javaClass?.simpleName ?: "unknown", error?.toString())
    }
}
