package com.telteno.sdk.fssdk.internal.socialmedia

import com.telteno.sdk.fssdk.SocialMediaMonitoringAlert
import com.telteno.ucf.core.socialmedia.Alert as AlertRecord

/**
 * Converts an alert record into the public alert model.
 */
internal object AlertMapper : (AlertRecord) -> SocialMediaMonitoringAlert {
    /**
     * Maps the alert record onto a public alert.
     */
    override fun invoke(input: AlertRecord): SocialMediaMonitoringAlert = input.toAlert()
}
