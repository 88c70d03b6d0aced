package com.telteno.sdk.fssdk.internal.socialmedia

import com.telteno.sdk.fssdk.SocialMediaMonitoringAlertError
import com.telteno.sdk.fssdk.SocialMediaMonitoringError

/**
 * Wraps an error description in an unknown alert error.
 */
internal object PasswordAlertErrorMapper : (String) -> SocialMediaMonitoringAlertError {
    /**
     * Builds the public unknown error for the given description.
     */
    override fun invoke(error: String): SocialMediaMonitoringAlertError =
        SocialMediaMonitoringError.Unknown(errorMessage = error)
}
