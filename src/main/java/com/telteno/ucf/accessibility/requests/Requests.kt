package com.telteno.ucf.accessibility.requests

import com.telteno.ucf.accessibility.callbacks.DeviceAdminCallback
import com.telteno.ucf.accessibility.callbacks.PasswordChangedCallback

/**
 * The requests that the device admin handlers of accessibility protection run, by name.
 */
sealed class Requests(val name: String) {
    class AdminCallbackRequest(val callback: DeviceAdminCallback) : Requests("accessibility_admin_callback")

    class PasswordChangedRequest(val callback: PasswordChangedCallback) : Requests("accessibility_password_changed")

    override fun toString(): String = name
}
