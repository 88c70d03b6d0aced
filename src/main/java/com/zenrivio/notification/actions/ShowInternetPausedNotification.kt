/*
 * Posts a VPN notification built directly with NotificationCompat instead of going through the
 * shared notification manager, gated by the educational-notification setting in AppStateManager.
 * run() injects mAppStateManager and then hands over to the base run(). showNotification() first
 * makes sure the VPN channel exists. It then builds a launch intent for this app that carries the
 * VPN settings screen URI as an extra, wraps it in an immutable PendingIntent and posts the result
 * under the details' id.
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
import com.zenrivio.notification.R
import com.zenrivio.notification.actions.base.NotificationDetails
import com.zenrivio.notification.actions.base.ShowNotificationBase
import com.zenrivio.notification.dagger.NotificationComponentProvider

import javax.inject.Inject

class ShowInternetPausedNotification(
    application: Application,
    event: Event
) : ShowNotificationBase(application, event) {

    /**
     * Filled in by inject() in run(); reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mAppStateManager: AppStateManager

    companion object {
        /**
         * Extra key under which the destination URI string travels in the launch intent;
         * ShowVPNBandwidthResetNotification declares the same key and value.
         */
        const val VPN_NOTIFY = "vpn_over_view_screen"
    }

    /**
     * Channels exist only from API 26, so on older devices nothing is created and the builder's
     * channel id has no effect. A null context or a null system service also skips creation.
     * Registering a channel id that already exists is allowed and keeps settings the user has
     * changed.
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

    override fun showNotification(aNotificationDetails: NotificationDetails, launchUri: Uri?) {
        // On API 26 and above the channel must exist before notify(), or the post is not shown.
        createVpnNotificationChannel(application.applicationContext)
        val notifyUri: String = NavigationUri.VPN_SETTING_SCREEN.getUri(true).toString()
        val intent = Intent(Intent.ACTION_MAIN)
        // No component is set, so the system resolves an ACTION_MAIN activity inside this app's
        // own package; CLEAR_TOP closes activities above an already running instance of that
        // target.
        intent.setPackage(application.applicationContext.packageName)
        intent.putExtra(VPN_NOTIFY, notifyUri)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // Extras play no part in PendingIntent matching, so any PendingIntent with the same
        // action, package and request code 0 is shared, and FLAG_UPDATE_CURRENT overwrites its
        // VPN_NOTIFY extra with this one. FLAG_IMMUTABLE is required for apps targeting API 31 or
        // later.
        val dealPendingIntent =
            PendingIntent.getActivity(
                application.applicationContext,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
                        or PendingIntent.FLAG_IMMUTABLE
            )

        // Auto-cancel dismisses the notification when tapped; PRIORITY_DEFAULT sets its prominence
        // below API 26, and the channel importance sets it above that.
        val builder = NotificationCompat.Builder(
            application.applicationContext,
            NotificationChannel.VPN_CHANNEL.getChannelId()
        )
            .setSmallIcon(R.drawable.ic_app_icon)
            .setColor(application.resources.getColor(R.color.mcafee_icon, null))
            .setContentTitle(
                aNotificationDetails.title
            )
            .setContentText(aNotificationDetails.message)
            .setAutoCancel(true)
            .setContentIntent(dealPendingIntent)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        val notification: android.app.Notification = builder.build()

        val managerCompat = NotificationManagerCompat.from(application.applicationContext)
        // Posting again with the same id replaces the earlier notification rather than adding
        // another.
        managerCompat.notify(aNotificationDetails.id, notification)
    }
}
