/*
 * Acts as the service named "mfe.mls". During inflation it keeps the one LicenseService added as a
 * child through addItem, then answers subscription and feature queries by forwarding to it,
 * returning 0 or false when none was added. addItem checks initialization with false and every
 * query checks it with true. Observers are held in a SnapshotArrayList and are notified either on
 * the caller's thread or on a private background executor. initialize, onLowMemory and reset pass
 * through to the service when one exists.
 */
package com.zenrivio.stp.license;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.stp.annotation.FindBugsSuppressWarnings;
import com.zenrivio.stp.concurrent.BackgroundWorker;
import com.zenrivio.stp.concurrent.SnapshotArrayList;
import com.zenrivio.stp.framework.GenericDelegable;
import com.zenrivio.stp.inflater.Inflater;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * License manager that answers feature and subscription queries through the added
 * LicenseService, and notifies registered observers of license changes.
 */
public class LicenseManagerImpl extends GenericDelegable implements Inflater.Parent<Object>, LicenseManager {
    private static final String TAG = "JunkFilouImpl";

    /**
     * The executor is created with argument 1 and the class tag, and only
     * notifyLicenseChangedAsync uses it.
     */
    private final ThreadPoolExecutor mExecutor;
    private LicenseService mLicenseService = null;
    private final SnapshotArrayList<LicenseObserver> mObservers = new SnapshotArrayList<>();

    /**
     * Create a new instance.
     *
     * @param context Context to access resources.
     */
    public LicenseManagerImpl(@NonNull final Context context) {
        super(context);
        mExecutor = BackgroundWorker.newPrivateExecutor(1, TAG);
    }

    @Override
    public void addItem(@NonNull final Object item) {
        checkInitialization(false);
        checkNonNull(item);
        // Only one LicenseService is accepted: a second one throws IllegalStateException. Items of
        // any other type are logged and ignored rather than rejected.
        if (item instanceof LicenseService) {
            if (mLicenseService != null) {
                throw new IllegalStateException("A Service has already been added");
            }

            mLicenseService = (LicenseService) item;
        } else {
            McLog.INSTANCE.w(TAG, "addItem() doesn't support " + item);
        }
    }

    @NonNull
    @Override
    public String getName() {
        return "mfe.mls";
    }

    @Override
    public int getPreviousSubscriptionType() {
        checkInitialization(true);
        int previousSubType = 0;
        if (null != mLicenseService) {
            previousSubType = mLicenseService.getPreviousSubscriptionType();
        }
        return previousSubType;
    }

    @Override
    public long getSubscriptionExpiryTime() {
        checkInitialization(true);
        long expiryTime = 0;
        if (mLicenseService != null) {
            expiryTime = mLicenseService.getSubscriptionExpiryTime();
        }
        return expiryTime;
    }

    @Override
    public int getSubscriptionType() {
        checkInitialization(true);
        int subType = 0;
        if (null != mLicenseService) {
            subType = mLicenseService.getSubscriptionType();
        }
        return subType;
    }

    @Override
    public void initialize() {
        // The added service is initialized before the base class's initialize runs.
        if (null != mLicenseService) {
            mLicenseService.initialize();
        }
        super.initialize();
    }

    @Override
    public boolean isFeatureEnabled(final String featureCode) {
        checkInitialization(true);
        boolean enabled = false;
        if (null != mLicenseService) {
            enabled = mLicenseService.isFeatureEnabled(featureCode);
        }
        return enabled;
    }

    @Override
    public boolean isFeaturePremium(final String featureCode) {
        checkInitialization(true);
        boolean premium = false;
        if (null != mLicenseService) {
            premium = mLicenseService.isFeaturePremium(featureCode);
        }
        return premium;
    }

    @Override
    public boolean isFeatureVisible(final String featureCode) {
        checkInitialization(true);
        boolean visible = false;
        if (null != mLicenseService) {
            visible = mLicenseService.isFeatureVisible(featureCode);
        }
        return visible;
    }

    @Override
    public void notifyLicenseChanged() {
        // Iterates the list from getSnapshot rather than mObservers itself, and runs each callback
        // synchronously on the calling thread.
        for (final LicenseObserver observer : mObservers.getSnapshot()) {
            observer.onLicenseChanged();
        }
    }

    @FindBugsSuppressWarnings("RV_RETURN_VALUE_IGNORED_BAD_PRACTICE")
    @Override
    public void notifyLicenseChangedAsync() {
        // Coalesces requests, because a task already waiting in the queue reads the observers only
        // when it runs, so a second waiting task would only repeat it. Example: while one task is
        // running the queue is empty, so the next call queues a second task, and any further calls
        // before that task starts return here.
        if (!mExecutor.getQueue().isEmpty()) {
            return;
        }
        mExecutor.submit(new Runnable() {
            @Override
            public void run() {
                notifyLicenseChanged();
            }
        });
    }

    /**
     * Nothing to do after inflation, because addItem has already stored the service.
     */
    @Override
    public void onFinishInflate() {

    }

    @Override
    public void onLowMemory() {
        // Forwarded only when a service was added; otherwise this is a no-op, as is reset.
        if(mLicenseService != null) {
            mLicenseService.onLowMemory();
        }
    }

    @Override
    public void registerLicenseObserver(final LicenseObserver observer) {
        // No null or duplicate check is done here before adding.
        mObservers.add(observer);
    }

    @Override
    public void reset() {
        if(mLicenseService != null) {
            mLicenseService.reset();
        }
    }

    @Override
    public void unregisterLicenseObserver(final LicenseObserver observer) {
        mObservers.remove(observer);
    }
}
