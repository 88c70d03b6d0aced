/*
 * Schedules and posts a reminder notification that asks the user to exempt the app from battery
 * optimization. Both scheduling and posting require the remote flag to be on and the app to still
 * be restricted. setAlarm hands the alarm utility a request code, the configured duration, a
 * preference key and an intent that targets the reminder receiver. After register, every API
 * config change calls setAlarm again. The receiver calls launchNotification when the alarm fires.
 */
package com.minonia.android.features.battery

import android.content.Context
import android.content.Intent
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager
import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.bridato.syncdrive.android.model.util.alarms.AlarmSchedulerUtil
import com.minonia.android.notification.NotificationManager
import javax.inject.Inject

class BatteryOptimizationReminderHelper @Inject constructor(
    private val context: Context,
    private val batteryUtil: BatteryUtil,
    private val notificationManager: NotificationManager,
    private val featureManager: FeatureManager,
    private val alarmSchedulerUtil: AlarmSchedulerUtil,
    private val apiConfigManager: CloudAppApiConfigManager
) : ApiConfigManager.ApiConfigManagerChangeListener {

    /**
     * Checked both when scheduling and when the alarm fires, so an exemption granted in between
     * stops the notification from showing.
     */
    private fun shouldShowNotification(): Boolean =
        featureManager.isFeatureEnabled("showBatteryOptimizationNotification") &&
            !batteryUtil.isBatteryOptimizationUnrestricted()

    fun batteryOptimizationReceiverIntent(): Intent =
        Intent(context, BatteryOptimizationReminderReceiver::class.java)

    fun clearNotification() {
        // Uses the same notification id as launchNotification, so this removes the reminder that
        // method posted.
        notificationManager.cancel(6567430)
    }

    fun launchNotification() {
        if (shouldShowNotification()) {
            notificationManager.notify(6567430)
        }
    }

    /**
     * Reschedules after config changes, for example when the reminder duration changes.
     */
    override fun onConfigChanged() {
        setAlarm()
    }

    /**
     * Must be called for onConfigChanged to receive updates.
     */
    fun register() {
        apiConfigManager.registerApiConfigManagerChangeListener(this)
    }

    fun setAlarm() {
        if (shouldShowNotification()) {
            alarmSchedulerUtil.setReminderAlarm(
                BATTERY_OPTIMIZATION_REMINDER_REQUEST_CODE,
                apiConfigManager.getBatteryOptimizationReminderDuration().toLong(),
                BATTERY_OPTIMIZATION_REMAINING_TIME_FOR_NOTIFICATION_PREF,
                batteryOptimizationReceiverIntent()
            )
        }
    }

    companion object {
        val LOG_TAG: String = BatteryOptimizationReminderHelper::class.java.simpleName
        const val BATTERY_OPTIMIZATION_REMINDER_REQUEST_CODE = 2357

        /**
         * Shared with the receiver, which sets this key to -1 when the alarm fires.
         */
        const val BATTERY_OPTIMIZATION_REMAINING_TIME_FOR_NOTIFICATION_PREF =
            "BATTERY_OPTIMIZATION_REMAINING_TIME_FOR_NOTIFICATION_PREF"
    }
}
