/*
 * Posts a "no threat found" notification when a real-time scan event reports a clean app, but only
 * once the setup wizard is done and the device passes the implicit-broadcast check. The work must
 * happen in a fixed order. First, run injects the ledger manager and checks both gates. Next it
 * reads the content type, scanned object and display name from the event data and builds the title
 * and message. It then derives a stable notification ID from the scanned object. Finally,
 * showNotification creates the channel, builds a tap intent into the app and posts a notification
 * that dismisses itself after 30 seconds.
 */
package com.zenrivio.vzwmms.action

import android.app.Application
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.notification.NotificationChannel
import com.zenrivio.android.debug.McLog
import com.zenrivio.sdk.vsm.scan.VSMContentType
import com.zenrivio.verizon.utils.VZCommonPhoneUtils
import com.zenrivio.vsm.ui.actions.base.BaseActionVSMScan
import com.zenrivio.vzwmms.R
import com.zenrivio.vzwmms.app.VZWMMSApplication
import javax.inject.Inject

class VZActionOnRTSOnClean(application: Application, event: Event): BaseActionVSMScan(application, event) {

    /**
     * Filled only by the inject call in run, so reading it before that throws.
     */
    @Inject
    lateinit var mLedgerManager: LedgerManager
    /**
     * Keys the event data must carry. run casts their values without checking, so a missing or
     * mistyped entry throws instead of being skipped.
     */
    companion object {
        const val KEY_CONTENT_TYPE = "content_type"
        const val KEY_SCANNED_OBJECT = "scanned_object"
        const val KEY_DISPLAY_NAME = "display_name"
    }

    /**
     * Channels exist only on API 26 and later, so older devices skip this step. A null context or
     * a missing manager also skips it without error.
     */
    private fun ensureNotificationChannel(context: Context?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context?.getSystemService(NotificationManager::class.java)
            if (manager != null) {
                manager.createNotificationChannel(NotificationChannel.getChannel(context, NotificationChannel.VZ_CHANNEL.getChannelId()))
            }
        }
    }

    /**
     * The same name always hashes to the same ID, so a second notification for the same app
     * replaces the first rather than stacking beside it.
     */
    private fun generateNotificationId(uniqueName: String): Int {
        val id: Int = Math.abs(uniqueName.hashCode())
        McLog.d("VZActionOnRTSOnClean", "uniqueName = $uniqueName id = $id")
        return id
    }

    private fun showNotification(
        notificationId: Int,
        title: String, message: String
    ) {
        // tapping the notification opens the app through the pre-splash screen
        val actionLink = NavigationUri.URI_LAUNCH_PRE_SPLASH_SCREEN.uri.toString()
        ensureNotificationChannel(application.applicationContext)

        // The package restriction keeps the intent inside this app, and the extra carries the
        // pre-splash URI that the launch screen reads.
        val notificationIntent = Intent(Intent.ACTION_MAIN).apply {
            `package` = application.applicationContext.packageName
            putExtra("splash_screen", actionLink)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

        // Request code 0 with FLAG_UPDATE_CURRENT means every notification shares one
        // PendingIntent whose extras are overwritten. FLAG_IMMUTABLE is required when targeting
        // API 31 and later.
        val pendingIntent = PendingIntent.getActivity(
            application.applicationContext, 0, notificationIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val builder = NotificationCompat.Builder(application.applicationContext, NotificationChannel.VZ_CHANNEL.getChannelId()).also {
            it.setSmallIcon(R.drawable.ic_app_icon)
                .setColor(application.resources.getColor(R.color.mcafee_icon, null))
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            // The notification is removed after 30000 ms, which is 30 seconds, if the user has not
            // acted on it.
            it.setTimeoutAfter(30000)
        }
        val notification = builder.build()
        val notificationManager = NotificationManagerCompat.from(application.applicationContext)
        McLog.d("VZActionOnRTSOnClean", "Notify the notification")
        notificationManager.notify(notificationId, notification)
    }

    override fun run() {
        super.run()
        (application as VZWMMSApplication).getVerizonAppComponents().inject(this)
        val isSetUpCompleted: Boolean = mLedgerManager.isStatePresent(
            "vzw_set_up_wizard_completed")
        val applicationContext = (application as VZWMMSApplication).applicationContext
        // Both gates must pass. Otherwise the event is dropped with no notification and no log.
        if(VZCommonPhoneUtils.hasImplicitBroadcastSupport(applicationContext) && isSetUpCompleted) {
            val eventData = this.event.data
            val scanType = eventData[KEY_CONTENT_TYPE] as VSMContentType
            // Only app scans produce a notification. Every other content type is ignored.
            if (scanType == VSMContentType.APP) {
                val scannedObject = eventData[KEY_SCANNED_OBJECT] as String
                val appName: String = eventData[KEY_DISPLAY_NAME] as String
                // The localized title is formatted with the app's display name.
                val title = String.format((application as VZWMMSApplication).resources.getString(R.string.rt_scan_title_no_threat), appName)
                val message = (application as VZWMMSApplication).resources.getString(R.string.rt_scan_desc_clean)
                val notificationId = generateNotificationId("application://$scannedObject")
                showNotification(notificationId, title, message)
            }
        }
    }
}
