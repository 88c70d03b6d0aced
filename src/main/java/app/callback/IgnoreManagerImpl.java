/*
 * Stores ignored-file entries in the VSM repository and serves the IgnoreManager calls as a
 * process-wide singleton. Every repository call on ignored files runs under one lock. Most calls
 * do nothing, or return false or an empty list, while SdkComponent2 reports inactive. Adding and
 * removing notify the registered listeners from a finally block, and adding can also record a
 * remediation insight and prune old insights. An entry is kept only while a file exists at its
 * infectionId, and listing enforces this by deleting stale rows.
 */
package app.callback;

import android.content.Context;
import android.text.TextUtils;

import com.zenrivio.android.concurrent.SnapshotArrayList;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.sdk.commondb.CommonDataRepository;
import com.zenrivio.android.sdk.commondb.DBSdkManager;
import com.zenrivio.android.sdk.commondb.VSMRepository;
import com.zenrivio.android.sdk.commondb.model.IgnoredFile;
import com.zenrivio.sdk.ignore.IgnoreFileChangeObserverAdapter;
import com.zenrivio.vsm.impl.VsmPropertyStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class IgnoreManagerImpl extends SdkComponent2 implements IgnoreManager{

    private final CommonDataRepository commonDataRepository;
    private Context context;
    /**
     * Guards the ignored-file reads and writes, so a listing and its stale-row deletions do not
     * interleave with adds or removes.
     */
    private final Object lock;
    private SnapshotArrayList listeners;
    private final VSMRepository vsmRepository;
    private static IgnoreManagerImpl instance;
    private static final Object instanceLock = new Object();

    /**
     * Keeps only the application context, so the singleton holds no shorter-lived context; both
     * repositories are fetched once here.
     */
    private IgnoreManagerImpl(Context context) {
        this.lock = new Object();
        this.context = null;
        this.context = context.getApplicationContext();
        listeners = new SnapshotArrayList();
        vsmRepository = DBSdkManager.getVSMRepository(this.context);
        commonDataRepository = DBSdkManager.INSTANCE.getCommonDataRepository(this.context);
    }

    /**
     * Checks infectionId as a file path, not the path field. A null info, an empty id or no file
     * at that path all give false.
     */
    private static boolean fileExists(IgnoreManager.IgnoredFileInfo ignoredFileInfo) {
        return ignoredFileInfo != null && !TextUtils.isEmpty(ignoredFileInfo.infectionId) && new File(ignoredFileInfo.infectionId).exists();
    }

    /**
     * Does nothing while inactive; otherwise calls each listener in the list's current snapshot in
     * turn with the changed entry.
     */
    private void notifyListeners(IgnoreManager.IgnoredFileInfo ignoredFileInfo) {
        if (!isActive()) {
            return;
        }
        for (IgnoreManager.IgnoreListener listener : (Collection<IgnoreManager.IgnoreListener>) listeners.getSnapshot()) {
            listener.onIgnoreChanged(ignoredFileInfo);
        }
    }

    private static IgnoredFile toIgnoredFile(IgnoredFileInfo ignoredFileInfo) {
        String infectionId = ignoredFileInfo.infectionId;
        String path = ignoredFileInfo.path;
        String name = ignoredFileInfo.threatName;
        String type = ignoredFileInfo.threatType;
        String variant = ignoredFileInfo.threatVariant;
        String meta = ignoredFileInfo.meta;
        return new IgnoredFile(infectionId, path, name, type, variant, meta);
    }

    @Override
    public final boolean addIgnoredFile(IgnoreManager.IgnoredFileInfo ignoredFileInfo) {
        // These checks return before the try block, so an inactive manager or a missing file
        // yields false and no listener call.
        if (!SdkComponent2.isActive() || !fileExists(ignoredFileInfo)) {
            return false;
        }
        try {
            synchronized (lock) {
                vsmRepository.addIgnoredFile(toIgnoredFile(ignoredFileInfo));
            }
            // The insight bookkeeping below runs outside the lock, after the entry has already
            // been stored.
            long currentTime = System.currentTimeMillis();
            boolean isInsightsEnabled = VsmPropertyStore.getInstance(context).getBoolean("vsm.insights", false);
            if (isInsightsEnabled) {
                vsmRepository.addRemediationInsight("ignore", currentTime);
                // The last remediation time is overwritten on every add, so pruning happens only
                // when this add comes 24 hours or more after the previously recorded time.
                // Example: previous add at hour 0 and this add at hour 25 give a difference of 25
                // hours, so old insights are pruned.
                long lastClearedTime = commonDataRepository.getLastRemediateTime();
                long differenceTime = currentTime - lastClearedTime;
                commonDataRepository.setLastRemediateTime(currentTime);
                if (TimeUnit.MILLISECONDS.toHours(differenceTime) >= 24L) {
                    McLog.INSTANCE.d("IgnoreFileMgrImpl", "deleting outdated remediation insights");
                    // The cutoff is now minus the configured history in days. With 30 days that is
                    // now minus 2,592,000,000 ms, and insights older than the cutoff are deleted.
                    int history = VsmPropertyStore.getInstance(context).getInt("vsm.insight.history.in.days");
                    long clearTimeStamp = currentTime - TimeUnit.DAYS.toMillis(history);
                    vsmRepository.deleteRemediationInsightOlderThan(clearTimeStamp);
                }
            }
            return true;
        } catch (Exception e) {
            McLog.INSTANCE.d("IgnoreFileMgrImpl", e, "failed to add Ignored File");
            return false;
        } finally {
            // Runs on success and on failure, so listeners hear of every attempt that passed the
            // checks above.
            notifyListeners(ignoredFileInfo);
        }
    }

    @Override
    public final void addIgnoreListener(IgnoreFileChangeObserverAdapter ignoreListener) {
        listeners.add(ignoreListener);
    }

    /**
     * Deletes every entry without checking the active flag and without notifying listeners.
     */
    @Override
    public final void clearIgnoredFiles() {
        synchronized (lock) {
            vsmRepository.deleteAllIgnoredFiles();
        }
    }

    @Override
    public final List getIgnoredFiles() {
        // When inactive, returns a new empty list rather than null.
        if (!SdkComponent2.isActive()) {
            return new ArrayList(0);
        }
        ArrayList ignoredFiles = new ArrayList();
        ArrayList finalIgnoredFileList = new ArrayList(0);
        // The read, the existence checks and the deletions all happen within one hold of the lock.
        synchronized (lock) {
            List<IgnoredFile> list = vsmRepository.getAllIgnoredFiles();
            for (IgnoredFile ignoredFile : list) {
                IgnoredFileInfo fileInfo = new IgnoredFileInfo();
                fileInfo.infectionId = ignoredFile.getInfectionId();
                fileInfo.path = ignoredFile.getPath();
                fileInfo.threatName = ignoredFile.getThreatName();
                fileInfo.threatType = ignoredFile.getThreatType();
                fileInfo.threatVariant = ignoredFile.getThreatVariant();
                fileInfo.meta = ignoredFile.getMeta();
                ignoredFiles.add(fileInfo);
            }
            // Entries whose infectionId file no longer exists are deleted from the repository. For
            // example, three rows with one file gone return two entries and delete one row.
            for (IgnoredFileInfo ignoredFile : (ArrayList<IgnoredFileInfo>) ignoredFiles) {
                if (fileExists(ignoredFile)) {
                    finalIgnoredFileList.add(ignoredFile);
                } else {
                    vsmRepository.deleteIgnoredFile(ignoredFile.infectionId);
                }
            }
        }
        return finalIgnoredFileList;
    }

    public static IgnoreManagerImpl getInstance(Context c) {
        synchronized (instanceLock) {
            if (instance == null) {
                // On the first call a null context creates nothing and returns null; once the
                // instance exists, the context argument is ignored.
                if (c == null) {
                    return null;
                }
                instance = new IgnoreManagerImpl(c);
            }
            return instance;
        }
    }

    @Override
    public final boolean isFileIgnored(String path) {
        if (!SdkComponent2.isActive()) {
            return false;
        }
        // An empty path, or a path with no file on disk, is never reported as ignored, whatever
        // the repository holds.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return false;
        }
        synchronized (lock) {
            return vsmRepository.isFileIgnored(path);
        }
    }

    /**
     * There is nothing to release when the component is deactivated.
     */
    @Override
    public final void onInactive() {
    }

    @Override
    public final boolean removeIgnoredFile(IgnoreManager.IgnoredFileInfo ignoredFileInfo) {
        if (!SdkComponent2.isActive()) {
            return false;
        }
        boolean removed = false;
        try {
            synchronized (lock) {
                // Deletes by the full entry; only a positive row count makes the result true.
                int updatedCount = vsmRepository.deleteIgnoredFile(toIgnoredFile(ignoredFileInfo));
                if (updatedCount > 0) {
                    removed = true;
                }
            }
        } catch (Exception e) {
            McLog.INSTANCE.d("IgnoreFileMgrImpl", e, "Failed to delete Ignored File");
            return false;
        } finally {
            // Listeners are notified even when nothing matched or the delete threw.
            notifyListeners(ignoredFileInfo);
        }
        return removed;
    }

    @Override
    public final void removeIgnoreListener(IgnoreFileChangeObserverAdapter ignoreListener) {
        listeners.remove(ignoreListener);
    }
}
