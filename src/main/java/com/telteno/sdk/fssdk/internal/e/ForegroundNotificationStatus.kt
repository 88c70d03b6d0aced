package com.telteno.sdk.fssdk.internal.e

import kotlinx.coroutines.flow.Flow

/**
 * Whether the host app has set up what the scan service's foreground notification needs: the
 * icon, the channel id and a registered channel with that id.
 */
internal interface ForegroundNotificationStatus {
    val iconAvailable: Flow<Boolean>
    val channelIdDefined: Flow<Boolean>
    val channelRegistered: Flow<Boolean>
}
