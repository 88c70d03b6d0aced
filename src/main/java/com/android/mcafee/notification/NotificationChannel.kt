/*
 * Lists the app's notification channels, each with an id, two string resources and an importance,
 * and turns them into Android NotificationChannel objects on API 26 and above. getChannel builds
 * one channel. The companion getChannel resolves a channel from an id string.
 * updateNotificationContent registers every entry with the system, which also refreshes the text
 * of channels that already exist.
 */
package com.android.mcafee.notification

import android.app.NotificationManager
import android.content.Context
import android.os.Build

import androidx.annotation.RequiresApi

import com.android.mcafee.framework.R

// Notification channels of the app with their id, name, description and importance.
enum class NotificationChannel(private val id: String, private val nameRes: Int, private val descriptionRes: Int, private val importance: Int) {

    /**
     * Uses IMPORTANCE_HIGH, the highest importance of any entry here.
     */
    APP_FOREGROUND_CHANNEL("APP_FOREGROUND",
            R.string.notification_channel_name_vpn,
            R.string.notification_channel_description_vpn,
            android.app.NotificationManager.IMPORTANCE_HIGH),

    APP_SILENT_CHANNEL("APP_SILENT",
            R.string.notification_channel_name_silent,
            R.string.notification_channel_description_silent,
            android.app.NotificationManager.IMPORTANCE_LOW),

    /**
     * This entry and DEVICE_SCAN_SILENT_CHANNEL share string resources and differ only in id and
     * importance.
     */
    DEVICE_SCAN_CHANNEL("SCAN_NOTIF_CHANNEL_ID",
            R.string.vsm_notification_channel_name,
            R.string.vsm_notification_channel_description,
            android.app.NotificationManager.IMPORTANCE_DEFAULT),

    DEVICE_SCAN_SILENT_CHANNEL("SILENT_SCAN_NOTIF_CHANNEL_ID",
            R.string.vsm_notification_channel_name,
            R.string.vsm_notification_channel_description,
            android.app.NotificationManager.IMPORTANCE_LOW),

    VPN_CHANNEL("VPN_NOTIF_CHANNEL_ID",
            R.string.vpn_notification_channel_name,
            R.string.vpn_notification_channel_description,
            android.app.NotificationManager.IMPORTANCE_DEFAULT),

    VZ_CHANNEL("VZ_CHANNEL_ID",
            R.string.verizon_eula_notification_channel_name,
            R.string.verizon_eula_notification_channel_description,
            android.app.NotificationManager.IMPORTANCE_DEFAULT);


    /**
     * Both the channel's name and its description are read from descriptionRes. If resources is
     * null, both are null.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun getChannel(context: Context): android.app.NotificationChannel {
        var description = context.resources?.getString(descriptionRes)
        val androidChannel = android.app.NotificationChannel(id, description, importance)
        androidChannel.description = description
        return androidChannel
    }

    fun getChannelId(): String {
        return id
    }

    companion object {

        /**
         * Matches notificationId against the entry ids ignoring case and returns
         * APP_FOREGROUND_CHANNEL when nothing matches. For example, "app_silent" yields APP_SILENT
         * and "unknown" yields APP_FOREGROUND.
         */
        @RequiresApi(Build.VERSION_CODES.O)
        fun getChannel(context: Context, notificationId: String): android.app.NotificationChannel {

            var notificationSource = APP_FOREGROUND_CHANNEL
            values().forEach {c ->
                if(notificationId.equals(c.id, true)) {
                    notificationSource = c
                    // return@forEach only ends the current lambda call, not the loop. Because no
                    // two ids are equal ignoring case, at most one entry can match.
                    return@forEach
                }
            }

            val description = context.resources?.getString(notificationSource.descriptionRes)
            val androidChannel = android.app.NotificationChannel(notificationSource.id, description, notificationSource.importance)
            androidChannel.description = description

            return androidChannel
        }


        /**
         * Does nothing below API 26. Android keeps an existing channel's importance, so only the
         * name and description change on repeat calls.
         */
        fun updateNotificationContent(context: Context) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                // create Notification channel
                values().forEach {
                    nm.createNotificationChannel(it.getChannel(context))
                }
            }
        }
    }
}
