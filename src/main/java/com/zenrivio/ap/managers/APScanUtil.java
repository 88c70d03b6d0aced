/*
 * Tracks the progress of a cloud privacy scan for one app and passes it to UI listeners as
 * immutable snapshots. ScanStageMonitor registers with ApManager for scan start, progress and
 * finish callbacks, seeds its state from the stored CloudScanItem, and queues a ScanProgress for
 * each change. Queued snapshots are drained at once or released by a pacing timer, and each one is
 * posted to weakly held listeners through a background handler. While preparing, a second timer
 * steps a synthetic preparing value from 0 to 25. ScanProgress maps stage and counts onto a 0 to
 * 100 scale, and Refresher merges repeated refresh requests into one run.
 */
package com.zenrivio.ap.managers;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.zenrivio.AppPrivacy.cloudscan.CloudScanItem;
import com.zenrivio.AppPrivacy.cloudscan.CloudScanResult;
import com.zenrivio.AppPrivacy.manager.PrivacyManager;
import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.android.network.NetworkChecker;
import com.zenrivio.utils.RepeatingTimer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicBoolean;

public final class APScanUtil {

    /**
     * Stage, counts, app name and preparing progress change only inside synchronized blocks or
     * methods. Every change of stage, preparing progress or listener set re-evaluates which timers
     * should run.
     */
    public static class ScanStageMonitor implements ApManager.ScanStageListener {

        private static final String TAG = "ScanStageMonitor";

        /**
         * Snapshot most recently handed to listeners, or the one taken at load time before any
         * event.
         */
        private volatile ScanProgress lastProgress;

        public ScanStageMonitor(Context context, int appId) {
            init(context, appId);
        }

        private RepeatingTimer preparingTimer;
        private RepeatingTimer scanTimer;
        /**
         * Weak references, so registration alone does not keep a listener reachable. Cleared
         * entries stay until removeListener prunes them, and they still count toward
         * listeners.size() in updateTimers.
         */
        private List<WeakReference<ScanProgressListener>> listeners;
        /**
         * FIFO of snapshots not yet delivered: producers offer under the lock and
         * dispatchPendingEvent polls one at a time.
         */
        private volatile Queue<ScanProgress> pendingEvents;
        private Handler handler;
        private Context context;

        private String appName;
        private int appId;
        private int totalCount;
        private int scannedCount;

        private ScanStage scanStage;
        private int preparingProgress = 0;

        /**
         * Only a real change logs and re-evaluates timers, so setting the same value twice does
         * nothing.
         */
        private void setPreparingProgress(int pi) {
            if (preparingProgress != pi) {
                if (Logger.isLoggable(TAG, Log.DEBUG)) {
                    Logger.debug(TAG, "setPreparingProgress changed: " + preparingProgress + "---->" + pi);
                }
                preparingProgress = pi;
                onPreparingChanged();
            }
        }

        /**
         * Order matters: the queue, timers, handler and listener list must exist before
         * loadScanState, because setScanStage calls updateTimers, which reads listeners and starts
         * or stops both timers. The stage starts as Finished, so an app with no stored scan item
         * stays Finished.
         */
        private void init(Context context, int appId) {
            pendingEvents = new LinkedList<ScanProgress>();
            preparingTimer = new PreparingTimer();
            scanTimer = new ProgressTimer();
            handler = BackgroundExecutor.getHandler();
            scanStage = ScanStage.Finished;
            listeners = new ArrayList<WeakReference<ScanProgressListener>>();
            this.context = context.getApplicationContext();
            this.appId = appId;
            ApManager.getInstance(this.context).addScanStageListener(this);
            loadScanState();
        }

        /**
         * Returns true only when the stage actually changed; onScanFinish relies on this to queue
         * a Finished snapshot only on a real transition.
         */
        private boolean setScanStage(ScanStage stage) {
            boolean changed = false;
            if (scanStage != stage) {
                if (Logger.isLoggable(TAG, Log.DEBUG)) {
                    Logger.debug(TAG, "setScanStage: " + scanStage + "---->" + stage);
                }
                scanStage = stage;
                onScanStageChanged();
                changed = true;
            }

            return changed;
        }

        /**
         * The scanned count is the sum of safe, risky and failed results. Example: 0 of 40 gives
         * Preparing, 12 of 40 gives Scanning, and 40 of 40 leaves the initial Finished. The
         * snapshot becomes lastProgress, so getLastProgress has a value before any callback.
         */
        private synchronized void loadScanState() {
            CloudScanItem csi = PrivacyManager.getInstance(context).getCloudScanItem(
                    appId);
            if (csi != null) {
                CloudScanResult csr = csi.getScanResult();
                scannedCount = csr.getSafeCount() + csr.getRiskyCount() + csr.getFailedCount();
                totalCount = csr.getTotalCount();
                if (totalCount == 0 || scannedCount == 0) {
                    setScanStage(ScanStage.Preparing);
                } else if (scannedCount < totalCount) {
                    setScanStage(ScanStage.Scanning);
                }
            }

            lastProgress = snapshot();
        }

        /**
         * The preparing timer runs only in Preparing, with at least one listener entry and a value
         * below 25. Reaching 25 in advancePreparing therefore stops it through onPreparingChanged.
         */
        private synchronized void updateTimers() {
            // start preparing timer
            if (getScanStage() == ScanStage.Preparing && listeners.size() > 0
                    && getPreparingProgress() < 25) {
                preparingTimer.start();
            } else {
                preparingTimer.stop();
            }

            // A zero total gives 0 instead of dividing by zero.
            float progress = (totalCount == 0) ? 0 : (scannedCount / (float) totalCount);

            int remain = totalCount - scannedCount;
            // Example: 85 of 100 is 0.85 but leaves only 15 items, so scanTimer.stop() is called
            // even though the stage is Scanning.
            if (getScanStage() == ScanStage.Scanning && listeners.size() > 0 && progress < 0.9f
                    && remain > 16 && isNetworkAvailable()) {
                scanTimer.start();
            } else {
                scanTimer.stop();
            }
        }

        /**
         * Returns false when no context is set; otherwise asks NetworkChecker for a connection of
         * any kind.
         */
        private boolean isNetworkAvailable() {
            NetworkChecker nm = null;
            if (context != null) {
                nm = new NetworkChecker(context);
            }

            return nm == null ? false : nm
                    .isAvailable(com.zenrivio.android.network.NetworkManager.Constraint.Any);
        }

        /**
         * Delivers the oldest queued snapshot and reports whether there was one, so callers can
         * loop until false. lastProgress is updated first, and listeners run on the handler's
         * thread, not the caller's.
         */
        private boolean dispatchPendingEvent() {
            synchronized (this) {
                final ScanProgress pe = pendingEvents.poll();
                if (pe != null) {
                    lastProgress = pe;
                    if (Logger.isLoggable(TAG, Log.DEBUG)) {
                        Logger.debug("ScanStageMonitorNotify", "onScanProgress... " + lastProgress.getStage() + ": current = " + lastProgress.scannedCount + ", total = " + lastProgress.totalCount + ", appName = " + lastProgress.appName);
                    }
                    for (WeakReference<ScanProgressListener> r : listeners) {
                        final ScanProgressListener listener = r.get();
                        if (listener != null) {
                            handler.post(new Runnable() {

                                @Override
                                public void run() {
                                    listener.onProgress(pe);
                                }
                            });
                        }
                    }

                    return true;
                } else {
                    return false;
                }
            }
        }

        /**
         * Flushes the whole queue unless scanTimer reports it is paused; in that case snapshots
         * stay queued.
         */
        private void drainEvents() {
            if (!scanTimer.isPaused()) {
                while (dispatchPendingEvent())
                    ;
            }
        }

        /**
         * Dispatches at most one queued snapshot per tick and adapts the delay to how many have
         * been sent and how many still wait.
         */
        private class ProgressTimer extends RepeatingTimer {

            public ProgressTimer() {
                this.interval = 500;
            }

            long lastInterval = 0;
            long dispatchCount = 0;

            @Override
            public void onStart(Tick tick) {
                // lastInterval starts at the 500 ms base and accumulates every delay chosen;
                // dispatchCount counts snapshots sent since this start.
                lastInterval = interval;
                dispatchCount = 0;
            }

            @Override
            protected void onTick(Tick tick) {
                long remain = 0;
                synchronized (ScanStageMonitor.this) {
                    if (dispatchPendingEvent()) {
                        dispatchCount++;
                    }
                    remain = dispatchCount + pendingEvents.size();
                }

                // recalculate dispatch intervals.
                int idl = Math.max(Math.min(3000,
                        remain != 0 ? (int) (lastInterval / (float) remain) : 500), 0);
                // The delay is the accumulated time divided by sent plus waiting snapshots,
                // clamped to 0..3000 ms, or 500 ms when both are zero. Example: starting at 500,
                // sending one with three still queued gives remain 4 and a 125 ms delay, and
                // lastInterval becomes 625.
                tick.setNextDelay(idl);
                lastInterval += idl;
            }

            @Override
            protected void onStop(Tick tick) {
                // Whatever is still queued when pacing stops is flushed through drainEvents.
                drainEvents();
            }
        }

        /**
         * Advances the preparing value by one on each tick while updateTimers keeps it running;
         * the first tick is set to come after the 1000 ms interval.
         */
        private class PreparingTimer extends RepeatingTimer {

            public PreparingTimer() {
                this.interval = 1000;
            }

            @Override
            protected void onStart(Tick tick) {
                tick.setNextDelay(interval);
            }

            @Override
            protected void onStop(Tick tick) {
            }

            @Override
            protected void onTick(Tick tick) {
                advancePreparing();
            }
        };

        private ScanStage getScanStage() {
            return scanStage;
        }

        private void onPreparingChanged() {
            updateTimers();
        }

        private void onScanStageChanged() {
            updateTimers();
        }

        private void onListenersChanged() {
            updateTimers();
        }

        // returns [0, 25]
        private int getPreparingProgress() {
            return preparingProgress;
        }

        /**
         * Copies the fields under the lock, so stage, counts and name come from one consistent
         * moment.
         */
        public ScanProgress snapshot() {
            ScanProgress progress = null;
            synchronized (this) {
                progress = new ScanProgress(scanStage, preparingProgress, scannedCount,
                        totalCount, appName);
            }
            return progress;
        }

        /**
         * Ignored once the stage is Finished, so progress after a finish is dropped until
         * onScanStart resets the stage. Any other progress moves the stage to Scanning, even from
         * Preparing.
         */
        @Override
        public void onScanProgress(int current, int total, String appName) {
            if (Logger.isLoggable(TAG, Log.DEBUG)) {
                Logger.debug(TAG, "onScanProgress... current = " + current + ", total = " + total
                        + ", appName = " + appName);
            }

            if (getScanStage() != ScanStage.Finished) {
                synchronized (this) {
                    this.scannedCount = current;
                    this.totalCount = total;
                    this.appName = appName;
                    setScanStage(ScanStage.Scanning);
                    pendingEvents.offer(snapshot());
                    updateTimers();
                    drainEvents();
                }
            }
        }

        /**
         * A listener already present, compared by identity, is not added twice. A new listener
         * gets no immediate snapshot; getLastProgress supplies the current one.
         */
        public synchronized void addListener(ScanProgressListener listener) {
            if (Logger.isLoggable(TAG, Log.DEBUG)) {
                Logger.debug(TAG, "ListenersModify: addScanStegeListener:" + listener);
            }
            for (WeakReference<ScanProgressListener> r : listeners) {
                if (r.get() == listener) {
                    if (Logger.isLoggable(TAG, Log.DEBUG)) {
                        Logger.debug(TAG, "add more than one listener" + listener);
                    }
                    return;
                }

            }

            listeners.add(new WeakReference<ScanProgressListener>(listener));

            onListenersChanged();
        }

        public ScanProgress getLastProgress() {
            synchronized (this) {
                return lastProgress;
            }
        }

        /**
         * Also drops entries whose listener has been collected; an empty list stops both timers.
         */
        public synchronized void removeListener(ScanProgressListener listener) {
            if (Logger.isLoggable(TAG, Log.DEBUG)) {
                Logger.debug(TAG, "ListenersModify: removeScanStageListener:" + listener);
            }
            for (Iterator<WeakReference<ScanProgressListener>> i = listeners.iterator(); i
                    .hasNext();) {
                WeakReference<ScanProgressListener> r = i.next();
                if (r.get() == listener || r.get() == null) {
                    i.remove();
                }
            }

            onListenersChanged();
        }

        @Override
        public void onScanStart() {
            Logger.debug(TAG, "onScanStart...");
            synchronized (this) {
                this.scannedCount = 0;
                this.totalCount = 0;
                setPreparingProgress(0);
                setScanStage(ScanStage.Preparing);
                pendingEvents.offer(snapshot());
                drainEvents();
            }
        }

        /**
         * Each call adds one, up to 25, and queues a snapshot. Calls outside Preparing, or at 25,
         * do nothing.
         */
        public void advancePreparing() {
            synchronized (this) {
                if (getPreparingProgress() < 25 && getScanStage() == ScanStage.Preparing) {
                    setPreparingProgress(getPreparingProgress() + 1);// make
                                                                     // progress.
                    pendingEvents.offer(snapshot());
                    drainEvents();
                }
            }
        }

        /**
         * Public route into the same path as the ApManager finish callback.
         */
        public void finishScan() {
            onScanFinish();
        }

        /**
         * A repeated finish queues nothing, because setScanStage returns false when the stage is
         * already Finished.
         */
        @Override
        public void onScanFinish() {
            Logger.debug(TAG, "onScanFinish...");

            synchronized (this) {
                if (setScanStage(ScanStage.Finished)) {
                    pendingEvents.offer(snapshot());
                    drainEvents();
                }
            }
        }
    }

    /**
     * Immutable value given to listeners. Its constructor is private, so only
     * ScanStageMonitor.snapshot creates it.
     */
    public static class ScanProgress {

        private final ScanStage stage;
        private final int preparingProgress;
        private final int scannedCount;
        private final int totalCount;
        private final String appName;

        private ScanProgress(ScanStage stage, int preparingProgress, int scannedCount,
                int totalCount, String appName) {
            super();
            this.preparingProgress = preparingProgress;
            this.scannedCount = scannedCount;
            this.totalCount = totalCount;
            this.appName = appName;
            this.stage = stage;
        }

        // return value [0, 100]
        public int getProgress() {
            // Example: Scanning 20 of 80 gives 25 + 18 (1500 / 80 in integer math) = 43, Preparing
            // at 10 gives 10, and Finished gives 100.
            return getPreparingPart() + getScanProgress();
        }

        public int getMaxProgress() {
            return 100;
        }

        public int getScannedCount() {
            return scannedCount;
        }

        // return value [0, 75]
        public int getScanProgress() {
            int progress = 0;
            if (stage == ScanStage.Scanning) {
                // Multiplying before dividing keeps small fractions from truncating to zero.
                // Preparing and Prepared give 0.
                progress = (totalCount != 0) ? (75 * scannedCount / totalCount) : 0;
            } else if (stage == ScanStage.Finished) {
                progress = 75;
            }
            return progress;
        }

        // return value [0, 25]
        public int getPreparingPart() {
            // Every stage other than Preparing counts the preparing part as complete.
            return stage == ScanStage.Preparing ? preparingProgress : 25;
        }

        @Override
        public boolean equals(Object object) {
            boolean equal = object == this;
            if (!equal && object instanceof ScanProgress) {
                ScanProgress sp = (ScanProgress) object;
                equal = sp.preparingProgress == preparingProgress && sp.scannedCount == scannedCount && sp.totalCount == totalCount
                        && sp.stage == stage && TextUtils.equals(sp.appName, appName);
            }
            return equal;
        }

        public String getAppName() {
            return appName;
        }

        public ScanStage getStage() {
            return stage;
        }

        @Override
        public int hashCode() {
            // Uses only scannedCount, which equal snapshots always share, so it stays consistent
            // with equals.
            return scannedCount;
        }
    }

    public static interface ScanProgressListener {
        public void onProgress(ScanProgress progress);
    }

    public static enum ScanStage {
        Preparing, Prepared, Scanning, Finished
    }

    /**
     * pending is true while a run is scheduled. The task runs the action only if it can clear that
     * flag, so one run serves every request made before it.
     */
    public static class Refresher {
        private Runnable refreshAction;
        private AtomicBoolean pending = new AtomicBoolean(false);
        private Runnable task = new RefreshTask();

        public Refresher(Runnable action) {
            this.refreshAction = action;
        }

        private class RefreshTask implements Runnable {
            @Override
            public void run() {
                // The flag is cleared before the action runs, so a request made during the action
                // schedules another run.
                if (pending.compareAndSet(true, false)) {
                    refreshAction.run();
                }
            }
        }

        /**
         * If a run is already scheduled, it is cancelled and reposted without delay; pending stays
         * true throughout.
         */
        public void refreshNow() {
            if (!pending.compareAndSet(false, true)) {
                TaskRunner.cancel(task);
            }
            TaskRunner.post(task);
        }

        /**
         * A request while a run is pending is dropped, so the earlier delay wins. For example,
         * refreshDelayed(500) then refreshDelayed(0) still runs once, after 500 ms.
         */
        public void refreshDelayed(int delay) {
            if (pending.compareAndSet(false, true)) {
                TaskRunner.postDelayed(task, delay);
            } else {
                Logger.debug("Refresher", "need not refresh, because refresh is scheduled.");
            }
        }

        /**
         * false posts with zero delay through refreshDelayed, which, unlike refreshNow, never
         * replaces an already scheduled run.
         */
        public void refresh(boolean now) {
            if (now)
                refreshNow();
            else
                refreshDelayed(0);
        }
    }
}
