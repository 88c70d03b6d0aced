/*
 * Handles a password-changed event off the caller's dispatcher by passing the disabler's reaction
 * to Pedestal as a request tagged with the callback. Instances come only through the private
 * constructor, and the companion is empty.
 */
package com.telteno.ucf.accessibility.deviceadmin.handlers

import com.telteno.ucf.accessibility.actions.disable.AccessibilityDisabler
import com.telteno.ucf.accessibility.callbacks.PasswordChangedCallback
import com.telteno.ucf.accessibility.errors.ActionError
import com.telteno.ucf.accessibility.requests.Requests
import com.telteno.ucf.pedestal.core.request.Pedestal
import com.telteno.ucf.pedestal.interfaces.result.DeviceAdminActionResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OnDisableRequestedHandler private constructor(
    private val disabler: AccessibilityDisabler,
    private val pedestal: Pedestal,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    private companion object {}

    /**
     * withContext moves the work to the injected dispatcher, which is IO unless overridden, and
     * returns whatever the Pedestal request yields.
     */
    suspend fun onPasswordChanged(
        callback: PasswordChangedCallback,
        message: String
    ): DeviceAdminActionResult<String, out ActionError> = withContext(dispatcher) {
        // The request value carries the callback, while the lambda holds the disabler call, so the
        // result Pedestal returns becomes this method's result.
        pedestal.request(Requests.PasswordChangedRequest(callback)) {
            disabler.onPasswordChanged(callback, message)
        }
    }
}
