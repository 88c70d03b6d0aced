package com.telteno.ucf.instantmessageprotection.error

/** Why an app could not be added to the monitored ones. */
sealed class AddProviderError {
    /** Protection cannot monitor this app. */
    data object UnsupportedProvider : AddProviderError()

    class Unknown(private val message: String) : AddProviderError() {
        fun message(): String = message
        override fun toString(): String = "AddProviderError.Unknown(message=$message)"
    }
}
