package com.telteno.ucf.interfaces.errors

/** An error that a framework call reports to its caller; [Message] carries only its text. */
sealed class UcfError {

    /** An error known only by its [message]. */
    data class Message(val message: String) : UcfError() {
        fun message(): String = message
    }
}
