/*
 * Turns a broadcast into a notification-sink post. The inner receiver belongs to one use-case
 * instance, reads the intent action, and posts Unit to that instance's notificationSink when the
 * action equals "TurnOnVpn".
 */
package com.telteno.ucf.domain.safewifi

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.telteno.ucf.pedestal.c.ExecutableUseCase
import com.telteno.ucf.pedestal.interfaces.f.NotificationSink
import com.telteno.ucf.safewifi_api.SafeWifi

class ObserveSafeWifiNotificationUseCase: ExecutableUseCase<Unit>() {
    private lateinit var notificationSink: NotificationSink
    private lateinit var safeWifi: SafeWifi
    override fun execute(o: Unit) {
        throw NullPointerException()
    }
    companion object {
        fun sinkOf(oswnuc: ObserveSafeWifiNotificationUseCase) = oswnuc.notificationSink
    }
    inner class SafeWiFiNotificationReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action
            // A null intent gives a null action, which TextUtils.isEmpty treats as empty, so
            // nothing is posted.
            if (!TextUtils.isEmpty(action) && "TurnOnVpn" == action) {
                sinkOf(this@ObserveSafeWifiNotificationUseCase).post(Unit)
            }
        }
    }
}
