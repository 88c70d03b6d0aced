package com.zenrivio.android.license;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.WorkerThread;

import com.zenrivio.android.concurrent.BackgroundWorker;
import com.zenrivio.android.concurrent.SnapshotArrayList;
import com.zenrivio.android.debug.TraceableRunnable;
import com.zenrivio.android.framework.GenericDelegable;

/**
 * Base implementation of LicenseManager that keeps track of license
 * observers and returns default values for license properties.
 * 
 */
public abstract class LicenseManagerBaseImpl extends GenericDelegable
        implements LicenseManager {

    /** The Constant TAG. */
    protected static final String TAG = "QogirManagerImpl";

    private final SnapshotArrayList<LicenseObserver> mObservers = new SnapshotArrayList<>();

    /**
     * Instantiates a new abstract qogir manager instance
     * 
     * @param ctx the ctx
     */
    public LicenseManagerBaseImpl(Context ctx) {
        super(ctx);
    }

    @Override
    public String getName() {
        // Must equal the service key that LicenseManagerBaseDelegate looks up through
        // Framework.getService.
        return "mfe.qogir";
    }

    /**
     * Calls onLicenseChanged on every registered observer.
     */
    @WorkerThread
    public void notifyLicenseChanged() {
        // Runs on the caller's thread and walks a snapshot rather than the live list.
        for (LicenseObserver observer: mObservers.getSnapshot()) {
            observer.onLicenseChanged();
        }
    }

    /**
     * Call observers onLicenseChanged method in a thread of BackgroundWorker
     */
    @AnyThread
    public void notifyLicenseChangedAsync() {
        // An empty list skips scheduling. An observer registered after this check is still
        // notified if it is present when the task runs.
        if (mObservers.size() > 0) {
            BackgroundWorker.submit(new TraceableRunnable(TAG, "notify") {
                @Override
                public final void run() {
                    // Runs on a BackgroundWorker thread, so observers are called off the caller's
                    // thread.
                    notifyLicenseChanged();
                }
            });
        }
    }

    @Override
    public void registerLicenseObserver(LicenseObserver observer) {
        mObservers.add(observer);
    }

    @Override
    public void unregisterLicenseObserver(LicenseObserver observer) {
        mObservers.remove(observer);
    }

    /**
     * Every property falls back to the supplied default, and subclasses override these to return
     * real values.
     */
    @Override
    public int getLicenseProperty(String feature, int defaultvalue) {
        return defaultvalue;
    }

    @Override
    public boolean getLicenseProperty(String feature, boolean defaultvalue) {
        return defaultvalue;
    }

    @Override
    public long getLicenseProperty(String feature, long defaultvalue) {
        return defaultvalue;
    }

    @Override
    public String getLicenseProperty(String feature, String defaultvalue) {
        return defaultvalue;
    }

}
