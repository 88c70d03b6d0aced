/*
 * Process-wide registry that collects named Delegable services from objects and inflated
 * resources, initializes them once on a worker thread, and then passes lifecycle calls on to them.
 * initialize moves mState from INITIAL through INFLATING, where items go through addItem, and
 * INITIALIZING, where each service is initialized in registration order. It ends at INITIALIZED
 * and wakes waiters on mSync at the last two steps. During INITIALIZING, getService initializes a
 * service on demand, so a service can fetch its dependencies before its own turn comes. Afterwards
 * observers are notified and postponed broadcasts are dispatched through EventPostponer.
 */
package com.zenrivio.android.framework;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.zenrivio.android.concurrent.SnapshotArrayList;
import com.zenrivio.android.concurrent.SnapshotList;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.inflater.Inflater;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;

@SuppressWarnings("unchecked")
public final class Framework implements Inflater.Factory<Object>, Inflater.Parent<Object> {
    /**
     * Called once the framework is initialized: at the end of initialize, or at registration if
     * that state has already been reached.
     */
    public static interface InitializationObserver {
        void onInitialized();
    }

    /**
     * Tracks services in two sets guarded by this object's lock, so each service is successfully
     * initialized at most once. The service's initialize runs outside the lock, so it may call
     * getService, which comes back here for its dependencies.
     */
    public static class ServiceInitializer {
        private final HashSet initialized = new HashSet();
        private final HashSet initializing = new HashSet();

        public final void initializeService(Delegable s) {
            boolean succeeded = false;

            synchronized (this) {
                if (initialized.contains(s)) {
                    return;
                }
                // Also reached when another thread asks for a service that is mid-initialization;
                // the caller returns without waiting, and the service may not be ready yet.
                if (initializing.contains(s)) {
                    McLog.INSTANCE.w(TAG, new Exception("Stack"),
                                     "Recursive dependency detected: " + s.getName());
                    return;
                }
                initializing.add(s);
            }

            try {
                McLog.INSTANCE.w(TAG, "Initializing: " + s.getName());
                s.initialize();
                // Set only when initialize returns normally. A service that throws is left out of
                // initialized, so a later call tries it again.
                succeeded = true;
            } catch (Throwable e) {
                McLog.INSTANCE.w(TAG, e, "Caught exception when initializing: " + s.getName());
            }

            synchronized (this) {
                initializing.remove(s);
                if (succeeded) {
                    initialized.add(s);
                }
            }
        }
    }

    private static final String TAG = "Framework";

    /**
     * Values only increase, and only inside initialize; the two wait methods compare against them.
     */
    private static final int STATE_INITIAL = 0;
    private static final int STATE_INFLATING = 1;
    private static final int STATE_INITIALIZING = 2;
    private static final int STATE_INITIALIZED = 3;

    /**
     * Element names for which onCreateItem returns this Framework instead of looking up a service.
     */
    private static final String FRAMEWORK_SERVICE = "service";
    private static final String FRAMEWORK_BUILDER = "builder";
    private static final String FRAMEWORK_OBSERVER = "observer";

    /**
     * volatile so the unsynchronized first check in getInstance sees a fully constructed instance.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile Framework sInstance = null;

    private final Context mContext;
    private volatile int mState = STATE_INITIAL;
    private final SnapshotList<InitializationObserver> mInitializationObservers =
            new SnapshotArrayList<>();
    /**
     * Name-to-service map. mServicePrioritizedList holds the same services in registration order,
     * which is the order used for initialization and for callbacks; a replacement takes the slot
     * of the service it replaces.
     */
    private final Map<String, Delegable> mDelegatedServices = new HashMap<>();
    private final SnapshotList<Delegable> mServicePrioritizedList = new SnapshotArrayList<>();
    /**
     * Builders that getService asks to map a requested name to a registered one, newest first
     * since inflate adds at the front. The list is cleared once initialized, so these aliases
     * resolve only until then.
     */
    private final LinkedList<FrameworkBuilder> mBuilders = new LinkedList<>();
    /**
     * Guards mState changes, the map, mBuilders and mInitializer, and is the monitor both wait
     * methods block on.
     */
    private final Object mSync = new Object();
    /**
     * Non-null only during the INITIALIZING phase; getService uses it to initialize services on
     * demand.
     */
    private ServiceInitializer mInitializer = null;

    private Framework(final Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Logs whether each requested permission is granted; any failure is only logged, so initialize
     * continues.
     */
    @SuppressLint("NewApi")
    private static void dumpPermissions(final Context context) {
        try {
            dumpPermissionsPreferred(context);
        } catch (final Exception e) {
            McLog.INSTANCE.w(TAG, e, "dumpPermissions");
        }
    }

    @TargetApi(16)
    private static void dumpPermissionsPreferred(final Context context)
            throws PackageManager.NameNotFoundException {
        final PackageInfo pi = context.getPackageManager().getPackageInfo(
                context.getPackageName(),
                PackageManager.GET_PERMISSIONS);
        // requestedPermissions and requestedPermissionsFlags are parallel arrays; a set
        // REQUESTED_PERMISSION_GRANTED bit means granted.
        for (int index = 0; index < pi.requestedPermissions.length; index++) {
            McLog.INSTANCE.d(
                    TAG,
                    pi.requestedPermissions[index] + " = "
                            + (0 != (pi.requestedPermissionsFlags[index]
                            & PackageInfo.REQUESTED_PERMISSION_GRANTED)
                            ? "Granted" : "Denied"));
        }
    }

    private static void dumpPermissionsPriorJellyBean(final Context context)
            throws PackageManager.NameNotFoundException {
        final PackageManager packageManager = context.getPackageManager();
        final PackageInfo pi = packageManager.getPackageInfo(
                context.getPackageName(), PackageManager.GET_PERMISSIONS);
        final String packageName = context.getPackageName();
        for (final String permission : pi.requestedPermissions) {
            McLog.INSTANCE.d(TAG, permission + " = "
                    + (PackageManager.PERMISSION_GRANTED ==
                    packageManager.checkPermission(permission, packageName) ? "Granted" : "Denied"));
        }
    }

    /**
     * The unsynchronized check skips the lock once the instance exists; the second check inside
     * the lock stops two threads from both creating one.
     */
    public static Framework getInstance(final Context context) {
        if (null == sInstance) {
            synchronized (Framework.class) {
                if (null == sInstance) {
                    sInstance = new Framework(context);
                }
            }
        }

        return sInstance;
    }

    /**
     * The builder is registered before its composites, so its aliases already resolve while those
     * are added. Composites go back through addItem, so nested builders and resources expand too.
     */
    private void inflate(final FrameworkBuilder builder) {
        synchronized (mSync) {
            mBuilders.addFirst(builder);
        }
        for (final Object item : builder.getComposites()) {
            addItem(item);
        }
    }

    /**
     * Uses this Framework as the item factory. The top-level parent ignores what it receives, and
     * inflation errors are logged without stopping initialize.
     */
    private void inflate(final int resId) {
        try {
            final Inflater inflater = new Inflater(mContext);
            inflater.setFactory(this);
            final Inflater.Parent parent = new Inflater.Parent() {

                @Override
                public void addItem(Object v) {
                    // empty
                }

                @Override
                public void onFinishInflate() {
                    // empty
                }

            };
            inflater.inflate(resId, parent, true);
        } catch (Exception e) {
            McLog.INSTANCE.w(TAG, e, "Inflating...");
        }
    }

    @Override
    public void onFinishInflate() {
    }

    /**
     * The first matching type wins: an object that is both a Delegable and an
     * InitializationObserver is only registered as a service. Unsupported items are logged and
     * ignored.
     */
    public void addItem(final Object item) {
        if (item instanceof FrameworkBuilder) {
            inflate((FrameworkBuilder) item);
        } else if (item instanceof Integer) {
            inflate(((Integer) item).intValue());
        } else if (item instanceof Delegable) {
            delegateService((Delegable) item);
        } else if (item instanceof InitializationObserver) {
            registerInitializationObserver((InitializationObserver) item);
        } else {
            McLog.INSTANCE.w(TAG, "addItem() doesn't support " + item);
        }
    }

    /**
     * Returns the service previously registered under the same name, or null if there was none or
     * the same instance was already there. For example, registering B under A's name puts B into
     * A's slot and returns A.
     */
    @Nullable
    public Delegable delegateService(final Delegable service) {
        Delegable s2 = null;

        synchronized (mSync) {
            s2 = mDelegatedServices.put(service.getName(), service);
            if (s2 == service) {
                return null;
            }

            if (null != s2) {
                mServicePrioritizedList.replace(s2, service);
            } else {
                mServicePrioritizedList.add(service);
            }
        }

        return s2;
    }

    /**
     * Tries the exact name first, then each builder's alias mapping, newest builder first. During
     * INITIALIZING the service found is initialized before it is returned; in any other state it
     * is returned as it is.
     */
    @Nullable
    public Delegable getService(final String name) {
        Delegable s = null;
        ServiceInitializer initializer = null;

        synchronized (mSync) {
            s = mDelegatedServices.get(name);
            if (null == s) {
                for (final FrameworkBuilder builder : mBuilders) {
                    final String realName = builder.getServiceName(name);
                    if (null == realName) continue;
                    s = mDelegatedServices.get(realName);
                    if (null != s) break;
                }
            }
            initializer = mInitializer;
        }

        // Initialization runs after mSync is released, so a service's initialize can call
        // getService for its own dependencies.
        if (null != initializer && null != s) {
            initializer.initializeService(s);
        }
        return s;
    }

    /**
     * Requests framework for a service instance.
     * This is similar to getService(String) but the returned instance
     * may not be initialized yet.
     */
    @Nullable
    public Delegable getServiceInstanceOnly(final String name) {
        Delegable s = null;

        synchronized (mSync) {
            s = mDelegatedServices.get(name);
            if (null == s) {
                for (final FrameworkBuilder builder : mBuilders) {
                    final String realName = builder.getServiceName(name);
                    if (null == realName) continue;
                    s = mDelegatedServices.get(realName);
                    if (null != s) break;
                }
            }
        }

        return s;
    }

    // Note: this method should NOT be called from UI thread.
    @WorkerThread
    public void initialize(final Object...objects) {
        // Only the first call proceeds; later or concurrent calls log and return at once, without
        // waiting for initialization to finish.
        synchronized (mSync) {
            if (STATE_INITIAL != mState) {
                McLog.INSTANCE.w(TAG, "initialize() conflicting, mState = " + mState);
                return;
            }
            mState = STATE_INFLATING;
        }

        dumpPermissions(mContext);

        // Items are added in argument order, and for services this becomes their initialization
        // order.
        for (final Object obj : objects) {
            addItem(obj);
        }
        
        ServiceInitializer initializer = null;

        // INITIALIZING and the new initializer are published together under the lock, so
        // getService sees either no initializer or a ready one. Threads in waitUntilInflated wake
        // up here.
        synchronized (mSync) {
            mState = STATE_INITIALIZING;
            // Notify threads blocked in waitUntilInflated().
            mSync.notifyAll();
            initializer = new ServiceInitializer();
            mInitializer = initializer;
        }
        
        // Services already initialized on demand through getService are skipped by the
        // initializer's set.
        for (final Delegable s : mServicePrioritizedList.getSnapshot()) {
            initializer.initializeService(s);
        }

        McLog.INSTANCE.d(TAG, "Initialized");

        // Clearing mInitializer ends on-demand initialization, and clearing mBuilders means only
        // exact names resolve from now on.
        synchronized (mSync) {
            mState = STATE_INITIALIZED;
            // Notify threads blocked in waitUntilInitialized().
            mSync.notifyAll();
            mBuilders.clear();
            mInitializer = null;
        }

        // Observers run on this thread after the lock is released; an observer that throws ends
        // initialize before postponed broadcasts are dispatched.
        for (final InitializationObserver observer : mInitializationObservers.getSnapshot()) {
            observer.onInitialized();
        }

        if (AppConfigInjector.getInstance(mContext).isPostPonableReceiverEnabled()) {
            McLog.INSTANCE.d(TAG, "PostPoner enabled");
            EventPostponer.dispatchPostponedBroadcasts(mContext);
        }
    }

    /**
     * A fast path on the volatile read, with the check repeated under mSync otherwise.
     */
    public boolean isInitialized() {
        if (STATE_INITIALIZED == mState) return true;
        synchronized (mSync) {
            return STATE_INITIALIZED == mState;
        }
    }

    /**
     * Ignored before initialization. Services are called in registration order, and one that
     * throws does not stop the rest.
     */
    public void onConfigurationChanged() {
        if (!isInitialized()) return;
        for (final Delegable s : mServicePrioritizedList.getSnapshot()) {
            try {
                s.onConfigurationChanged();
            } catch (final Throwable t) {
                McLog.INSTANCE.w(TAG, t, "onConfigurationChanged()");
            }
        }
    }

    /**
     * For any other name the service lookup may initialize it during INITIALIZING; unknown names
     * give null.
     */
    @Override
    public Object onCreateItem(final String name, Context context, AttributeSet attrs) {
        if (name.equals(FRAMEWORK_SERVICE)
                || name.equals(FRAMEWORK_BUILDER)
                || name.equals(FRAMEWORK_OBSERVER)) {
            return this;
        }

        return getService(name);
    }

    /**
     * Same pattern as onConfigurationChanged: skipped until initialized, and failures are logged
     * per service.
     */
    public void onLowMemory() {
        if (!isInitialized()) return;
        for (final Delegable s : mServicePrioritizedList.getSnapshot()) {
            try {
                s.onLowMemory();
            } catch (final Throwable t) {
                McLog.INSTANCE.w(TAG, t, "onLowMemory(" + s + ")");
            }
        }
    }

    /**
     * The observer is added before the state check, so one registered while initialize is
     * finishing is not missed. If already initialized, it is called right here on the caller's
     * thread.
     */
    public void registerInitializationObserver(final InitializationObserver observer) {
        mInitializationObservers.add(observer);
        synchronized (mSync) {
            if (STATE_INITIALIZED != mState) {
                return;
            }
        }
        observer.onInitialized();
    }

    /**
     * Blocks until initialize has finished, then resets each service in registration order and
     * logs any that throw.
     */
    public void reset() {
        waitUntilInitialized();

        for (final Delegable s : mServicePrioritizedList.getSnapshot()) {
            try {
                s.reset();
            } catch (final Throwable t) {
                McLog.INSTANCE.w(TAG, t, "reset(" + s + ")");
            }
        }
    }

    public void unregisterInitializationObserver(final InitializationObserver observer) {
        mInitializationObservers.remove(observer);
    }

    /**
     * Wait until inflation finishes.
     *
     * Note: this should NOT be called from UI thread, which can cause deadlock.
     */
    @WorkerThread
    public void waitUntilInflated() {
        // Returns without locking once inflation is over.
        if (STATE_INFLATING != mState && mState != STATE_INITIAL) return;
        synchronized (mSync) {
            // The loop re-checks after every wake-up; an interruption is logged and waiting
            // continues.
            while (STATE_INFLATING == mState || STATE_INITIAL == mState) {
                McLog.INSTANCE.d(TAG, "waitUntilInflated: current = " + mState);
                try {
                    mSync.wait();
                } catch (final Exception e) {
                    McLog.INSTANCE.d(TAG, e, "waitUntilInflated");
                }
            }
        }
    }

    /**
     * Wait until initialization finishes.
     *
     * Note: this should NOT be called from UI thread, which can cause deadlock.
     */
    @WorkerThread
    public void waitUntilInitialized() {
        // Returns once initialize has finished its pass, even if some services failed. If
        // initialize is never called, this waits indefinitely.
        if (STATE_INITIALIZED == mState) return;
        synchronized (mSync) {
            while (STATE_INITIALIZED != mState) {
                McLog.INSTANCE.d(TAG, "waitInitialization: current = " + mState);
                try {
                    mSync.wait();
                } catch (final Exception e) {
                    McLog.INSTANCE.d(TAG, e, "waitInitialization");
                }
            }
        }
    }

}
