/*
 * Turns a scan threat event into one system notification per detected threat. The base scan action
 * runs first, then a ledger manager is injected and checked for the setup-wizard state. Only if
 * that state is present and the device reports implicit broadcast support is the threats string
 * read from the event data. VSMThreatsAdapter parses that string, and each threat gets a
 * notification titled with the last path segment of its name and keyed by a hash of its URL. Every
 * notification goes to the VZ channel, which is created first on Android O and later, and tapping
 * any of them opens the pre-splash screen.
 */
package com.zenrivio.vzwmms.action

import android.app.Application
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.notification.NotificationChannel
import com.zenrivio.android.debug.McLog
import com.zenrivio.verizon.utils.VZCommonPhoneUtils
import com.zenrivio.vsm.fw.scan.model.VSMThreatsAdapter
import com.zenrivio.vsm.ui.actions.base.BaseActionVSMScan
import com.zenrivio.vzwmms.R
import com.zenrivio.vzwmms.app.VZWMMSApplication
import java.io.File
import javax.inject.Inject

class VZActionVSMOnThreatDetected(application: Application, event: Event): BaseActionVSMScan(application, event) {
    /**
     * Set by inject in run(), so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mLedgerManager: LedgerManager

    companion object {
        /**
         * Key under which the event data carries the threats string.
         */
        const val KEY_THREATS = "threats"
    }

    private fun ensureNotificationChannel(context: Context?) {
        // Channels exist only from API 26. Creating a channel whose id already exists adds no
        // second channel, so calling this before every notification is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context?.getSystemService(NotificationManager::class.java)
            if (manager != null) {
                manager.createNotificationChannel(NotificationChannel.getChannel(context, NotificationChannel.VZ_CHANNEL.getChannelId()))
            }
        }
    }

    private fun generateNotificationId(uniqueName: String): Int {
        // Equal URLs give equal ids, so a second notification for the same URL replaces the first
        // instead of stacking.
        val id: Int = Math.abs(uniqueName.hashCode())
        McLog.d("VZActionVSMOnThreatDetected", "uniqueName = $uniqueName id = $id")
        return id
    }

    private fun showThreatNotifications(infectedPaths: String) {
        val vsmThreatAdapter =  VSMThreatsAdapter(infectedPaths)
        for (threat in vsmThreatAdapter.vsmThreats) {
            var infectedObjectName = threat.infectedObjectName
            val infectedObjectUrl = threat.getInfectedObjectUrl()
            val notificationId = generateNotificationId(infectedObjectUrl)
            // Keeps only the file name, so "/sdcard/Download/a.apk" becomes "a.apk". Names without
            // a separator are left unchanged.
            if (!TextUtils.isEmpty(infectedObjectName) && infectedObjectName.contains(File.separator)) {
                infectedObjectName = infectedObjectName.substring(infectedObjectName.lastIndexOf(File.separator) + 1)
            }
            val title = String.format(application.resources.getString(com.zenrivio.vzwmms.R.string.rt_scan_title), infectedObjectName)
            val message = String.format(application.resources.getString(com.zenrivio.vzwmms.R.string.rt_scan_desc), infectedObjectName)

            // show notification
            showNotification(notificationId, title, message)
        }
    }

    private fun showNotification(
        notificationId: Int,
        title: String, message: String
    ) {
        // tapping the notification opens the app through the pre-splash screen
        val actionLink = NavigationUri.URI_LAUNCH_PRE_SPLASH_SCREEN.uri.toString()
        ensureNotificationChannel(application.applicationContext)

        val notificationIntent = Intent(Intent.ACTION_MAIN).apply {
            `package` = application.applicationContext.packageName
            putExtra("splash_screen", actionLink)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

        // Every notification uses request code 0 and an equal intent, so they all share one
        // PendingIntent. FLAG_UPDATE_CURRENT refreshes it rather than adding another.
        val pendingIntent = PendingIntent.getActivity(
            application.applicationContext, 0, notificationIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        // The channel id must match the one created in ensureNotificationChannel, or on Android O
        // and later the notification is not shown.
        val builder = NotificationCompat.Builder(application.applicationContext, NotificationChannel.VZ_CHANNEL.getChannelId()).also {
            it.setSmallIcon(com.zenrivio.vzwmms.R.drawable.ic_app_icon)
                .setColor(application.resources.getColor(com.zenrivio.vzwmms.R.color.mcafee_icon, null))
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        }
        val notification = builder.build()
        with(NotificationManagerCompat.from(application.applicationContext)) {
            McLog.d("VZActionVSMOnThreatDetected", "Notify the notification")
            notify(notificationId, notification)
        }
    }

    override fun run() {
        super.run()
        (application as VZWMMSApplication).getVerizonAppComponents().inject(this)
        val isSetUpCompleted: Boolean = mLedgerManager.isStatePresent(
            "vzw_set_up_wizard_completed")
        val applicationContext = (application as VZWMMSApplication).applicationContext
        // If either condition fails, the event is consumed silently and no notification is posted.
        if(VZCommonPhoneUtils.hasImplicitBroadcastSupport(applicationContext) && isSetUpCompleted) {
            val eventData = this.event.data
            val infectedPathString = eventData[KEY_THREATS]
            // The value may be missing or of another type. Only a non-empty String is parsed.
            if (infectedPathString is String && infectedPathString.isNotEmpty()) {
                // Show threat notifications
                showThreatNotifications(infectedPathString)
            }
        }
    }
}
