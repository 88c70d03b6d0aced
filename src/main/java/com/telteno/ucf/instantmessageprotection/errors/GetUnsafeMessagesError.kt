package com.telteno.ucf.instantmessageprotection.errors

/** Why the unsafe messages could not be read. */
sealed class GetUnsafeMessagesError {
    data class Unknown(val message: String) : GetUnsafeMessagesError() {
        fun message(): String = message
    }

    /** The messages were asked for an app that protection does not cover. */
    data object UnsupportedProvider : GetUnsafeMessagesError()
}
