package com.telteno.sdk.fssdk.internal.socialmedia

import com.telteno.sdk.fssdk.SocialMediaMonitoringAlertError
import com.telteno.sdk.fssdk.SocialMediaMonitoringError

/**
 * Wraps an error description in an unknown alert error.
 */
internal object HomeActionErrorMapper : (String) -> SocialMediaMonitoringAlertError {
    /**
     * Builds the public unknown error for the given description.
     */
    override fun invoke(error: String): SocialMediaMonitoringAlertError {
        // The description passes through as the message unchanged, so an empty string gives an
        // unknown error with an empty message.
        return SocialMediaMonitoringError.Unknown(errorMessage = error)
    }
}
