/*
 * Reports whether the app may currently post notifications; the NotificationManager is fetched
 * once at construction and asked again on every execute call.
 */
package com.telteno.ucf.f

import android.app.NotificationManager
import android.content.Context
import com.telteno.ucf.pedestal.usecase.UseCase

internal class NotificationsEnabledCheck(context: Context) : UseCase<Unit, Boolean>() {

    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    override fun execute(param: Unit): Boolean = notificationManager.areNotificationsEnabled()

}
