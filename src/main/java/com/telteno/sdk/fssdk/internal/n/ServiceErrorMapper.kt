/*
 * Function object mapping a service-side SmmAccountError to the SDK account error type by
 * delegating entirely to SmmMapper.toAccountError.
 */
package com.telteno.sdk.fssdk.internal.n

import com.telteno.sdk.fssdk.SocialMediaMonitoringAccountError
import com.telteno.ucf.smm.error.SmmAccountError

internal object ServiceErrorMapper : (SmmAccountError) -> SocialMediaMonitoringAccountError {

    override fun invoke(service: SmmAccountError): SocialMediaMonitoringAccountError =
        SmmMapper.toAccountError(service)
}
