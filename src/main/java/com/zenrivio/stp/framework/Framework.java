/*
 * Process-wide registry that builds, initializes and drives named Delegable services. initialize()
 * moves through four states (initial, inflating, initializing, initialized) under mSync, with
 * notifyAll at each step so the wait methods can block on it. Items are fed into addItem from
 * arguments, FrameworkBuilders or XML inflated through Inflater, where onCreateItem resolves tags
 * back to services or to this. ServiceInitializer then runs each service's initialize() in
 * registration order. Lookups through getService during that phase force dependencies to
 * initialize first. After initialization, the services receive configuration, low-memory and reset
 * callbacks in the same order.
 */
package com.zenrivio.stp.framework;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;
import androidx.constraintlayout.core.motion.utils.a_2;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.stp.annotation.FindBugsSuppressWarnings;
import com.zenrivio.stp.concurrent.SnapshotArrayList;
import com.zenrivio.stp.concurrent.SnapshotList;
import com.zenrivio.stp.exception.OnboardingException;
import com.zenrivio.stp.inflater.Inflater;
import com.zenrivio.stp.storage.SdkStateManager;
import com.zenrivio.stp.util.ContentUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

/**
 * A framework which init, manage and track all services.
 */
public final class Framework implements Inflater.Factory<Object>, Inflater.Parent<Object> {
	private static final String TAG = "Framework";

	/**
	 * Tag names that onCreateItem treats as containers; any other tag name is looked up as a
	 * service.
	 */
	private static final String FRAMEWORK_SERVICE = "service";
	private static final String FRAMEWORK_OBSERVER = "observer";
	private static final String FRAMEWORK_BUILDER = "builder";

	@SuppressLint("StaticFieldLeak")
	private static volatile Framework sInstance = null;

	/**
	 * Ordered lifecycle states stored in mState; the wait methods compare against them.
	 */
	private static final int STATE_INITIAL = 0;
	private static final int STATE_INFLATING = 1;
	private static final int STATE_INITIALIZING = 2;
	private static final int STATE_INITIALIZED = 3;

	private volatile int mState = STATE_INITIAL;
	private final Context mContext;

	/**
	 * Snapshot lists let the callback loops iterate a copy while other threads add or remove
	 * entries.
	 */
	private final SnapshotList<InitializationObserver> mInitializationObservers = new SnapshotArrayList<>();
	/**
	 * Name-to-service map guarded by mSync; mServicePrioritizedList holds the same services in
	 * registration order, which is the order they initialize and receive callbacks.
	 */
	private final HashMap<String, Delegable> mDelegatedServices = new HashMap<>();
	private final SnapshotList<Delegable> mServicePrioritizedList = new SnapshotArrayList<>();

	/**
	 * Alias resolvers, newest first; cleared once initialization ends.
	 */
	private final LinkedList<FrameworkBuilder> mBuilders = new LinkedList<>();
	private final Object mSync = new Object();
	/**
	 * Non-null only while services are initializing, so getService forces initialization only
	 * during that window.
	 */
	private ServiceInitializer mInitializer = null;

	/**
	 * Inflates an XML resource with this object as item factory. The anonymous root parent ignores
	 * what it receives, and any inflation error is logged and swallowed so initialize() carries on
	 * with the remaining items.
	 */
	@FindBugsSuppressWarnings("SIC_INNER_SHOULD_BE_STATIC_ANON")
	private void inflate(int xmlRes) {
		try {
			Inflater<Object, Inflater.Parent<Object>> inflater = new Inflater<Object, Inflater.Parent<Object>>(mContext);
			inflater.setFactory(this);
			inflater.inflate(xmlRes, new Inflater.Parent<Object>() {
				@Override
				public void addItem(@NonNull Object item) {
					/* Do nothing */
				}

				@Override
				public void onFinishInflate() {
					/* Do nothing */
				}
			}, true);
		} catch (Exception e) {
			McLog.INSTANCE.w(TAG, "Inflating...", new Object[]{e});
		}
	}

	/**
	 * Puts the builder at the head of mBuilders before adding its composites. Later builders
	 * therefore win alias lookups in getService, and the composites can already resolve names
	 * through it.
	 */
	private void inflate(FrameworkBuilder builder) {
		synchronized (mSync) {
			mBuilders.addFirst(builder);
		}

		for (Object obj : builder.getComposites()) {
			addItem(obj);
		}
	}

	private Framework(Context context) {
		mContext = context.getApplicationContext();
	}

	/**
	 * Only forgets the singleton; the next getInstance call builds a new Framework with empty
	 * state.
	 */
	public static void clearInstance() {
		sInstance = null;
	}

	/**
	 * Logs each requested permission as granted or denied by testing the
	 * REQUESTED_PERMISSION_GRANTED bit in the matching flags entry. Any failure is logged rather
	 * than thrown.
	 */
	@VisibleForTesting
	public static void dumpPermissions(Context context) {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo packageInfo = ContentUtils.getPackageInfo(pm, context.getPackageName(), PackageManager.GET_PERMISSIONS);

			for (int i = 0; i < packageInfo.requestedPermissions.length; ++i) {
				McLog.INSTANCE.d(TAG, (new StringBuilder())
						.append(packageInfo.requestedPermissions[i])
						.append(" = ").append((packageInfo.requestedPermissionsFlags[i] & PackageInfo.REQUESTED_PERMISSION_GRANTED) != 0 ? "Granted" : "Denied")
						.toString());
			}
		} catch (Exception e) {
			McLog.INSTANCE.w(TAG, "dumpPermissions", e);
		}
	}

	/**
	 * Double-checked locking on the volatile field; the context is used only on first creation,
	 * and only its application context is kept.
	 */
	public static Framework getInstance(Context context) {
		if (sInstance == null) {
			synchronized (Framework.class) {
				if (sInstance == null) {
					sInstance = new Framework(context);
				}
			}
		}
		return sInstance;
	}

	/**
	 * Dispatches on type in a fixed order: builder, Integer resource id, service, observer. An
	 * object that is both a Delegable and an InitializationObserver is therefore only delegated.
	 * Any other type is logged and ignored.
	 */
	@Override
	public final void addItem(@NonNull Object item) {
		if (item instanceof FrameworkBuilder) {
			inflate((FrameworkBuilder) item);
			return;
		}

		if (item instanceof Integer) {
			// Inflate framework resource
			inflate((Integer) item);
			return;
		}

		if (item instanceof Delegable) {
			delegateService((Delegable) item);
			return;
		}

		if (item instanceof InitializationObserver) {
			registerInitializationObserver((InitializationObserver) item);
			return;
		}

		McLog.INSTANCE.w(TAG, a_2.l(item, new StringBuilder("addItem() doesn't support ")));
	}

	/**
	 * Registers a service under its name, or replaces the one already there. Re-registering the
	 * same object returns null and changes nothing. Replacing a different object keeps the old
	 * slot in the priority list and returns the old service. A new name is appended and returns
	 * null.
	 */
	@Nullable
	public final Delegable delegateService(Delegable service) {
		Delegable ret;
		synchronized (mSync) {
			ret = mDelegatedServices.put(service.getName(), service);
			if (ret == service) {
				// Duplicate request
				return null;
			}

			if (ret != null) {
				mServicePrioritizedList.replace(ret, service);
			} else {
				mServicePrioritizedList.add(service);
			}
		}
		return ret;
	}

	/**
	 * Resolves a name directly, or failing that through the first builder that maps it to a
	 * registered implementation name.
	 */
	@Nullable
	public final Delegable getService(String name) {
		ServiceInitializer initializer;
		Delegable service;
		synchronized (mSync) {
			service = mDelegatedServices.get(name);

			if (service == null) {
				// Check if the service instance is available
				for (Iterator<FrameworkBuilder> it = mBuilders.iterator(); it.hasNext(); ) {
					FrameworkBuilder builder = (FrameworkBuilder) it.next();
					String impName = builder.getServiceName(name);
					if (impName == null) {
						// This builder doesn't know the impName
						continue;
					}

					service = mDelegatedServices.get(impName);
					if (service != null) {
						// Got the instance
						break;
					}
				}
			}
			// The initializer is read under the lock, but force runs outside it. A service's
			// initialize() can then call getService again without holding mSync during its work.
			initializer = mInitializer;
		}

		if (initializer != null && service != null) {
			initializer.force(service);
		}
		return service;
	}

	/**
	 * Gets service instance without forcing its initialization.
	 *
	 * @param name service name
	 * @return service object if exist
	 */
	@Nullable
	public final Delegable getServiceInstanceOnly(String name) {
		Delegable service;
		synchronized (mSync) {
			service = mDelegatedServices.get(name);

			if (service == null) {
				// Check if the service instance is available
				for (Iterator<FrameworkBuilder> it = mBuilders.iterator(); it.hasNext(); ) {
					FrameworkBuilder builder = (FrameworkBuilder) it.next();
					String impName = builder.getServiceName(name);
					if (impName == null) {
						// This builder doesn't know the impName
						continue;
					}

					service = mDelegatedServices.get(impName);
					if (service != null) {
						// Got the instance
						break;
					}
				}
			}
		}

		return service;
	}

	/**
	 * Initializes the framework.
	 * Only needs be inflated with XML, if the XML ID is defined.
	 */
	@WorkerThread
	public final void initialize(Object...objs) {
		// Only the first caller moves the state from initial to inflating; any later or concurrent
		// call logs and returns at once.
		synchronized (mSync) {
			if (mState != STATE_INITIAL) {
				McLog.INSTANCE.w(TAG, "initialize() conflicting, mState = " + mState);
				return;
			}
			mState = STATE_INFLATING;
		}

		dumpPermissions(mContext);

		// Items are added outside the lock, because inflation and delegation take mSync
		// themselves.
		for (Object obj : objs) {
			addItem(obj);
		}

		ServiceInitializer initializer;
		// Entering the initializing state wakes threads in waitUntilInflated. The initializer is
		// published here so getService can force dependencies from this point on.
		synchronized (mSync) {
			// Mark inflated flag
			mState = STATE_INITIALIZING;
			mSync.notifyAll();
			initializer = mInitializer = new ServiceInitializer();
		}

		// Run the initializers
		initializer.force(mServicePrioritizedList.getSnapshot());

		McLog.INSTANCE.d(TAG, "Initialized");

		// notifyAll releases waitUntilInitialized. Clearing the builders means that from now on
		// getService resolves only exact registered names.
		synchronized (mSync) {
			// Mark initialized flag
			mState = STATE_INITIALIZED;
			mSync.notifyAll();

			// Clear the initializer
			mBuilders.clear();
			mInitializer = null;
		}

		// Notify observers
		for (Iterator<InitializationObserver> it = mInitializationObservers.getSnapshot().iterator(); it.hasNext(); ) {
			it.next().onInitialized();
		}
	}

	/**
	 * The volatile read is a fast path for the final state; otherwise the value is read again
	 * under the lock.
	 */
	public final boolean isInitialized() {
		if (STATE_INITIALIZED == mState) {
			return true;
		}

		// Get the real value
		synchronized (mSync) {
			return STATE_INITIALIZED == mState;
		}
	}

	/**
	 * Ignored until initialized. Each service is called in priority order, and a Throwable from
	 * one is logged so the rest still run.
	 */
	public final void onConfigurationChanged() {
		if (!isInitialized()) {
			return;
		}
		for (Iterator<Delegable> it = mServicePrioritizedList.getSnapshot().iterator(); it.hasNext(); ) {
			Delegable service = (Delegable) it.next();
			try {
				service.onConfigurationChanged();
			} catch (Throwable e) {
				McLog.INSTANCE.w(TAG, "onConfigurationChanged()", new Object[]{e});
			}
		}
	}

	/**
	 * Container tags return this, so their children come back into addItem. Any other tag name is
	 * treated as a service name and resolved, which may force its initialization.
	 */
	@Override
	public final Object onCreateItem(String name, Context context, AttributeSet attrs) {
		if (!name.equals(FRAMEWORK_SERVICE) && !name.equals(FRAMEWORK_BUILDER) && !name.equals(FRAMEWORK_OBSERVER)) {
			Delegable service = getService(name);
			return service;
		}

		// Allow extended the Inflater with customized tags
		return this;
	}

	@Override
	public final void onFinishInflate() {
		/* Do nothing */
	}

	/**
	 * Same pattern as onConfigurationChanged: skipped before initialization, with per-service
	 * failures logged.
	 */
	public final void onLowMemory() {
		if (!isInitialized()) {
			return;
		}
		for (Iterator<Delegable> it = mServicePrioritizedList.getSnapshot().iterator(); it.hasNext(); ) {
			Delegable service = (Delegable) it.next();
			try {
				service.onLowMemory();
			} catch (Throwable e) {
				McLog.INSTANCE.w(TAG, "onLowMemory(" + service + ")", new Object[]{e});
			}
		}
	}

	/**
	 * Registers an observer if needed to be awake after the framework initialization completed.
	 * If the framework had already initialized, the observer's onInitialized() will be invoked.

	 * @param observer the observer to be registered
	 */
	public final void registerInitializationObserver(InitializationObserver observer) {
		// Added before the state check, so an observer registered during initialization is still
		// included in the notification snapshot.
		mInitializationObservers.add(observer);

		synchronized (mSync) {
			if (STATE_INITIALIZED != mState) {
				// initialization not completed
				return;
			}
		}

		// Notify observer immediately
		observer.onInitialized();
	}

	/**
	 * Blocks the caller until initialization has finished, then resets each service in priority
	 * order, logging failures per service.
	 */
	public final void reset() {
		waitUntilInitialized();
		for (Iterator<Delegable> it = mServicePrioritizedList.getSnapshot().iterator(); it.hasNext(); ) {
			Delegable service = (Delegable) it.next();
			try {
				service.reset();
			} catch (Throwable e) {
				McLog.INSTANCE.w(TAG, "reset(" + service + ")", new Object[]{e});
			}
		}
	}

	/**
	 * Clears SDK state only if initialization had completed, then returns this instance to the
	 * initial state and drops the singleton. Registered services stay in this instance's map.
	 */
	public final void stopFrameworkService() {
		McLog.INSTANCE.clearLoggers();
		if (isInitialized()) {
			SdkStateManager.Companion.clearAll();
		}
		mState = STATE_INITIAL;
		mInitializationObservers.clear();
		clearInstance();
	}

	public final void unregisterInitializationObserver(InitializationObserver observer) {
		mInitializationObservers.remove(observer);
	}

	/**
	 * Returns once the state is at least initializing. Interruptions are logged and the wait
	 * continues.
	 */
	@WorkerThread
	public final void waitUntilInflated() {
		if (STATE_INFLATING != mState && STATE_INITIAL != mState) {
			return;
		}

		synchronized (mSync) {
			while (STATE_INFLATING == mState || STATE_INITIAL == mState) {
				McLog.INSTANCE.d(TAG, "waitUntilInflated: current = " + mState);
				try {
					mSync.wait();
				} catch (Exception e) {
					McLog.INSTANCE.d(TAG, "waitUntilInflated", new Object[]{e});
				}
			}
		}
	}

	/**
	 * Blocks until the initialized state is reached. Interruptions are logged and the loop keeps
	 * waiting.
	 */
	@WorkerThread
	public final void waitUntilInitialized() {
		if (STATE_INITIALIZED == mState) {
			// Got the mState
			return;
		}

		// Get the real value
		synchronized (mSync) {
			while (STATE_INITIALIZED != mState) {
				McLog.INSTANCE.d(TAG, "waitInitialization: current = " + mState);
				try {
					mSync.wait();
				} catch (Exception e) {
					McLog.INSTANCE.d(TAG, "waitInitialization", new Object[]{e});
				}
			}
		}
	}

	public interface InitializationObserver {
		void onInitialized();
	}

	/**
	 * Tracks which services have finished initializing and which are in progress, so each service
	 * is initialized at most once and dependency cycles are cut.
	 */
	public static class ServiceInitializer {
		private final Set<Delegable> mInitialized = new HashSet<>();
		private final Set<Delegable> mInitializing = new HashSet<>();

		private ServiceInitializer() {
		}

		public void force(Collection<Delegable> services) {
			for (Iterator<Delegable> it = services.iterator(); it.hasNext(); ) {
				force(it.next());
			}
		}

		/**
		 * For example, A.initialize() calls getService("B"), which forces B. B.initialize() in
		 * turn asks for A, which is found in mInitializing: that is logged as recursion and
		 * returns, so B finishes while A is still initializing.
		 */
		public void force(Delegable service) {
			synchronized (this) {
				if (mInitialized.contains(service)) {
					// Initialized, just return
					return;
				}

				if (mInitializing.contains(service)) {
					// Loop dependency
					McLog.INSTANCE.w(TAG, "Recursive dependency detected: " + service.getName(), new Exception("Stack"));
					return;
				}

				mInitializing.add(service);
			}

			// initialize() runs outside the monitor, so a nested force from the same call chain
			// can take it again to record its own progress.
			try {
				McLog.INSTANCE.d(TAG, "Initializing: " + service.getName());
				service.initialize();
			} catch (OnboardingException e) {
				McLog.INSTANCE.w(TAG, "Caught exception when initializing: " + service.getName(), new Object[]{e.getCause()});
				throw new OnboardingException(e.getErrorCode());
			}

			synchronized (this) {
				mInitializing.remove(service);
				mInitialized.add(service);
			}
		} // force()
	} // class ServiceInitializer
} // class Framework
