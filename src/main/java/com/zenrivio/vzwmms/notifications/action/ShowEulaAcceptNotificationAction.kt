/*
 * Posts a system notification that, when tapped, opens this app's main entry with an extra naming
 * the EULA screen route. showNotification first makes sure the notification channel exists. It
 * then builds a launch intent limited to the app's own package and wraps it in an immutable
 * PendingIntent. Finally it posts the notification under the id carried in the details. The
 * launchUri argument is ignored because the target route is fixed, and isNotificationAllowed
 * returns true unconditionally.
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

class ShowEulaAcceptNotificationAction(application: Application, event: Event) : ShowNotificationBase(application, event) {

  /**
   * Channels exist only from Android O, so on older versions nothing is created. A null context
   * also skips creation.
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
    val pendingLaunchUri = NavigationUri.URI_EULA_SCREEN.uri.toString()
    ensureNotificationChannel(application.applicationContext)
    val intent = Intent(Intent.ACTION_MAIN).apply {
      setPackage(application.applicationContext.packageName)
      putExtra("eula_screen", pendingLaunchUri)
      addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }

    // Extras are not part of PendingIntent matching. With request code 0 and FLAG_UPDATE_CURRENT,
    // a later post with the same action and package therefore overwrites the stored extras.
    val pendingIntent: PendingIntent = PendingIntent.getActivity(
        application.applicationContext, 0, intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )

    val builder = NotificationCompat.Builder(application.applicationContext, NotificationChannel.VZ_CHANNEL.getChannelId())
      .setSmallIcon(R.drawable.ic_app_icon)
      .setColor(application.resources.getColor(R.color.mcafee_icon, null))
      .setContentTitle(aNotificationDetails.title)
      .setContentText(aNotificationDetails.message)
      .setAutoCancel(true)
      .setContentIntent(pendingIntent)
      .setPriority(NotificationCompat.PRIORITY_DEFAULT)

    // Posting again with the same id replaces the visible notification, and auto-cancel removes it
    // once it is tapped.
    val notification = builder.build()
    NotificationManagerCompat.from(application.applicationContext).apply {
      McLog.d("ShowEulaAcceptNotification", "Notify the notification")
      notify(aNotificationDetails.id, notification)
    }
  }

  companion object {
  }

  override fun isNotificationAllowed(): Boolean {
    return true
  }

}
