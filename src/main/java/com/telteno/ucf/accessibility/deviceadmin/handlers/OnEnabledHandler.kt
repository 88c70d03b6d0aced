/*
 * Handles a device-admin callback on a background dispatcher by handing the disabler's reaction to
 * Pedestal as a request tagged with the callback. Only the private constructor creates instances.
 */
package com.telteno.ucf.accessibility.deviceadmin.handlers

import com.telteno.ucf.accessibility.actions.disable.AccessibilityDisabler
import com.telteno.ucf.accessibility.callbacks.DeviceAdminCallback
import com.telteno.ucf.accessibility.errors.ActionError
import com.telteno.ucf.accessibility.requests.Requests
import com.telteno.ucf.pedestal.core.request.Pedestal
import com.telteno.ucf.pedestal.interfaces.result.DeviceAdminActionResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OnEnabledHandler private constructor(
    private val disabler: AccessibilityDisabler,
    private val pedestal: Pedestal,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    private companion object {}

    /**
     * withContext switches to the injected dispatcher, which is IO by default, and the result of
     * the Pedestal request is returned as is.
     */
    suspend fun onAdminCallback(
        callback: DeviceAdminCallback,
        message: String
    ): DeviceAdminActionResult<String, out ActionError> = withContext(dispatcher) {
        pedestal.request(Requests.AdminCallbackRequest(callback)) {

            // The disabler receives only the callback's request code, while the request on the
            // enclosing line keeps the whole callback.
            disabler.onAdminCallback(callback.requestCode(), message)
        }
    }
}
