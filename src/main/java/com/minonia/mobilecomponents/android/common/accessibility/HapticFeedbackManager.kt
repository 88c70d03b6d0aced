/*
 * Plays a long, looping vibration pattern, but only while the accessibility manager reports
 * accessibility as enabled. startVibration looks up the vibrator each time, through
 * VibratorManager on Android S and later or through the older vibrator service otherwise.
 * stopVibration cancels whichever vibrator that lookup stored.
 */
package com.minonia.mobilecomponents.android.common.accessibility

import android.annotation.SuppressLint
import android.content.Context
import android.os.Vibrator
import android.os.VibratorManager
import android.view.accessibility.AccessibilityManager
import com.minonia.android.util.Log
import com.minonia.mockable.android.os.Build
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class HapticFeedbackManager @Inject constructor(
    private val context: Context,
    private val log: Log,
    private val accessibilityManager: AccessibilityManager,
    private val build: Build,
) {

    private var vibrator: Vibrator? = null

    @SuppressLint("NewApi")
    internal fun initializeVibrator() {
        // If the manager service is unavailable, the field keeps its earlier value, which is null
        // before any lookup succeeds.
        if (build.isDeviceCompatibleWithAndroidS()) {
            (context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager)?.let {
                vibrator = it.defaultVibrator
            }
        } else {
            vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
    }

    @SuppressLint("NewApi")
    fun startVibration() {
        if (accessibilityManager.isEnabled) {
            initializeVibrator()
            val vibrationPattern = longArrayOf(
                0,          // start immediately
                100,
                300,
                1000,
                300,
                1000,
                300,
                1000,
                100,
                500,
                100,
                500,
                100,
                500,
                100,
                200,
                100,
                200,
                100,
                200
            )
            // The array alternates wait and vibrate durations in milliseconds, starting with a
            // zero wait. Repeat index 0 loops the whole pattern until cancel().
            vibrator?.vibrate(vibrationPattern, 0)
        }
    }

    /**
     * Does nothing while the vibrator is still null, for example if startVibration never ran with
     * accessibility enabled.
     */
    fun stopVibration() {
        vibrator?.cancel()
    }

    companion object {
        private val LOG_TAG = "HapticFeedbackManager"
    }
}
