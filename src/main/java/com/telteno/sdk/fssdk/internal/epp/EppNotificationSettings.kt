package com.telteno.sdk.fssdk.internal.epp

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow

/**
 * Whether the host app has set up the notification of the scan service (EPP): the channel id
 * resource, the channel itself and the small icon, as the scan service's notification reads them
 * ("ultralight_notification_channel_id", "ultralight_notification_scanning_icon").
 */
class EppNotificationSettings(context: Context) {

    private val context = context.applicationContext

    /** The app defines the string resource with the channel id of the scan notification. */
    fun observeChannelResourceSet(): Flow<Boolean> = watch { channelId() != null }

    /** The notification channel with that id has been created. */
    fun observeChannelSet(): Flow<Boolean> = watch {
        val id = channelId()
        id != null && (Build.VERSION.SDK_INT < Build.VERSION_CODES.O ||
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)
                ?.getNotificationChannel(id) != null)
    }

    /** The app defines the drawable used as the scan notification's small icon. */
    fun observeNotificationIconSet(): Flow<Boolean> = watch {
        context.resources.getIdentifier(ICON_RESOURCE, "drawable", context.packageName) != 0
    }

    private fun channelId(): String? {
        val id = context.resources.getIdentifier(CHANNEL_ID_RESOURCE, "string", context.packageName)
        return if (id != 0) context.getString(id).takeIf { it.isNotEmpty() } else null
    }

    /** The app may create its channel later, so the state is read again every [RECHECK_MS]. */
    private fun watch(check: () -> Boolean): Flow<Boolean> = flow {
        while (true) {
            emit(check())
            delay(RECHECK_MS)
        }
    }.distinctUntilChanged()

    private companion object {
        const val CHANNEL_ID_RESOURCE = "ultralight_notification_channel_id"
        const val ICON_RESOURCE = "ultralight_notification_scanning_icon"
        const val RECHECK_MS = 10_000L
    }
}
