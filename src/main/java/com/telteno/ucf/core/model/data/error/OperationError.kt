package com.telteno.ucf.core.model.data.error

/** Why an operation on the user's data failed. */
sealed class OperationError {

    /** Encrypting or decrypting the data failed. */
    data object CryptoOperationFailed : OperationError()

    /** The response could not be read. */
    data object ParseError : OperationError()

    /** The request's parameters were not accepted. */
    data object InvalidParams : OperationError()

    sealed class Account : OperationError() {
        data object NotLoggedIn : Account()
        data object UserNotFound : Account()
    }

    sealed class Connection : OperationError() {
        data object Offline : Connection()
    }

    /** Any other failure, with what was thrown. */
    data class Failure(val error: Throwable) : OperationError()
}
