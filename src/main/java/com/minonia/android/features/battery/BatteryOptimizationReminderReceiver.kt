package com.minonia.android.features.battery

import android.content.Context
import android.content.Intent
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint
import com.minonia.android.common.injection.InjectedBroadcastReceiver
import com.minonia.android.notification.NotificationManager
import com.minonia.android.util.Log
import javax.inject.Inject

class BatteryOptimizationReminderReceiver : InjectedBroadcastReceiver() {

    @Inject
    lateinit var batteryOptimizationAnalytics: BatteryOptimizationAnalytics

    @Inject
    lateinit var batteryOptimizationReminderHelper: BatteryOptimizationReminderHelper

    @Inject
    lateinit var log: Log

    @Inject
    lateinit var notificationManager: NotificationManager

    @Inject
    lateinit var preferencesEndPoint: PreferencesEndPoint

    private fun handleButtonAction(intent: Intent) {
        log.d(LOG_TAG, "not now action is clicked")

        // A missing extra reads as -1, and any id other than 6567429 is ignored without cancelling
        // or rescheduling.
        when (intent.getIntExtra("NotificationId", -1)) {
            // The "Not Now" button closes the reminder, schedules the next one and tags the
            // choice.
            6567429 -> {
                notificationManager.cancel(6567430)
                batteryOptimizationReminderHelper.setAlarm()
                batteryOptimizationAnalytics.tagNotificationButtonPressNotNow()
            }
        }
    }

    /**
     * Called when a broadcast is received.
     *
     * It is triggered in following 2 cases:
     * 1. From alarm manager, where Intent will not have any notificationID attached to it.
     * 2. From the "Not Now" button of the notification, where intent will have notificationId attached,
     * which is used to identify the button pressed by user.
     */
    override fun onReceive(context: Context, intent: Intent) {
        // Returns early when injection fails, because the lateinit fields would throw if used.
        if (!injectApp(context)) return

        if (intent.hasExtra("NotificationId")) {
            handleButtonAction(intent)
        } else {
            // Before the alarm path shows the notification, it stores -1 in the remaining-time
            // preference that setAlarm() passes to the scheduler.
            preferencesEndPoint.saveLongPreference(
                BatteryOptimizationReminderHelper.BATTERY_OPTIMIZATION_REMAINING_TIME_FOR_NOTIFICATION_PREF,
                -1L
            )
            batteryOptimizationReminderHelper.launchNotification()
        }
    }

    companion object {
        val LOG_TAG: String = BatteryOptimizationReminderReceiver::class.java.simpleName
    }
}
