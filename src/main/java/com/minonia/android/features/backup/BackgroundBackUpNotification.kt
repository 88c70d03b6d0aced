/*
 * Shows a sign-in notification at most once per configured interval, and only while the app is not
 * in the foreground. The last-shown time is stored in preferences under SIGN_IN_SHOWN_TIME and
 * compared with the current clock. The interval is read from an hours resource and converted to
 * milliseconds.
 */
package com.minonia.android.features.backup

import android.content.res.Resources

import com.bridato.syncdrive.android.model.R
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint
import com.minonia.android.notification.NotificationManager
import com.minonia.android.util.Log
import com.minonia.mockable.java.lang.SystemUtils

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BackgroundBackUpNotification @Inject constructor(
    private val notificationManager: NotificationManager,
    private val apiConfigManager: ApiConfigManager,
    private val systemUtils: SystemUtils,
    private val preferencesEndPoint: PreferencesEndPoint,
    private val resources: Resources,
    private val log: Log
) {

    /**
     * Returns true only when strictly more than the interval has elapsed since the stored time. A
     * missing preference reads as 0, so the first check normally passes.
     */
    private fun checkIfSignInNotificationIntervalExceeded(): Boolean {
        val prefsTime =
            preferencesEndPoint.getLongPreference(SIGN_IN_SHOWN_TIME, 0L)
        // For example, a resource value of 24 gives 86,400,000 ms.
        val signInNotificationInterval = TimeUnit.HOURS.toMillis(
            resources.getInteger(R.integer.sign_in_notification_intervals_in_hours)
                .toLong()
        )
        val currentTime = systemUtils.currentTimeMillis()
        val timeDiff = currentTime - prefsTime
        return if (signInNotificationInterval < timeDiff) {
            log.d(LOG_TAG, "SignIn notification interval exceeded")
            true
        } else {
            log.d(LOG_TAG, "SignIn notification interval not exceeded")
            false
        }
    }

    private fun isApplicationNotInForeground(): Boolean =
        !apiConfigManager.isApplicationForeground

    companion object {
        val LOG_TAG = BackgroundBackUpNotification::class.java.simpleName
        const val SIGN_IN_SHOWN_TIME = "sign_in_shown_time"
    }

    fun showSignInNotification() {
        // The foreground check runs only once the interval has passed. Saving the time before
        // notifying means repeat calls within the interval do nothing.
        if (checkIfSignInNotificationIntervalExceeded() && isApplicationNotInForeground()) {
            // Update the notification time.
            preferencesEndPoint.saveLongPreference(
                SIGN_IN_SHOWN_TIME,
                systemUtils.currentTimeMillis()
            )
            // Sign-in notification id
            notificationManager.notify(7471616)
        }
    }
}
