package com.telteno.ucf.accessibility.actions.disable

import com.telteno.ucf.accessibility.callbacks.PasswordChangedCallback

/**
 * Acts on device admin callbacks for accessibility protection; each call returns the message to
 * hand back to the caller.
 */
interface AccessibilityDisabler {
    suspend fun onAdminCallback(requestCode: Int, message: String): String

    suspend fun onPasswordChanged(callback: PasswordChangedCallback, message: String): String
}
