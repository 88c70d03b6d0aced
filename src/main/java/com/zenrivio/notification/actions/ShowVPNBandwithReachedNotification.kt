/*
 * Shows a notification about the VPN data allowance when an event arrives. run injects
 * dependencies, then hands off to the base run, which checks isNotificationAllowed and calls
 * showNotification with details taken from the event. showNotification chooses a target screen URI
 * from the event name and makes sure the VPN channel exists. It then builds a tap intent carrying
 * that URI, publishes a screen analytics hit named by buildScreenName, and posts the notification.
 * mAppStateManager feeds both the permission check and the screen name suffix.
 */
package com.zenrivio.notification.actions

import android.app.Application
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.android.mcafee.eventsbus.Event
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.notification.NotificationChannel
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.debug.McLog
import com.zenrivio.notification.R
import com.zenrivio.notification.actions.base.NotificationDetails
import com.zenrivio.notification.actions.base.ShowNotificationBase
import com.zenrivio.notification.analytics.NotificationsScreenAnalytics
import com.zenrivio.notification.dagger.NotificationComponentProvider

import javax.inject.Inject

class ShowVPNBandwithReachedNotification(
    application: Application,
    event: Event
) : ShowNotificationBase(application, event) {
    @Inject
    lateinit var mAppStateManager: AppStateManager

    private fun createVpnNotificationChannel(aContext: Context?) {
        // Notification channels exist only from Android O onward; on older versions
        // NotificationCompat ignores the channel id given to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            (aContext?.getSystemService(NotificationManager::class.java) as? NotificationManager)?.createNotificationChannel(
                NotificationChannel.getChannel(
                    aContext,
                    NotificationChannel.VPN_CHANNEL.getChannelId()
                )
            )
        }
    }

    /**
     * When the educational-notification setting is off, the base run returns before any event data
     * is read.
     */
    override fun isNotificationAllowed(): Boolean = mAppStateManager.isEducationalNotificationAllowed

    /**
     * Injection must come before super.run, because the base run calls isNotificationAllowed, and
     * reading the lateinit mAppStateManager before injection throws.
     */
    override fun run() {
        (application as NotificationComponentProvider).getNotificationComponent().inject(this)
        super.run()
    }

    override fun showNotification(aNotificationDetails: NotificationDetails, launchUri: Uri?) {
        // The VPN overview is the default target; only the half-limit event switches to a
        // dashboard URI built from the event name.
        var vPNOverViewScreenUri =
            NavigationUri.VPN_OVERVIEW_SCREEN.uri.toString()
        if (aNotificationDetails.event ==
            "VPN_HALF_LIMIT_NOTIFICATION") {
            vPNOverViewScreenUri = NavigationUri.URI_DASHBOARD.getUri(
                aNotificationDetails.event
            ).toString()
        }
        createVpnNotificationChannel(application.applicationContext)
        // The intent names no component, only the main action and this app's package; the chosen
        // screen travels in the "vpn_over_view_screen" extra.
        val intent = Intent(Intent.ACTION_MAIN).apply {
            setPackage(application.applicationContext.packageName)
            putExtra("vpn_over_view_screen", vPNOverViewScreenUri)
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        McLog.d("ShowVPNBandwithReachedNotification", "ShowVPNBandwithReachedNotification")
        // Extras play no part in PendingIntent matching, so with request code 0 and
        // FLAG_UPDATE_CURRENT every notification from this class shares one PendingIntent. For
        // example, a later out-of-data notification overwrites the URI that an earlier half-limit
        // notification's tap would open.
        val pendingIntent = PendingIntent.getActivity(
            application.applicationContext,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val builder = NotificationCompat.Builder(
            application.applicationContext, NotificationChannel.VPN_CHANNEL.getChannelId()
        )
            .setSmallIcon(R.drawable.ic_app_icon)
            .setColor(application.resources.getColor(R.color.mcafee_icon, null))
            .setContentTitle(aNotificationDetails.title)
            .setContentText(aNotificationDetails.message)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        val notification = builder.build()
        // The analytics hit is published before the notification is posted.
        val screenName = buildScreenName(aNotificationDetails)
        NotificationsScreenAnalytics(
            feature = "vpn",
            category = "protection",
            trigger = "automatic",
            screenName = screenName,
            screenType = "notification",
            screenFlow = "bandwidth_cap"
        ).publish()
        val notificationMgrCompat = NotificationManagerCompat.from(application.applicationContext)
        McLog.d("ShowVPNBandwithReachedNotification", "Notify the notification")
        // Posting under the event's id replaces any shown notification with the same id instead of
        // adding a second one.
        notificationMgrCompat.notify(aNotificationDetails.id, notification)
    }

    /**
     * For example, a non-half-limit event titled "Data Reset" gives "data_reset_notification";
     * with showSyncSubscriptionStatusFlag set it becomes "data_reset_notification_auto_renewal".
     */
    private fun buildScreenName(aData: NotificationDetails): String =
        StringBuilder(
            if (aData.event ==
                "VPN_HALF_LIMIT_NOTIFICATION"
            ) {
                "data_50_percent_notification"
            } else {
                // Matching ignores case, so "RESET" and "reset" both give the reset name.
                if (aData.title.contains("reset", true)) {
                    "data_reset_notification"
                } else {
                    "out_of_data_notification"
                }
            }
        ).run {
            if (mAppStateManager.showSyncSubscriptionStatusFlag) {
                append("_auto_renewal")
            }
            this.toString()
        }
}
