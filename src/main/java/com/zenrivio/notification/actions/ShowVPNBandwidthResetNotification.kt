/*
 * Posts a VPN data-reset notification built directly with NotificationCompat on the VPN channel,
 * gated by the educational-notification setting. showNotification() follows the same steps as
 * ShowInternetPausedNotification: it ensures the channel exists, builds a launch intent for this
 * app carrying a destination URI, wraps that in an immutable PendingIntent, then builds and posts
 * under the details' id. This class targets the VPN overview screen instead of the settings
 * screen. sendVPNBandwidthNotificationAnalytics() is a separate public method that publishes a
 * ScreenEvent with fixed VPN subscription fields plus caller-supplied screen values.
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
import com.android.mcafee.util.AnalyticsUtil
import com.zenrivio.android.analytics.event.ScreenEvent
import com.zenrivio.notification.R
import com.zenrivio.notification.actions.base.NotificationDetails
import com.zenrivio.notification.actions.base.ShowNotificationBase
import com.zenrivio.notification.analytics.NotificationsScreenAnalytics
import com.zenrivio.notification.dagger.NotificationComponentProvider

import java.util.HashMap

import javax.inject.Inject

class ShowVPNBandwidthResetNotification(
    application: Application,
    event: Event
) : ShowNotificationBase(application, event) {

    /**
     * Populated by inject() inside run(); isNotificationAllowed() throws
     * UninitializedPropertyAccessException if it is called first.
     */
    @Inject
    lateinit var mAppStateManager: AppStateManager

    companion object {
        /**
         * Same key and value as in ShowInternetPausedNotification; changing one without the other
         * makes the two intents carry their URI under different keys.
         */
        const val VPN_NOTIFY = "vpn_over_view_screen"
    }

    /**
     * Does nothing below API 26 or when the context or NotificationManager is null; otherwise it
     * registers the VPN channel, which is harmless to repeat.
     */
    private fun createVpnNotificationChannel(context: Context?) {
        val notificationDriver: NotificationManager?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationDriver = context?.getSystemService(NotificationManager::class.java)
            if (notificationDriver != null) {
                notificationDriver.createNotificationChannel(
                    NotificationChannel.getChannel(
                        context,
                        NotificationChannel.VPN_CHANNEL.getChannelId()
                    )
                )
            }
        }
    }

    override fun isNotificationAllowed(): Boolean {
        return mAppStateManager.isEducationalNotificationAllowed()
    }

    override fun run() {
        (application as NotificationComponentProvider).getNotificationComponent().inject(this)
        super.run()
    }

    /**
     * The fixed keys describe a VPN subscription hit triggered by running out of data, with a
     * success label. The parameters map as screenName to hit_screen, screenType to hit_label_3,
     * screenDetails to hit_label_6 and screenFlow to hit_label_8, so argument order differs from
     * label order. For example, arguments ("a", "b", "c", "d") give hit_screen=a, hit_label_6=b,
     * hit_label_3=c, hit_label_8=d.
     */
    fun sendVPNBandwidthNotificationAnalytics(screenName: String, screenDetails: String, screenType: String, screenFlow: String) {
        val data = HashMap<String, Any?>()
        data.put("hit_feature", "vpn")
        data.put("hit_category_0", "subscription")
        data.put("hit_trigger", "user_is_out_of_data")
        data.put("hit_engagement_interactive", 1)
        data.put("hit_screen", screenName)
        data.put("hit_label_0", "success")
        data.put("hit_label_3", screenType)
        // The load time is read from AnalyticsUtil when this method runs, not passed in by the
        // caller.
        data.put("hit_label_4", AnalyticsUtil.getScreenLoadTime())
        data.put("hit_label_8", screenFlow)
        data.put("hit_label_6", screenDetails)
        ScreenEvent(data).publish()
    }

    override fun showNotification(aNotificationDetails: NotificationDetails, launchUri: Uri?) {
        // On API 26 and above the channel must exist before notify(), or the post is not shown.
        createVpnNotificationChannel(application.applicationContext)
        // Unlike the internet-paused action, this reads the overview screen's uri property
        // directly rather than calling getUri(true).
        val notifyUri: String = NavigationUri.VPN_OVERVIEW_SCREEN.uri.toString()
        val intent = Intent(Intent.ACTION_MAIN)
        intent.setPackage(application.applicationContext.packageName)
        intent.putExtra(VPN_NOTIFY, notifyUri)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // The intent has the same shape and request code 0 as in ShowInternetPausedNotification,
        // so both resolve to one PendingIntent. FLAG_UPDATE_CURRENT leaves it carrying whichever
        // URI was posted last.
        val dealPendingIntent =
            PendingIntent.getActivity(
                application.applicationContext,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
                        or PendingIntent.FLAG_IMMUTABLE
            )
        // Tapping fires the PendingIntent, and auto-cancel then removes the notification.
        val builder = NotificationCompat.Builder(
            application.applicationContext,
            NotificationChannel.VPN_CHANNEL.getChannelId()
        )
            .setSmallIcon(R.drawable.ic_app_icon)
            .setColor(application.resources.getColor(R.color.mcafee_icon, null))
            .setContentTitle(aNotificationDetails.title)
            .setContentText(aNotificationDetails.message)
            .setAutoCancel(true)
            .setContentIntent(dealPendingIntent)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        val notification: android.app.Notification = builder.build()
        NotificationsScreenAnalytics(
            feature = "vpn", engagementInteractive = 0,
            screenName = "notification_data_reset", screenType = "notification",
            screenDetails = "notification_data_reset", screenFlow = "bandwidth_cap"
        )
        // Reusing aNotificationDetails.id replaces any notification already shown under that id.
        val managerCompat = NotificationManagerCompat.from(application.applicationContext)
        managerCompat.notify(aNotificationDetails.id, notification)
    }
}
