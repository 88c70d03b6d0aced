/*
 * Wraps any message string, empty included, unchanged as the errorMessage of a new
 * SocialMediaMonitoringError.Unknown, typed as an account error.
 */
package com.telteno.sdk.fssdk.internal.n

import com.telteno.sdk.fssdk.SocialMediaMonitoringAccountError
import com.telteno.sdk.fssdk.SocialMediaMonitoringError

internal object MessageErrorFactory : (String) -> SocialMediaMonitoringAccountError {

    override fun invoke(message: String) = SocialMediaMonitoringError.Unknown(errorMessage = message)
}
