package com.telteno.ucf.accessibility.callbacks

/**
 * Told when the device password was changed while protection was on.
 */
fun interface PasswordChangedCallback {
    fun onPasswordChanged(message: String)
}
