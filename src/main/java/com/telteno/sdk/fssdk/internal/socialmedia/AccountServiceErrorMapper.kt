package com.telteno.sdk.fssdk.internal.socialmedia

import com.telteno.sdk.fssdk.SocialMediaMonitoringAccountError
import com.telteno.ucf.core.errors.ServiceError

/**
 * Converts a service error into the public account error.
 */
internal object AccountServiceErrorMapper : (ServiceError) -> SocialMediaMonitoringAccountError {
    /**
     * Maps the service error onto the public account error.
     */
    override fun invoke(state: ServiceError): SocialMediaMonitoringAccountError =
        state.toAccountError()
}
