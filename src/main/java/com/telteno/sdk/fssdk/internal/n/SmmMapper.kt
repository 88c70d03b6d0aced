package com.telteno.sdk.fssdk.internal.n

import com.telteno.sdk.fssdk.SocialMediaMonitoringAccountError
import com.telteno.sdk.fssdk.SocialMediaPlatformType
import com.telteno.sdk.fssdk.internal.socialmedia.toAccountError
import com.telteno.sdk.fssdk.internal.socialmedia.toSdkPlatform
import com.telteno.ucf.smm.error.SmmAccountError
import com.telteno.ucf.smm.platform.SmmPlatform

/** Social media monitoring values of the monitoring core as the SDK's, with the socialmedia mappings. */
internal object SmmMapper {
    fun toAccountError(error: SmmAccountError): SocialMediaMonitoringAccountError = error.toAccountError()

    fun toPlatformType(platform: SmmPlatform): SocialMediaPlatformType = platform.toSdkPlatform()
}
