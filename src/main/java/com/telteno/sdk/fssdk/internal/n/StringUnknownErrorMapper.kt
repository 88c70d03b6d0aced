/*
 * Maps a message string to SocialMediaMonitoringError.Unknown, passing the text straight through
 * as errorMessage, and returns it as an account error.
 */
package com.telteno.sdk.fssdk.internal.n

import com.telteno.sdk.fssdk.SocialMediaMonitoringAccountError
import com.telteno.sdk.fssdk.SocialMediaMonitoringError

internal object StringUnknownErrorMapper : (String) -> SocialMediaMonitoringAccountError {

    override fun invoke(message: String) = SocialMediaMonitoringError.Unknown(errorMessage = message)
}
