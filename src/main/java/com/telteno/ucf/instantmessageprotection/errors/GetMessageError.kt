package com.telteno.ucf.instantmessageprotection.errors

/** Why the checked messages could not be read. */
sealed class GetMessageError {
    data class Unknown(val message: String) : GetMessageError() {
        fun message(): String = message
    }
}
