/*
 * Closed set of error cases, some carrying a message, so a when over them can be exhaustive.
 */
package com.telteno.sdk.fssdk

sealed class DoesVaultExistError {
    data class NotActive(val message: String) : DoesVaultExistError()
    /**
     * Nested sealed level lets callers match every server failure together or one at a time.
     */
    sealed class ServerError : DoesVaultExistError() {
        data object NetworkOffline : ServerError()
    }

    data class UnknownError (val message: String) : DoesVaultExistError()
}
