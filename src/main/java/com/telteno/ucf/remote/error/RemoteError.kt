package com.telteno.ucf.remote.error

import com.telteno.ucf.pedestal.network.response.error.ErrorInfo

/** A failed remote request: a message, optional details, and the error as it is reported. */
abstract class RemoteError(
    open val errorMessage: String,
    open val details: String?
) {
    abstract val errorInfo: ErrorInfo
}
