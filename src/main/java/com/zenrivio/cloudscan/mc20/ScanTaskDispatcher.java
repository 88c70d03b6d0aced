/*
 * Runs queued cloud scan tasks one at a time on a single background thread. scanPackage and
 * scanPackages wrap a request in a ScanTask, add it to a priority queue and wake the thread, which
 * waits on queueLock, polls the smallest priority value and calls execute. Each task reads stored
 * results, reports packages needing no update at once, sends the rest to CloudScanEngine and
 * counts the callbacks down to a completion call. The dispatcher is a process-wide singleton;
 * start must be called before queued tasks run.
 */
package com.zenrivio.cloudscan.mc20;

import android.content.Context;
import android.os.Process;
import android.os.SystemClock;

import com.zenrivio.android.debug.Logger;
import com.zenrivio.android.debug.TraceTimer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.PriorityQueue;
import java.util.concurrent.atomic.AtomicInteger;

class ScanTaskDispatcher implements Runnable {

    /**
     * Ordered by ScanTaskComparator, so the smallest priority value is polled first; guarded by
     * its own monitor, separate from queueLock.
     */
    private PriorityQueue<ScanTask> taskQueue = new PriorityQueue<ScanTask>(10, new ScanTask.ScanTaskComparator());
    /**
     * Monitor used only for the wait/notify handshake between enqueue and the dispatch thread.
     */
    private Object queueLock = new Object();
    private Context appContext;
    private Thread thread;
    private CloudScanEngine cloudScanner;
    /**
     * Set by start and cleared by stop; run's finally block reads it under this object's lock to
     * decide whether to launch a replacement thread.
     */
    private boolean running = false;

    /**
     * volatile lets the double-checked creation in getInstance publish a fully constructed object.
     */
    private static volatile ScanTaskDispatcher instance;

    private ScanTaskDispatcher(Context content) {
        // The application context is kept so the singleton does not hold on to an activity or
        // other short-lived context.
        this.appContext = content.getApplicationContext();
    }

    /**
     * Gets a instance of the dispatcher.
     * 
     * @param content Context of the application.
     * @return the dispatcher.
     */
    static ScanTaskDispatcher getInstance(Context content) {
        // Double-checked locking: the unlocked test skips synchronization once created, the locked
        // test stops two threads from both creating one. Contexts passed after the first call are
        // ignored.
        if (instance == null) {
            synchronized (ScanTaskDispatcher.class) {
                if (instance == null) {
                    instance = new ScanTaskDispatcher(content);
                }
            }
        }
        return instance;
    }

    /**
     * Starts the thread.
     */
    synchronized void start() {
        // running is set even when a thread already exists, so if start follows stop before the
        // old thread exits, run's finally block starts a new thread instead of clearing the field.
        running = true;
        if (this.thread == null) {
            this.cloudScanner = CloudScanEngine.getInstance(appContext);
            this.cloudScanner.start();
            startThread();
        }
    }

    private void startThread() {
        this.thread = new Thread(this, "scan-task-dispatcher-thread");
        this.thread.start();
    }

    /**
     * Stops the thread.
     */
    synchronized void stop() {
        // The engine is stopped only while the thread is alive; the interrupt is what run checks
        // before and after waiting for a task.
        running = false;
        if (this.thread != null && this.thread.isAlive()) {
            if (cloudScanner != null) {
                this.cloudScanner.stop();
                this.cloudScanner = null;
            }
            this.thread.interrupt();
        }
    }

    /**
     * The add happens under the queue's monitor and the notify afterwards under queueLock; notify
     * wakes one waiter, and only the dispatch thread waits.
     */
    private void enqueue(ScanTask task) {
        synchronized (taskQueue) {
            taskQueue.add(task);
        }
        notifyWaiter();
    }

    private boolean hasPendingTasks() {
        synchronized (taskQueue) {
            return !taskQueue.isEmpty();
        }
    }

    @Override
    public void run() {

        // Background priority keeps scan work from competing with foreground threads.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

        Logger.debug("ScanTaskDispatcher", "started.");

        TraceTimer elapsedTimer = new TraceTimer("Cloud",
                "dispatcher");

        try {

            while (!thread.isInterrupted()) {

                Logger.debug("ScanTaskDispatcher", "waiting...");
                awaitTask();

                // Rechecked after waiting so an interrupt that arrived meanwhile stops the loop
                // before another task is taken.
                if (thread.isInterrupted()) {
                    break;
                }

                // Get a task
                ScanTask task = null;
                synchronized (taskQueue) {
                    task = taskQueue.poll();
                }

                if (task == null) {
                    continue;
                }
                Logger.debug("ScanTaskDispatcher", "get new task ...");
                // execute the task
                long startTime = SystemClock.elapsedRealtime();
                elapsedTimer.start();
                // execute returns after handing any packages that need updating to
                // CloudScanEngine; completion is reported through the task's callbacks and
                // listener, not by this call returning.
                task.execute();
                elapsedTimer.stop();
                if (Logger.isLoggable("ScanTaskDispatcher", 3)) {
                    long dt = SystemClock.elapsedRealtime() - startTime;
                    Logger.debug("ScanTaskDispatcher", "A scan task finished. duration = " + dt);
                }
            }

        } catch (Exception ex) {
            Logger.debug("ScanTaskDispatcher", "Thread exit by exception.");
            
        } finally {
            // Queued tasks are dropped whenever the thread exits, without calling their listeners;
            // if running is still true a new thread starts, otherwise thread is cleared so a later
            // start can create one.
            clearQueue();
            synchronized (this) {
                if (this.running) {
                    startThread();
                } else {
                    thread = null;
                }
            }
        }
    }
    
    private void clearQueue() {
        synchronized (taskQueue) {
            taskQueue.clear();
        }
        
    }
    private void notifyWaiter() {
        synchronized (queueLock) {
            queueLock.notify();
        }
    }

    /**
     * hasPendingTasks is checked inside the queueLock monitor before each wait, and enqueue must
     * take that monitor to notify, so a task added after the check cannot be missed.
     */
    private void awaitTask() {
        synchronized (queueLock) {
            while (!hasPendingTasks()) {
                try {
                    queueLock.wait();
                } catch (InterruptedException e) {
                    // continue; the caller is responsible to check exit condition.
                } // end of try-catch
            } // end of while
        }
    }

    /**
     * Returns the task's handle immediately; results reach the listener only after the dispatch
     * thread runs the task.
     */
    CloudScan.TaskHandle scanPackages(List<String> packageNames, CloudScan.Options options, CloudScan.Listener listener, int priority) {
        ScanTask task = new ScanTask(appContext, packageNames, options, listener, priority);
        enqueue(task);
        return task.handle;
    }
    
    CloudScan.TaskHandle scanPackage(String packageName, CloudScan.Listener listener, int priority) {
        ScanTask task = new ScanTask(appContext, packageName, listener, priority);
        enqueue(task);
        return task.handle;
    }

    /**
     * One scan request. state is 0 while running, 2 when finished and 3 when cancelled;
     * per-package results reach the listener only while state is 0.
     */
    static class ScanTask implements CloudLookup.Callback {

        private Context appContext;

        /**
         * Built with this, so each task has its own handle, and equals compares tasks by handle
         * identity.
         */
        CloudScan.TaskHandle handle = new ScanTaskHandle(this); // task handle
        int state;

        List<String> packageNames;
        CloudScan.Listener listener;
        private int priority = 1;
        private CloudScan.Options options = new CloudScan.Options();

        /**
         * Packages sent to the cloud and the number of callbacks still due; finishScan runs when
         * the count drops to zero.
         */
        List<AppInfo> pendingUpdates = new LinkedList<AppInfo>();
        AtomicInteger pendingScanCount = new AtomicInteger(0);
        /**
         * Flags OR-ed together over the task's run and passed to onCompleted.
         */
        int resultFlags = 0;

        private ScanTask(Context context, String packageName, CloudScan.Listener listener) {
            this.appContext = context.getApplicationContext();
            packageNames = new ArrayList<String>(1);
            packageNames.add(packageName);
            this.listener = listener;
        }

        private ScanTask(Context context, List<String> packageNames, CloudScan.Listener listener) {
            this.appContext = context.getApplicationContext();
            // Copies the caller's list so later changes to it do not affect the queued task.
            this.packageNames = new ArrayList<String>(packageNames.size());
            for (String str : packageNames) {
                this.packageNames.add(str);
            }
            this.listener = listener;
        }

        public ScanTask(Context context, List<String> packageNames, CloudScan.Options options, CloudScan.Listener listener,
                int priority) {
            this(context, packageNames, listener);
            this.priority = priority;
            this.options = options;
        }

        public ScanTask(
                Context context,
                String packageName,
                CloudScan.Listener listener, int priority) {
            // This constructor keeps the default Options, so forceUpdateAll stays at its default
            // for single-package scans.
            this(context, packageName, listener);
            this.priority = priority;
        }

        void cancel() {
            Logger.debug("ScanTaskDispatcher", "ScanTask is cancelled ");

            // Setting state 3 makes execute stop at its next isCancelled check and blocks later
            // per-package results; onCompleted is then called on the cancelling thread.
            this.resultFlags |= 0x20;
            
            setState(3);

            if (listener != null) {
                listener.onCompleted(this.resultFlags);
            }

        }

        private void cancelScan() {
            Logger.debug("ScanTaskDispatcher", "cancelScan");
            this.cancel();
        }

        private synchronized void setState(int state) {
            this.state = state;
        }

        private synchronized boolean isCancelled() {
            return this.state == 3;
        }

        private synchronized boolean isStarted() {
            return this.state == 0;
        }

        private void notifyResult(int resultFlags, String packageName, AppScanResult scanResult) {
            if (isStarted() && this.listener != null) {
                this.listener.onScanResult(resultFlags, packageName, scanResult);
            }
        }

        private void execute() {
            Logger.debug("ScanTaskDispatcher", "ScanTask started.");
            this.resultFlags = 0;
            setState(0);

            // This local value, not the task's priority field, is what the result store query
            // receives.
            int priority = 10;

            List<AppScanResult> scanResults = ScanResultStore.getInstance(appContext).queryAll(packageNames, priority);
            ScanConfig config = ScanConfigManager.getConfig(appContext);

            // Fewer results than names means some requested packages have no stored result; with 3
            // names and 2 results, the one unmatched name is reported with code 16 and flag 0x10
            // added.
            if (scanResults.size() < packageNames.size()) {
                /* Some package is uninstalled race condition found */
                for (String pkgName : packageNames) {
                    boolean exist = false;
                    for (AppScanResult sr : scanResults) {
                        if (pkgName.equals(sr.appInfo.packageName)) {
                            exist = true;
                            break;
                        }
                    }

                    if (!exist) {
                        if (Logger.isLoggable("ScanTaskDispatcher", 3)) {
                            Logger.debug("ScanTaskDispatcher", "Not exist package " + pkgName);
                        }
                        this.resultFlags |= 0x10;
                        notifyResult(16, pkgName, null);
                    }
                }

            }

            for (AppScanResult sr : scanResults) {
                String pkgName = sr.appInfo.packageName;
                if (Logger.isLoggable("ScanTaskDispatcher", 3)) {
                    Logger.debug("ScanTaskDispatcher", "ScanTask scan package " + pkgName);
                }
                if (this.isCancelled()) {
                    break;
                }

                // forceUpdateAll sends every package to the cloud; otherwise only packages whose
                // stored result needsUpdate under the current config, and the rest are reported
                // right away with code 0.
                if (this.options.forceUpdateAll || sr.needsUpdate(this.appContext, config)) {
                    if (Logger.isLoggable("ScanTaskDispatcher", 3)) {
                        Logger.debug("ScanTaskDispatcher", "Need update package " + pkgName);
                    }
                    this.pendingUpdates.add(sr.appInfo);
                } else {
                    if (Logger.isLoggable("ScanTaskDispatcher", 3)) {
                        Logger.debug("ScanTaskDispatcher", "Already updated package " + pkgName);
                    }
                    notifyResult(0, pkgName, sr);
                }
            }

            // A cancel during the loop discards the collected updates; cancel has already called
            // onCompleted.
            if (this.isCancelled()) {
                this.pendingUpdates.clear();
                return;
            }

            if (Logger.isLoggable("ScanTaskDispatcher", 3)) {
                Logger.debug("ScanTaskDispatcher", "forceUpdateAll : " + options.forceUpdateAll);
            }

            if (this.pendingUpdates.size() > 0) {
                // The count is set before scanCloud so callbacks, even ones delivered during the
                // scan call, count down from the full number.
                pendingScanCount.set(this.pendingUpdates.size());
                if (Logger.isLoggable("ScanTaskDispatcher", 3)) {
                    Logger.debug("ScanTaskDispatcher", "Need update package pendingScanCount = "+ pendingScanCount.get());
                }
                this.scanCloud(this.pendingUpdates);
            } else {
                // Nothing needs the cloud, so completion is reported immediately.
                this.finishScan();
            }
        }

        private void scanCloud(List<AppInfo> appsToBeUpdated) {

            if (Logger.isLoggable("ScanTaskDispatcher", 3)) {
                Logger.debug("ScanTaskDispatcher", "scanCloud = " + appsToBeUpdated.size());
            }
            CloudScanEngine cloudScanner = CloudScanEngine.getInstance(appContext);
            if (!this.isCancelled()) {
                cloudScanner.scan(appsToBeUpdated, this);
            }
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }

            if (obj == null) {
                return false;
            }

            if (!(obj instanceof ScanTask)) {
                return false;
            }

            // Equality rests on handle identity, while hashCode mixes fields that change as the
            // task runs (state and the pending count), so a task's hash can differ over time.
            if (((ScanTask) obj).handle != this.handle) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((packageNames == null) ? 0 : packageNames.hashCode());
            result = prime * result + priority;
            result = prime * result + state;
            result = prime * result + pendingScanCount.get();
            return result;
        }

        private void countDownPending() {
            // decrementAndGet gives concurrent callbacks distinct counts; the one reaching zero or
            // below calls finishScan.
            int count = pendingScanCount.decrementAndGet();
            if (Logger.isLoggable("ScanTaskDispatcher", 3)) {
                Logger.debug("ScanTaskDispatcher", "pendingScanCount = " + count);
            }
            if (count <= 0) {
                this.finishScan();
            }

        }

        private void finishScan() {

            // A cancelled (3) or already finished (2) task returns here without calling the
            // listener.
            if (!this.isStarted()) {
                return;
            }
            setState(2);
            if (listener != null) {
                listener.onCompleted(this.resultFlags);
            }
        }

        @Override
        public void onFailed(String packageName, int scanFlags) {

            // set result
            this.resultFlags |= (scanFlags);

            if (!isStarted()) {
                return;
            }

            // countDownPending runs in finally, so a missing listener or an exception from the
            // store or listener still counts this package as done.
            try {

                if (this.listener != null) {

                    AppScanResult scanResult = ScanResultStore.getInstance(appContext)
                            .query(packageName, 10);

                    if (scanResult != null) {
                        // A stored result without cloud data gets an empty CloudResult for the
                        // package before it is passed on.
                        if(scanResult.cloudResult == null){
                            scanResult.cloudResult = new CloudResult(packageName);
                        }
                        this.listener.onScanResult(this.mapStatus(scanFlags), packageName, scanResult);

                    } else {
                        // No stored result: reported with code 16 and no result object, as missing
                        // packages are in execute.
                        this.listener.onScanResult(16, packageName, null);
                    }
                }

            } catch (Exception ex) {

            } finally {
                this.countDownPending();
            }

        }

        @Override
        public void onSucceeded(AppScanResult scanResult) {

            if (!isStarted()) {
                return;
            }
            try {

                if (this.listener != null) {
                    this.listener.onScanResult(0, scanResult.appInfo.packageName, scanResult);
                }

            } catch (Exception ex) {

            } finally {
                this.countDownPending();
            }

        }

        // Maps the low 16 bits of the cloud scan flags to a listener result code.
        private int mapStatus(int scanFlags) {

            int result = 0;

            switch (scanFlags & 0xffff) {

            case 1:
            case 2:
                // For 1 and 2 the high 16 bits are kept and the low bits become 2, so 0x10001 maps
                // to 0x10002; 5 gives 1, 7 gives 16, and any other value, including 0 and 6, gives
                // 8 with the high bits dropped.
                result = scanFlags & (~0xffff);
                result |= 2;
                break;

            case 3:
            case 4:
                result = scanFlags & (~0xffff);
                result |= 8;
                break;

            case 5:
                result = 1;
                break;

            case 7:
                result = 16;
                break;
                
            default:
                result = 8;
                break;
            }

            return result;
        }

        static class ScanTaskComparator implements Serializable, Comparator {

            @Override
            public int compare(Object lhs, Object rhs) {
                return compareByPriority((ScanTask) lhs, (ScanTask) rhs);
            }

            public int compareByPriority(ScanTask leftTask, ScanTask rightTask) {
                // Ascending by priority, so lower numbers run first; the subtraction relies on the
                // difference fitting in an int.
                return leftTask.priority - rightTask.priority;
            }

        }
    }

    /**
     * Handed to callers as CloudScan.TaskHandle; cancel forwards to the task, which marks it
     * cancelled and calls onCompleted on the caller's thread.
     */
    private static class ScanTaskHandle implements CloudScan.TaskHandle {

        ScanTask task;

        public ScanTaskHandle(ScanTask task) {
            this.task = task;
        }

        @Override
        public void cancel() {
            this.task.cancelScan();
        }

    }
}
