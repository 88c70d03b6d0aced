/*
 * Three sealed failure cases: only Unknown holds a message, and the other two are singleton
 * objects.
 */
package com.telteno.sdk.fssdk

sealed class GetUnsafeInstantMessagesError {
    data object NotActive : GetUnsafeInstantMessagesError()

    data object UnsupportedProvider : GetUnsafeInstantMessagesError()

    data class Unknown(
        val message: String,
    ) : GetUnsafeInstantMessagesError()
}
