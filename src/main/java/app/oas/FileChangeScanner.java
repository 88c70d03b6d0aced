/*
 * Scans files that change under watched paths, batching bursts of changes into one scan request.
 * Once enable has added watches through the file change monitor capability, created and modified
 * paths are deduplicated into pendingPaths, and the enqueue that finds the list empty submits a
 * CachedScanTask to the background worker. That task waits in rounds of waitMillis and, once the
 * queue stops growing, passes batchThreshold or has waited over a minute in total, hands a copy of
 * the queue to the scheduler and clears it. Removed files skip the queue and are reported clean at
 * once.
 */
package app.oas;

import android.content.Context;

import app.callback.FileScanner;
import com.zenrivio.android.concurrent.BackgroundWorker;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.debug.TraceableRunnable;
import com.zenrivio.capability.CapabilityManager;
import com.zenrivio.capability.CapabilityManagerDelegate;
import com.zenrivio.capability.filesystemsecurity.FileChangeMonitorCapability;
import com.zenrivio.dsf.scan.impl.FileEnumerator;
import com.zenrivio.dsf.scan.impl.FileScanObj;
import com.zenrivio.sdk.monitor.FileMonitorUtils;
import com.zenrivio.sdk.monitor.WatchedPath;
import com.zenrivio.vsm.impl.ActionCallback;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

public final class FileChangeScanner extends OasScanner implements FileChangeMonitorCapability.FileChangeObserver {
    public static String TAG = "OasFileScan";
    private final FileChangeMonitorCapability fileMonitor;
    private final Object watchLock = new Object();
    /**
     * WatchedPath entries; only those marked watched get a watch, and a null list keeps enable
     * from doing anything.
     */
    private List watchList;
    private final Object queueLock = new Object();
    /**
     * Guarded by queueLock; an empty list means no batching task is pending, which enqueuePath
     * relies on to decide whether to start one.
     */
    private final ArrayList pendingPaths = new ArrayList();
    private int waitMillis;
    private int batchThreshold;
    private final Object enableLock = new Object();

    /**
     * Non-positive waitMillis or batchThreshold fall back to 3000 and 300, the same defaults the
     * private constructor sets.
     */
    public FileChangeScanner(Context context, FileScanner fileScanner, List watchList, int waitMillis, int batchThreshold) {
        this(context, fileScanner);
        this.watchList = watchList;
        boolean timeValid = waitMillis > 0;
        this.waitMillis = timeValid ? waitMillis : 3000;
        int batchDefault = 300;
        this.batchThreshold = batchThreshold <= 0 ? batchDefault : batchThreshold;
    }

    /**
     * Opens the file, reads at most one byte and closes it, ignoring every failure; a missing file
     * is skipped but the log line is written either way.
     */
    private static void flushFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                fis.read();
            } catch (Exception e) {
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (Exception e2) {
                    }
                }
            }
        }

        McLog.INSTANCE.d(TAG, "makeSureFlushed.");
    }

    private void enqueuePath(String path) {
        // Drops paths ending in mms, optional digits and .log in any letter case, for example
        // /sdcard/MMS12.log or /data/mms.LOG.
        if (path.matches("^.*[Mm][Mm][Ss][0-9]*\\.[Ll][Oo][Gg]$")) {
            McLog.INSTANCE.d(TAG, "filter out path: " + path);
            return;
        }

        synchronized (this.queueLock) {
            // Emptiness is checked before adding so a task is submitted only when the first path
            // of a new batch arrives; later paths join the running task's batch.
            boolean isEmpty = this.pendingPaths.size() == 0;
            if (!this.pendingPaths.contains(path)) {
                this.pendingPaths.add(path);
            }
            if (isEmpty) {
                BackgroundWorker.submitPrior(new CachedScanTask());
            }
        }
    }

    public final class CachedScanTask extends TraceableRunnable {
        private FileChangeScanner owner;
        /**
         * Counts wait rounds so rounds times waitMillis caps the total collection time.
         */
        private int rounds = 0;

        public CachedScanTask() {
            super("VSM", "oas_cache_scan");
            this.owner = FileChangeScanner.this;
        }

        @Override
        public final void run() {
            McLog.INSTANCE.d(TAG, "CachedScanThread launched.");
            int oldSize;
            int currentSize;

            while (true) {
                this.rounds++;
                oldSize = 0;

                synchronized (getQueueLock(this.owner)) {
                    oldSize = getPendingPaths(this.owner).size();
                    McLog.INSTANCE.d(TAG, "wait 3 seconds. " + oldSize);
                }
                synchronized (getWatchLock(this.owner)) {
                    try {
                        FileChangeScanner owner1 = this.owner;
                        // A timed wait used as a pause of waitMillis; an exception is logged and
                        // the round still counts.
                        getWatchLock(owner1).wait(getWaitMillis(owner1));
                    } catch (Exception e) {
                        McLog.INSTANCE.d(TAG, "scan thread wait exception.");
                    }
                }

                synchronized (getQueueLock(this.owner)) {
                    currentSize = getPendingPaths(this.owner).size();
                    boolean isEndWait = true;
                    // Keep collecting while the queue still grows, stays under the batch limit and the total wait is at most a minute.
                    if ((currentSize != oldSize) && (currentSize <= getBatchThreshold(this.owner)) && (this.rounds * getWaitMillis(this.owner) <= 60000))  {
                        isEndWait = false;
                    }
                    // With waitMillis 3000 and threshold 300: one path queued, five after the
                    // first round, so it waits again; still five after round two, so it sends. A
                    // steadily growing queue stops at round 21, since 21 times 3000 is 63000.
                    if (isEndWait) {
                        McLog.INSTANCE.d(TAG, "send oas file scan request. size: " + currentSize);
                        // A copy is handed over because the shared list is cleared on the next
                        // line.
                        FileEnumerator fileEnumerator = new FileEnumerator(this.owner.context, new ArrayList(getPendingPaths(this.owner)));
                        this.owner.scheduler.scheduleScan("OasScanFile", fileEnumerator);
                        // Clearing inside queueLock means the next enqueue sees an empty list and
                        // starts a fresh task, and returning ends this one.
                        getPendingPaths(this.owner).clear();
                        return;
                    }
                }
            }
        }
    }

    private FileChangeScanner(Context appContext, FileScanner fileScanner) {
        super(appContext, fileScanner);
        CapabilityManager capabilityManager = ActionCallback.getInstance().getDependencyInjector().getCapabilityManager();
        FileChangeMonitorCapability capability = null;
        if (capabilityManager != null) {
            capability = (FileChangeMonitorCapability) capabilityManager.getCapability("mfe:FileChangeMonitorCapability");
        }

        this.fileMonitor = capability != null ? capability : (FileChangeMonitorCapability) new CapabilityManagerDelegate(this.context).getCapability("mfe:FileChangeMonitorCapability");
        if (this.fileMonitor != null) {
            McLog.INSTANCE.d(TAG, "mFileCapability is not null.");
        } else {
            McLog.INSTANCE.d(TAG, "mFileCapability is null.");
        }
        this.watchList = FileMonitorUtils.parseConfig("{\"values\":[{\"path\":\"/sdcard\",\"isWatched\":true}]}");
        this.waitMillis = 3000;
        this.batchThreshold = 300;
    }

    @Override
    public final String getName() {
        return "OasScanFile";
    }

    @Override
    public final void enable() {
        synchronized (this.enableLock) {
            if (!this.enabled) {
                // All three must hold; otherwise enabled stays false and a later enable call can
                // retry.
                if (this.fileMonitor != null && this.fileMonitor.isSupported() && this.watchList != null) {

                    McLog.INSTANCE.d(TAG, "try to enable");
                    for (Object obj : this.watchList) {
                        WatchedPath path = (WatchedPath) obj;
                        McLog.INSTANCE.d(TAG, "path: " + path.getPath() + ", needMonitor: " + path.isWatched());
                        if (path.isWatched()) {
                            this.fileMonitor.addWatch(path.getPath(), this);
                        }
                    }

                    this.enabled = true;
                } else {
                    McLog.INSTANCE.d(TAG, "can not enable");
                }
                return;
            }
        }
    }

    @Override
    public final void disable() {
        McLog.INSTANCE.d(TAG, "disable");
        synchronized (this.enableLock) {
            if (this.enabled) {
                // fileMonitor is non-null here because enable only sets enabled after checking it;
                // if support has since gone, watches are left but the flag still clears.
                if (this.fileMonitor.isSupported()) {
                    McLog.INSTANCE.d(TAG,"remove all watches.");
                    this.fileMonitor.removeAllWatches();
                }
                this.enabled = false;
            }
        }
    }

    /**
     * Shared by all instances and used only to number the created-file log lines.
     */
    private static int createdCount = 0;
    @Override
    public final void onFileCreated(String createdPath) {
        McLog log = McLog.INSTANCE;
        String tag = TAG;
        StringBuilder acb = new StringBuilder();
        acb.append(createdCount++).append(" onFileCreated: ").append(createdPath);

        log.d(tag, acb.toString());
        enqueuePath(createdPath);
    }

    @Override
    public final void onFileModified(String modifiedPath) {
        McLog.INSTANCE.d(TAG, "onFileModified.");
        // The file is read once before being queued.
        flushFile(modifiedPath);
        enqueuePath(modifiedPath);
    }

    @Override
    public final void onFileRemoved(String removedPath) {
        McLog.INSTANCE.d(TAG,"onFileRemoved");
        // Removal is reported straight to the scheduler rather than queued, so it is not delayed
        // by batching.
        this.scheduler.reportClean(new FileScanObj(removedPath), 0);
    }

    public static int getWaitMillis(FileChangeScanner instance) {
        return instance.waitMillis;
    }

    public static int getBatchThreshold(FileChangeScanner instance) {
        return instance.batchThreshold;
    }

    public static Object getWatchLock(FileChangeScanner instance) {
        return instance.watchLock;
    }

    public static Object getQueueLock(FileChangeScanner instance) {
        return instance.queueLock;
    }

    public static ArrayList getPendingPaths(FileChangeScanner instance) {
        return instance.pendingPaths;
    }
}
