package com.zenrivio.smh.sdkmngr;

import android.content.Context;
import android.content.res.Configuration;

import com.zenrivio.sdk.SDKManager;
import com.zenrivio.stp.framework.Framework;

/**
 * SDK manager's System Event handler
 * that is registered with SDK manager
 * SDK manager calls this for all the system
 * events {@link android.content.res.Configuration}.
 */
final class FrameworkSystemEventHandler
	implements SDKManager.SDKSystemEventHandler {

	/**
	 * {@link android.content.Context} of the app.
	 */
	private final Context appContext;

	/**
	 * Static instance
	 */
	private static FrameworkSystemEventHandler instance = null;

	private FrameworkSystemEventHandler(final Context context) {
		// Keeps only the application context so the singleton never holds on to an activity or
		// other short-lived context.
		appContext = context.getApplicationContext();
	}

	/**
	 * The context is read only on the first call; later calls return the same instance whatever
	 * context they pass.
	 */
	public static synchronized SDKManager.SDKSystemEventHandler getInstance(final Context context) {
		if (instance == null) {
			instance = new FrameworkSystemEventHandler(context);
		}
		return instance;
	}

	@Override
	public final void onConfigurationChanged(final Configuration configuration) {
		// The configuration itself is not passed on; the framework is only told that a change
		// happened.
		Framework.getInstance(appContext).onConfigurationChanged();
	}

	@Override
	public final void onLowMemory() {
		Framework.getInstance(appContext).onLowMemory();
	}
}
