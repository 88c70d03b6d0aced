/*
 * Runs scan-engine updates one at a time on a background thread and reports them to registered
 * observers. The updateFromFile and updateFromURL methods fill the McsParameter array (and, for
 * URLs, the PEG number and proxy). doUpdate then sets the updating flag and starts a thread that
 * creates an updater from McsScanEngine, runs it, sums up the per-scanner results, destroys the
 * updater and calls notifyFinished. While it runs, UpdateCallback passes each status to observers
 * and turns progress statuses into progress calls whose result carries cancellation back to the
 * updater. mIsUpdating and mIsCanceled are shared between the callers' threads and the worker
 * thread.
 */
package com.zenrivio.mcs.engine;

import com.zenrivio.android.concurrent.SnapshotArrayList;
import com.zenrivio.android.concurrent.SnapshotList;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.mcs.McsException;
import com.zenrivio.mcs.McsParameter;
import com.zenrivio.mcs.McsUpdate;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class McsEngineUpdate {
    private static final String TAG = "McsEngineUpdate";

    /**
     * started and finished are called on the update thread; cancel() is polled right after each
     * progress call.
     */
    public static interface UpdateObserver {
        boolean cancel();

        void finished(
                boolean hasUpdated,
                boolean isCanceled,
                boolean hasNewVersion,
                McsUpdate.Result updateResult);

        void progress(int verCurrent, int verTotal, int scannerId);

        void report(McsUpdate.Status status);

        void started();
    }

    private static McsEngineUpdate sInstance = null;
    /**
     * Read only by updateFromURL; updateFromFile takes its own downgrade argument.
     */
    private boolean allowDATDowngrade = false;
    /**
     * Last progress sizes, reset to 0 when an update finishes and read by getProgress.
     */
    private int mBytesCurrent = 0;
    private int mBytesTotal = 0;
    /**
     * mMcsProxy and mPEGNumber are set only by updateFromURL, so a file update reuses the values
     * of the last URL update, or null if there was none.
     */
    private McsEnv.McsProxy mMcsProxy;
    private String mPEGNumber;
    private final McsScanEngine mScanEngine;
    private McsParameter[] mUpdateParam;
    private final UpdateCallback mUpdateCB = new UpdateCallback();
    private final AtomicBoolean mIsCanceled = new AtomicBoolean(false);
    private final AtomicBoolean mIsUpdating = new AtomicBoolean(false);
    private final SnapshotList<UpdateObserver> mUpdateObservers = new SnapshotArrayList<>();

    private class UpdateCallback implements McsUpdate.Callback {
        private UpdateCallback() {
        }

        @Override
        public boolean updateStatus(McsUpdate.Status updateStatus) {
            // A null status is ignored and the update is allowed to continue.
            if (updateStatus == null) {
                return true;
            }

            boolean ret = true;

            // Status code 5 carries sizes and is routed to notifyProgress; every non-null status,
            // including this one, then goes to report.
            if (updateStatus.getUpdateStatus()== 5) {
                ret = McsEngineUpdate.this.notifyProgress(
                        updateStatus.getCurrentSize(),
                        updateStatus.getTotalSize(),
                        updateStatus.getScannerID());

            }
            for (UpdateObserver observer : McsEngineUpdate.this.mUpdateObservers.getSnapshot()) {
                observer.report(updateStatus);
            }

            // False once a cancel has been requested, which the updater receives as this
            // callback's result.
            return ret;
        }
    }

    private McsEngineUpdate() {
        this.mScanEngine = McsScanEngine.getInstance();
    }

    private void doUpdate() {
        // Both flags are set on the caller's thread before the worker starts, so isUpdating is
        // true at once and a leftover cancel does not abort the new run.
        this.mIsUpdating.set(true);
        this.mIsCanceled.set(false);
        new Thread() {
            @Override
            public void run() {
                boolean hasUpdateSuc = false;
                boolean hasNewVersion = false;
                McsUpdate updater = null;
                McsUpdate.Result result = null;
                notifyStarted();
                try {
                    McsScanEngine engine = mScanEngine;
                    String string = mPEGNumber;
                    engine.setPEGNumber(string);
                    engine = mScanEngine;
                    updater = engine.createUpdater(null, mUpdateCB, mMcsProxy);
                    result = (McsUpdate.Result) updater.update(mUpdateParam);
                    if (result != null) {
                        for (McsUpdate.ScannerResult scannerResult : result.getScannerResults()) {
                            // Any scanner with a non-empty new version differing from its old one
                            // marks a new version, and any scanner with error 0 marks success;
                            // with one scanner at error 0 and another failing, hasUpdateSuc is
                            // still true.
                            if (!scannerResult.getNewVer().isEmpty() && !scannerResult.getNewVer().equals(scannerResult.getOldVer())) {
                                hasNewVersion = true;
                            }
                            if (scannerResult.getError() == 0) {
                                hasUpdateSuc = true;
                            }
                        }
                    }
                    mScanEngine.refreshMcsVersion();
                } catch (Exception e) {
                    McLog.INSTANCE.e("McsEngineUpdate", "onFinished exception:" + e);
                    if (e instanceof McsException) {
                        McLog.INSTANCE.e("McsEngineUpdate", "onFinished error code:" + ((McsException) e).getError());
                    }
                } finally {
                    // Runs even when createUpdater threw, in which case updater is still null.
                    mScanEngine.destroyUpdater(updater);
                }
                McLog.INSTANCE.d("McsEngineUpdate", "onFinished succeeded is " + hasUpdateSuc);
                // Observers hear of the finish on every path, after the updater is destroyed.
                notifyFinished(hasUpdateSuc, hasNewVersion, result);

                if (hasNewVersion) {
                    // App records are cleared only after observers have been told of the new
                    // version.
                    mScanEngine.clearAppRecords();
                }
            }
        }.start();
        McLog.INSTANCE.i("McsEngineUpdate", "update request kicked");
    }

    private void notifyFinished
            (boolean hasUpdateSuc, boolean hasNewVersion, McsUpdate.Result updateResult) {
        // The cancel flag is captured first; mIsUpdating is cleared before observers run, so
        // finished() may start another update.
        boolean canceled = this.mIsCanceled.get();
        this.mBytesCurrent = 0;
        this.mBytesTotal = 0;
        this.mIsUpdating.set(false);
        for (UpdateObserver callback : this.mUpdateObservers.getSnapshot()) {
            callback.finished(hasUpdateSuc, canceled, hasNewVersion, updateResult);
        }
    }

    /**
     * Sizes are stored even after cancellation; each observer gets the progress and is then
     * polled, and the first one returning true sets the cancel flag and skips the rest.
     */
    private boolean notifyProgress(int verCurrent, int verTotal, int scannerId) {
        this.mBytesCurrent = verCurrent;
        this.mBytesTotal = verTotal;
        if (this.mIsCanceled.get()) {
            return false;
        }
        for (UpdateObserver callback : this.mUpdateObservers.getSnapshot()) {
            callback.progress(verCurrent, verTotal, scannerId);
            if (callback.cancel()) {
                this.mIsCanceled.set(true);
                return false;
            }
        }
        return true;
    }

    private void notifyStarted() {
        for (UpdateObserver callback : this.mUpdateObservers.getSnapshot()) {
            callback.started();
        }
    }

    public final void addObserver(UpdateObserver observer) {
        this.mUpdateObservers.add(observer);
    }

    public final void cancel() {
        // Takes effect at the next progress status, whose callback then returns false, and is
        // reported through finished.
        this.mIsCanceled.set(true);
    }

    public final String getDATVersion() {
        return this.mScanEngine.getDATVersion();
    }

    public final String getEngineVersion() {
        return this.mScanEngine.getEngineVersion();
    }

    public static synchronized McsEngineUpdate getInstance() {
        McsEngineUpdate mcsEngineUpdate;
        synchronized (McsEngineUpdate.class) {
            if (sInstance == null) {
                sInstance = new McsEngineUpdate();
            }
            mcsEngineUpdate = sInstance;
        }
        return mcsEngineUpdate;
    }

    public final float getProgress() {
        // E.g. 250 of 1000 bytes gives 0.25; with no total yet the result is 0 instead of NaN.
        if (this.mBytesTotal == 0) {
            return 0.0f;
        }
        return ((float) this.mBytesCurrent) / ((float) this.mBytesTotal);
    }

    public final String getUnifiedVersion() {
        return this.mScanEngine.getUnifiedVersion();
    }

    public final boolean isAllowDATDowngrade() {
        return this.allowDATDowngrade;
    }

    public final boolean isUpdating() {
        return this.mIsUpdating.get();
    }

    public final void removeObserver(UpdateObserver observer) {
        this.mUpdateObservers.remove(observer);
    }

    public final void setAllowDATDowngrade(boolean allowDATDowngrade) {
        this.allowDATDowngrade = allowDATDowngrade;
    }

    public final void setMcsUpdateConnectTimeOut(int timeMSec) {
    }

    public final synchronized void updateFromFile(String path) {
        McLog.INSTANCE.d("McsEngineUpdate", "updateFromFile path is " + path);
        // A request made while an update runs is dropped silently.
        if (this.mIsUpdating.get()) {
            return;
        }
        this.mUpdateParam = new McsParameter[1];
        this.mUpdateParam[0] = new McsParameter(7, path);
        doUpdate();
    }

    public final synchronized void updateFromURL(
            String peg, String datUrl, String engUrl, String uvUrl) {
        // Same as the five-argument form with no proxy.
        updateFromURL(peg, datUrl, engUrl, uvUrl, null);
    }

    public final synchronized void updateFromFile(String path, boolean allowDowngrade) {
        McLog.INSTANCE.d("McsEngineUpdate", "updateFromFile path is " + path);
        if (this.mIsUpdating.get()) {
            return;
        }
        ArrayList<McsParameter> list = new ArrayList<>();
        list.add(new McsParameter(7, path));
        // The downgrade flag is passed as a Long of 1 or 0.
        list.add(new McsParameter(13, Long.valueOf(allowDowngrade ? 1L : 0L)));
        this.mUpdateParam = (McsParameter[]) list.toArray(new McsParameter[list.size()]);
        doUpdate();
    }

    public final synchronized void updateFromURL(
            String peg, String datUrl, String engUrl, String uvUrl, McsEnv.McsProxy proxy) {
        McLog.INSTANCE.d("McsEngineUpdate", "updateFromURL PEG " + peg + " uvUrl " + datUrl + " mlUrl " + engUrl + " mcsUrl " + uvUrl);
        if (this.mIsUpdating.get()) {
            return;
        }
        this.mPEGNumber = peg;
        // Slot 3 exists only when uvUrl is given; e.g. with uvUrl null the array holds datUrl,
        // engUrl and the downgrade flag.
        if (uvUrl == null) {
            this.mUpdateParam = new McsParameter[3];
        } else {
            this.mUpdateParam = new McsParameter[4];
        }
        int downgrade = isAllowDATDowngrade() ? 1 : 0;
        this.mUpdateParam[0] = new McsParameter(9, datUrl);
        this.mUpdateParam[1] = new McsParameter(10, engUrl);
        // Here the downgrade flag is an int taken from allowDATDowngrade, not a Long.
        this.mUpdateParam[2] = new McsParameter(13, downgrade);
        if (uvUrl != null) {
            this.mUpdateParam[3] = new McsParameter(8, uvUrl);
        }
        this.mMcsProxy = proxy;
        doUpdate();
    }
}
