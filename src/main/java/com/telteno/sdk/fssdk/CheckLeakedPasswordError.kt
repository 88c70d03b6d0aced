/*
 * Sealed set of failures from checking a password for leaks, with a separate case for an empty
 * password; only NotActive and UnknownError carry a message.
 */
package com.telteno.sdk.fssdk

sealed class CheckLeakedPasswordError {

    sealed class ServerError : CheckLeakedPasswordError() {
        data object NetworkOffline : ServerError()
    }
    
    data object EmptyPassword : CheckLeakedPasswordError()
    data class NotActive(val message: String) : CheckLeakedPasswordError()

    data class UnknownError(val message: String) : CheckLeakedPasswordError()
}
