package com.zenrivio.android.framework;

import android.content.Context;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.concurrent.SnapshotArrayList;
import com.zenrivio.android.concurrent.SnapshotList;
import com.zenrivio.android.debug.McLog;

/**
 * Application-wide access to the {@link Framework}: starts its initialization off the UI thread,
 * and tells listeners when it has loaded or when the state shown by the progress overlay changes.
 */
public final class FrameworkHelper {

    private static final String TAG = "FrameworkHelper";

    /** Told once an initialization started through {@link #initialize(Object, Callback)} ends. */
    public interface Callback {
        void onComplete();
    }

    /** Told when the framework has been initialized. */
    public interface LoadListener {
        void onLoaded();
    }

    /** Told when the framework starts or ends loading, to show or hide a progress overlay. */
    public interface OverlayListener {
        void onOverlayChanged();
    }

    private static volatile FrameworkHelper sInstance;

    private final Framework mFramework;
    private final SnapshotList<LoadListener> mLoadListeners = new SnapshotArrayList<LoadListener>();
    private final SnapshotList<OverlayListener> mOverlayListeners = new SnapshotArrayList<OverlayListener>();

    public static FrameworkHelper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (FrameworkHelper.class) {
                if (sInstance == null) {
                    sInstance = new FrameworkHelper(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    private FrameworkHelper(Context context) {
        mFramework = Framework.getInstance(context);
        mFramework.registerInitializationObserver(new Framework.InitializationObserver() {
            @Override
            public void onInitialized() {
                notifyLoaded();
                notifyOverlayChanged();
            }
        });
    }

    public boolean isInitialized() {
        return mFramework.isInitialized();
    }

    public boolean isLoaded() {
        return mFramework.isInitialized();
    }

    /** Starts the initialization in the background; does nothing once it has started. */
    public void initialize() {
        initialize(null, null);
    }

    /**
     * Starts the initialization in the background with the given item (or none); the callback
     * hears when the framework is initialized.
     */
    public void initialize(final Object initializer, final Callback callback) {
        notifyOverlayChanged();
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (initializer != null) {
                    mFramework.initialize(initializer);
                } else {
                    mFramework.initialize();
                }
                mFramework.waitUntilInitialized();
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }

    /** Starts the initialization unless it is done already. */
    public void ensureInitialized() {
        if (!isInitialized()) {
            initialize();
        }
    }

    /** Blocks until the framework is initialized; not for the UI thread. */
    public void waitUntilInitialized() {
        mFramework.waitUntilInitialized();
    }

    /** Makes sure the framework is initialized, waiting for it; not for the UI thread. */
    public boolean check() {
        ensureInitialized();
        mFramework.waitUntilInitialized();
        return isInitialized();
    }

    public void reset() {
        mFramework.reset();
        notifyOverlayChanged();
    }

    /** The named service when it is a {@link FrameworkComponent}, else null. */
    public FrameworkComponent getComponent(String name) {
        final Delegable service = mFramework.getService(name);
        return service instanceof FrameworkComponent ? (FrameworkComponent) service : null;
    }

    public void addLoadListener(LoadListener listener) {
        mLoadListeners.add(listener);
    }

    public void removeLoadListener(LoadListener listener) {
        mLoadListeners.remove(listener);
    }

    public void registerOverlayListener(OverlayListener listener) {
        mOverlayListeners.add(listener);
    }

    public void unregisterOverlayListener(OverlayListener listener) {
        mOverlayListeners.remove(listener);
    }

    private void notifyLoaded() {
        for (LoadListener listener : mLoadListeners.getSnapshot()) {
            try {
                listener.onLoaded();
            } catch (Exception e) {
                McLog.INSTANCE.w(TAG, e, "onLoaded()");
            }
        }
    }

    private void notifyOverlayChanged() {
        for (OverlayListener listener : mOverlayListeners.getSnapshot()) {
            try {
                listener.onOverlayChanged();
            } catch (Exception e) {
                McLog.INSTANCE.w(TAG, e, "onOverlayChanged()");
            }
        }
    }
}
