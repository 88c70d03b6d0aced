/*
 * Posts a system notification that, when tapped, opens this app's main entry with an extra naming
 * the pre-splash launch route. showNotification ensures the notification channel exists, then
 * builds a launch intent restricted to the app's package. It wraps that intent in an immutable
 * PendingIntent and posts the notification under the details' id. The launchUri argument is
 * ignored, and isNotificationAllowed always returns true.
 */
package com.zenrivio.vzwmms.notifications.action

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
import com.zenrivio.android.debug.McLog
import com.zenrivio.notification.actions.base.NotificationDetails
import com.zenrivio.notification.actions.base.ShowNotificationBase
import com.zenrivio.vzwmms.R

class ShowEulaRejectNotificationAction(application: Application, event: Event) :
  ShowNotificationBase(
      application, event
  ) {

  /**
   * Below Android O there are no channels, so creation is skipped there. Creation is also skipped
   * when the context is null.
   */
  private fun ensureNotificationChannel(context: Context?) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val notificationManager = context?.getSystemService(NotificationManager::class.java)
      notificationManager?.createNotificationChannel(
          NotificationChannel.getChannel(context, NotificationChannel.VZ_CHANNEL.getChannelId())
      )
    }
  }

  override fun showNotification(aNotificationDetails: NotificationDetails, launchUri: Uri?) {
    val pendingLaunchUri = NavigationUri.URI_LAUNCH_PRE_SPLASH_SCREEN.uri.toString()
    ensureNotificationChannel(application.applicationContext)
    val intent = Intent(Intent.ACTION_MAIN).apply {
      setPackage(application.applicationContext.packageName)
      putExtra("splash_screen", pendingLaunchUri)
      addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }

    // Request code 0 with FLAG_UPDATE_CURRENT reuses any matching PendingIntent. Because extras
    // are ignored when matching, the extras from this post replace the older ones.
    val pendingIntent: PendingIntent = PendingIntent.getActivity(
        application.applicationContext, 0, intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )

    val builder =
      NotificationCompat.Builder(application.applicationContext, NotificationChannel.VZ_CHANNEL.getChannelId())
          .setSmallIcon(R.drawable.ic_app_icon)
          .setColor(application.resources.getColor(R.color.mcafee_icon, null))
          .setContentTitle(aNotificationDetails.title)
          .setContentText(aNotificationDetails.message)
          .setAutoCancel(true)
          .setContentIntent(pendingIntent)
          .setPriority(NotificationCompat.PRIORITY_DEFAULT)

    // Reusing aNotificationDetails.id replaces an earlier notification with that id, and
    // auto-cancel clears it after a tap.
    val notification = builder.build()
    NotificationManagerCompat.from(application.applicationContext).apply {
      McLog.d("ShowEulaRejectNotification", "Notify the notification")
      notify(aNotificationDetails.id, notification)
    }
  }

  override fun isNotificationAllowed(): Boolean {
    return true
  }

  companion object {
  }

}
