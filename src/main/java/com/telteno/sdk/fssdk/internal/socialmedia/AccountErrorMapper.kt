package com.telteno.sdk.fssdk.internal.socialmedia

import com.telteno.sdk.fssdk.SocialMediaMonitoringAccountError
import com.telteno.sdk.fssdk.SocialMediaMonitoringError

/**
 * Wraps an error description in an unknown account error.
 */
internal object AccountErrorMapper : (String) -> SocialMediaMonitoringAccountError {
    /**
     * Builds the public unknown error for the given description.
     */
    override fun invoke(message: String): SocialMediaMonitoringAccountError =
        SocialMediaMonitoringError.Unknown(errorMessage = message)
}
