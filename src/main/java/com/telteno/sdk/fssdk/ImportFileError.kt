package com.telteno.sdk.fssdk

/** @category Auth **/
sealed class ImportFileError {
    /** Tried to import from a file but vault does not exists for the input email.
     *  Create one to overwrite any existing vault.
     */
    data object VaultDoesNotExist : ImportFileError()

    /** Tried to import from a file but vault is locked.
     *  Unlock before importing.
     */
    data object VaultIsLocked : ImportFileError()

    /** Tried to import from a file but password decryption failed. Incorrect password. */
    data object EncryptedImportFailed : ImportFileError()

    /** Parsing failed. */
    data object ParseError : ImportFileError()

    /** Tried to import from a file but none of the parameters were correct. */
    data object InvalidParameters : ImportFileError()

    /** SDK is not active. Call initialize() first.
     */
    data class NotActive(val message: String) : ImportFileError()

    /**
     * Kept as a nested sealed class so that network-level failures can be matched with one branch
     * apart from vault and parsing errors; today NetworkOffline is its only case, so a when over
     * ServerError is exhaustive with that single branch and adding a case will force callers to
     * handle it.
     */
    sealed class ServerError : ImportFileError() {
        /** Request failed because the SDK was unable to access the Internet. */
        data object NetworkOffline : ServerError()
    }

    /** Unknown error. */
    data class UnknownError(val message: String) : ImportFileError()
}
