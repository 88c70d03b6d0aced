/*
 * Runs the scheduled scan when its timer fires. It uses uptime, screen state and the pre-trigger,
 * missed and retry flags held in ApScanStateStore to decide whether to scan now, check again five
 * minutes later, or move to the next scheduled slot. Each path in fire ends by telling the
 * ScheduleCallback when to run again: scheduleAfter for a fixed delay, or scheduleNext for the
 * regular schedule. OssScanCallback holds an AliveLock from its construction until stop, which
 * runs when the scan finishes or fails to start.
 */
package com.zenrivio.AppPrivacy.cloudscan;

import android.content.Context;
import android.os.PowerManager;
import android.os.SystemClock;

import com.zenrivio.AppPrivacy.storage.ApScanStateStore;
import com.zenrivio.android.alivelock.AliveLock;
import com.zenrivio.android.alivelock.AliveLockManager;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.cloudscan.mc20.CloudScanItem;
import com.zenrivio.schedule.ScheduleCallback;
import com.zenrivio.schedule.ScheduleReminder;
import com.zenrivio.schedule.Scheduler;

/**
 * <code>ScheduleScanReminder</code> performs AP schedule scan task when a schedule timer fire.
 */
final class ScheduleScanReminder implements ScheduleReminder {

    private static final long serialVersionUID = -3927376334169363810L;

    /**
     * The lock is acquired in the constructor, before startScan is called, with a 1800000 ms (30
     * minute) argument; stop both unregisters the callback and releases that lock.
     */
    public static final class OssScanCallback implements CloudScanEvents.Callback {
        public OssScanCallback(Context context) {
            AliveLockManager lockManager = new AliveLockManager(context);
            aliveLock = lockManager.newLock("ScheduleScanReminder");
            aliveLock.acquire(context, 1, 1800000L);
            appContext = context.getApplicationContext();
        }

        public void stop() {
            // 2 is the OSS scan type
            CloudScanManager.getInstance(appContext).removeCallback(2, this);
            aliveLock.release(appContext);
        }

        // Immutable fields
        private final AliveLock aliveLock;
        private final Context appContext;

        // CloudScanEvents.Callback methods
        @Override
        public void onScanStarted() {
            Logger.debug("ScheduleScanReminder", "OSS started.");
        }

        @Override
        public void onScanProgress(CloudScanItem item, int progress, int total) {
            // Progress is not needed here
        }

        @Override
        public void onScanFinished(int type, ScanResult result) {
            Logger.debug("ScheduleScanReminder", "OSS finished.");
            // Finishing the scan is what releases the lock taken in the constructor.
            stop();
        }
    }

    /**
     * start AP schedule scan when a schedule timer fire
     * @see com.zenrivio.schedule.ScheduleReminder#onReminder(android.content.Context, int, ScheduleCallback)
     */
    @Override
    public void fire(Context context, int reminderId, ScheduleCallback rawInfo) {
        // Uses time since boot rather than wall-clock time, so clock changes do not affect the
        // boot-delay check.
        long elapsedRealTime = SystemClock.elapsedRealtime();
        if (Logger.isLoggable("ScheduleScanReminder", 3)) {
            Logger.debug("ScheduleScanReminder", "fire the ap schedule scan! schedule is " + new Scheduler(context).getSchedule("mfe.schedule.ap.oss_scan"));
        }
        // Too soon after boot: postpone the scan by 18 minutes
        if (elapsedRealTime <= 1080000) {
            rawInfo.scheduleAfter(1080 * 1000L);
        } else {
        ApScanStateStore store = ApScanStateStore.getInstance(context);
      boolean screenOn = ((PowerManager)context.getSystemService(Context.POWER_SERVICE)).isScreenOn();
      // Trace: a first fire with the screen off and no retry flag sets pre-trigger and asks to run
      // again in 300000 ms (5 minutes). The next fire finds pre-trigger set, clears all three
      // flags and moves to the next slot.
      if (store.isPreTriggered()) {
        // it is pre-trigger
        store.setPreTriggered(false);
        store.setMissed(false);
        store.setRetry(false);
        rawInfo.scheduleNext();
      } else if (!screenOn) { // screen off
          store.setMissed(false); // isn't missed after screen on

          // The retry flag is only read or cleared here, never set to true, so the scan branch
          // runs only when something outside this method has set it.
          if (store.isRetry()) {
            store.setPreTriggered(false);
            // it the second time screen off, start schedule scan
            OssScanCallback ossCallback = new OssScanCallback(context);
            CloudScanManager cloudScanManager = CloudScanManager.getInstance(context);
            ScanResult result = cloudScanManager.startScan(2, ossCallback);
            // A null result means the scan did not start, so no finish event will arrive; calling
            // stop here releases the lock and the callback registration.
            if (result == null) {
              ossCallback.stop();
            }
            rawInfo.scheduleNext();
            Logger.debug("ScheduleScanReminder", "screen off, and it is retry, start AP schedule scan");
          } else {
            // it is first time screen off, retry later
            store.setPreTriggered(true); // set pre-trigger status
            rawInfo.scheduleAfter(300000L);
            Logger.debug("ScheduleScanReminder", "screen off, retry AP schedule scan later");
          }
      } else {
          // screen on, set missed status
          Logger.debug("ScheduleScanReminder", "screen on, do not start AP schedule scan, set it to be missed");
          // With the screen on, the slot is marked missed and pre-trigger is cleared, so the next
          // fire starts from a clean state.
          store.setMissed(true);
          store.setPreTriggered(false);
          rawInfo.scheduleNext();
      }

      // These debug logs sit inside the past-boot-delay branch, so they print only when the flags
      // may have changed.
      if (Logger.isLoggable("ScheduleScanReminder", 3)) {
          Logger.debug("ScheduleScanReminder", "AP OSS missed state: " + store.isMissed());
          Logger.debug("ScheduleScanReminder", "AP OSS retry state: " + store.isRetry());
          Logger.debug("ScheduleScanReminder", "AP OSS pre-trigger state: " + store.isPreTriggered());
      }
    }
    }
}
