package com.telteno.sdk.fssdk.internal.socialmedia

import com.telteno.sdk.fssdk.SocialMediaMonitoringAlertError
import com.telteno.ucf.core.errors.ServiceError

/**
 * Converts a service error into the public alert error.
 */
internal object HomeServiceAlertMapper : (ServiceError) -> SocialMediaMonitoringAlertError {
    /**
     * Maps the service error onto the public alert error.
     */
    override fun invoke(state: ServiceError): SocialMediaMonitoringAlertError =
        state.toAlertError()
}
