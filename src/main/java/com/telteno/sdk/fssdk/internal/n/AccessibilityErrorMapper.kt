/*
 * Adapts an SmmAccountError into the SDK's SocialMediaMonitoringAccountError as a function object,
 * leaving the whole conversion to SmmMapper.toAccountError.
 */
package com.telteno.sdk.fssdk.internal.n

import com.telteno.sdk.fssdk.SocialMediaMonitoringAccountError
import com.telteno.ucf.smm.error.SmmAccountError

internal object AccessibilityErrorMapper : (SmmAccountError)
-> SocialMediaMonitoringAccountError {

    override fun invoke(service: SmmAccountError): SocialMediaMonitoringAccountError =
        SmmMapper.toAccountError(service)
}
