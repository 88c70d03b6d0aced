/*
 * Reacts to a failed device registration by matching text in the error. It marks the session
 * unauthenticated and records ineligibility where the text calls for it. It then passes the error
 * to the shared error handler and logs it under code 1074.
 */
package com.pelvatix.neon.commands.actioncommands

import com.pelvatix.fintech.atomic.errors.AtomicError
import com.pelvatix.fintech.atomic.errors.AtomicErrorHandler
import com.pelvatix.neon.authentication.AuthManager
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import timber.log.Timber

/**
 * Handle Device Registration Failure
 */
internal suspend fun RegistrationActionCommand.handleDeviceRegistrationError(
    deviceRegistrationResult: ApiCompletion
) {
    // The cast assumes callers pass only an Error result; a Success here would throw a
    // ClassCastException.
    val errorMessage = (deviceRegistrationResult as ApiCompletion.Error<*>).error

    Timber.tag(RegistrationActionCommand.TAG).e("$errorMessage")
    // Both checks match substrings of the error's string form, so one message can set both flags.
    // A null error prints as "null" and matches neither check.
    if ("$errorMessage".contains("403")) {
        AuthManager.authenticated.set(false)
    }
    if ("$errorMessage".contains("ERR_USER_INELIGIBLE_GTS")) {
        NeonUser.setCustomerType(NeonUser.CustomerType.IN_ELIGIBLE)
    }
    AtomicErrorHandler.getInstance(activity).handleError(
        AtomicError("SERVER_ERROR", "$errorMessage", actionWrapper, action)
    )
    LoggerUtils.logNeonError(
        "ERROR",
        "1074",
        "$errorMessage",
        LoggerUtils.getLocation(RegistrationActionCommand.TAG, "deviceRegistration"),
        activity
    )
}
