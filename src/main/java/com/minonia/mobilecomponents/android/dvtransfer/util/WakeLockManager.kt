/*
 * Acquires and releases a wake lock owned by the caller. Each call does nothing when the lock is
 * null or already in the wanted state, and logs the outcome under the caller's tag.
 */
package com.minonia.mobilecomponents.android.dvtransfer.util

import android.annotation.SuppressLint
import android.os.PowerManager
import com.minonia.android.util.Log
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class WakeLockManager @Inject internal constructor(
    private val log: Log
) {

    /**
     * Acquires with no timeout, so the lock stays held until releaseWakeLock runs. Checking isHeld
     * first stops a second acquire from stacking on a reference-counted lock.
     */
    @SuppressLint("WakelockTimeout")
    fun acquireWakeLock(wakeLock: PowerManager.WakeLock?, tag: String) {
        log.d(tag, "acquireWakeLock #wlfs")
        wakeLock?.let {
            if (!it.isHeld) {
                log.d(tag, "acquireWakeLock: acquiring wakeLock #wlfs")
                wakeLock.acquire()
            } else {
                log.d(tag, "acquireWakeLock: wakeLock is already held. #wlfs")
            }
        } ?: run {
            log.d(tag, "acquireWakeLock: wakeLock is null! #wlfs")
        }
    }

    fun releaseWakeLock(wakeLock: PowerManager.WakeLock?, tag: String) {
        log.d(tag, "releaseWakeLock #wlfs")
        wakeLock?.let {
            if (it.isHeld) {
                log.d(tag, "releaseWakeLock: releasing wakeLock #wlfs")
                // Any throwable from release is logged and swallowed, so callers never see a
                // failure from this call.
                try {
                    wakeLock.release()
                } catch (t: Throwable) {
                    log.e(tag, "Exception releasing the wakelock: $t")
                }
            } else {
                log.d(tag, "releaseWakeLock: wakeLock is not held. #wlfs")
            }
        } ?: run {
            log.d(tag, "releaseWakeLock: wakeLock is null! #wlfs")
        }
    }
}
