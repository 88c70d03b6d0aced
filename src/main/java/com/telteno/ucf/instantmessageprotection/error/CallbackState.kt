package com.telteno.ucf.instantmessageprotection.error

/** Why a monitored provider could not be removed. */
sealed class CallbackState {
    /** The provider is not one that protection can monitor. */
    data object Unsupported : CallbackState()

    data class Failed(val message: String) : CallbackState() {
        fun message(): String = message
    }
}
