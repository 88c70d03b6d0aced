package com.zenrivio.vsmandroid.base;

import android.content.Context;
import android.os.PowerManager;

/**
 * Keeps the device awake while a progress screen's work runs: start holds a partial wake lock for
 * at most the given time, stop lets it go (also safe when it already timed out).
 */
public class ActivityTimer {

    private PowerManager.WakeLock wakeLock = null;

    public synchronized void start(Context context, long maxMillis) {
        stop();
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pm == null) {
            return;
        }
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "vsm:ActivityTimer");
        wakeLock.setReferenceCounted(false);
        wakeLock.acquire(maxMillis);
    }

    public synchronized void stop() {
        if (wakeLock != null) {
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
            wakeLock = null;
        }
    }
}
