package com.telteno.ucf.core.model.params.failure

/** Why an operation on the account's data failed. */
sealed class AccountError {

    sealed class Session : AccountError() {
        data object NotLoggedIn : Session()
        data object UserNotFound : Session()
    }

    sealed class Network : AccountError() {
        data object Offline : Network()
    }

    /** The backend refused the credentials. */
    data object Unauthorized : AccountError()

    /** The key for the data could not be used. */
    data object InvalidKey : AccountError()

    /** The cipher's parameters were not accepted. */
    data object InvalidAlgorithm : AccountError()

    /** The local store could not be written or read; [reason] says why. */
    data class StorageFailed(val reason: String?) : AccountError()

    /** The local store's data is damaged. */
    data object StorageCorrupted : AccountError()

    /** The secret that protects the data is not available. */
    data object SecretUnavailable : AccountError()

    /** Any other failure, with what was thrown. */
    data class Other(val error: Throwable) : AccountError()
}
