/*
 * Checks each EppNotificationState for the foreground-notification prerequisites and emits at most
 * one ScanEngineErrors value for it. The checks run in a fixed order: the channel-ID string
 * resource, then the notification icon, then the notification channel. The first missing item
 * decides the error.
 */
package com.telteno.sdk.fssdk.internal.e

import com.telteno.sdk.fssdk.ScanEngineErrors
import com.telteno.sdk.fssdk.internal.epp.EndpointProtectionImpl
import kotlinx.coroutines.flow.FlowCollector

internal class ScanEngineErrorMapper<T>(
    private val collector: FlowCollector<ScanEngineErrors?>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val resourceCheck = value as EndpointProtectionImpl.EppNotificationState
        // Reports the first missing foreground notification prerequisite, or null if all are present
        val error = when {
            !resourceCheck.isEppChannelResourceSet -> {
                ScanEngineErrors.RequiredResourceMissing(
                    "String resource 'telteno_sdk_foreground_notification_channel_id' is missing. " +
                        "Please add this string resource to define the notification channel ID to be used for the foreground notification " +
                        "required by the Endpoint Protection feature."
                )
            }
            !resourceCheck.isNotificationIconSet -> {
                ScanEngineErrors.RequiredResourceMissing(
                    "Drawable resource 'telteno_sdk_foreground_notification_icon' is missing. " +
                        "Please add this drawable resource to define the icon that is used for the foreground notification " +
                        "required by the Endpoint Protection feature."
                )
            }
            // Unlike the two resource errors, this one takes no message argument.
            !resourceCheck.isEppChannelSet -> {
                ScanEngineErrors.NotificationChannelMissing
            }
            else -> null
        }
        // Null is emitted as well, so collectors get one value for every state, including the
        // state where nothing is missing.
        collector.emit(error)
    }
}
