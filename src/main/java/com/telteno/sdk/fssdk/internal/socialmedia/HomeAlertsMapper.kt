package com.telteno.sdk.fssdk.internal.socialmedia

import com.telteno.sdk.fssdk.SocialMediaMonitoringAlert
import com.telteno.ucf.core.socialmedia.Alert as AlertRecord

/**
 * Converts alert records into the public alert list.
 */
internal object HomeAlertsMapper : (List<AlertRecord>) -> List<SocialMediaMonitoringAlert> {
    /**
     * Maps each alert record onto a public alert; an empty input gives an empty list.
     */
    override fun invoke(input: List<AlertRecord>): List<SocialMediaMonitoringAlert> =
        if (input.isEmpty()) {
            // The empty case skips mapping entirely; map would also give an empty list, so both
            // branches agree on output.
            emptyList()
        } else {
            // Each record maps one to one, keeping input order and any duplicate records.
            input.map { it.toAlert() }
        }
}
