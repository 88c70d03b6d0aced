package com.telteno.ucf.instantmessageprotection.error

/** Why the available providers could not be read. */
sealed class Reason {
    data class Message(val message: String) : Reason() {
        fun message(): String = message
    }
}
