/*
 * Function object that wraps any error message in SocialMediaMonitoringError.Unknown, unchanged,
 * and returns it as the account error type.
 */
package com.telteno.sdk.fssdk.internal.n

import com.telteno.sdk.fssdk.SocialMediaMonitoringAccountError
import com.telteno.sdk.fssdk.SocialMediaMonitoringError

internal object UnknownAccountErrorMapper : (String) -> SocialMediaMonitoringAccountError {
    override fun invoke(errorMessage: String): SocialMediaMonitoringAccountError = SocialMediaMonitoringError.Unknown(errorMessage = errorMessage)
}
