/*
 * Keeps the wearable messenger in step with license state: initialize registers this object as a
 * listener and updates at once, each later license change or refresh updates again, and release
 * unregisters it.
 */
package com.lorberia.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.zenrivio.android.logging.Tracer;
import com.zenrivio.component.ComponentLifecycle;
import com.zenrivio.license.ActivationStatus;
import com.zenrivio.license.LicenseListener;
import com.zenrivio.license.LicenseManagerDelegate;

public class WearComponent implements ComponentLifecycle, LicenseListener {

	private final String logTag = WearComponent.class.getSimpleName();
	protected final Context appContext;

	public WearComponent(final Context context, final AttributeSet attrs) {
		// Keeps the application context rather than the given one, so this component does not hold
		// the caller's context.
		appContext = context.getApplicationContext();
	}

	@Override
	public void initialize() {
		if (Tracer.isLoggable(logTag, Log.DEBUG))
			Tracer.debug(logTag, "Wear Component :: Initialized");
		final ActivationStatus status = new ActivationStatus(appContext);
		status.registerListener(this);
		// Runs the handler once directly so the messenger gets the current state before any change
		// arrives.
		onLicenseChanged();
	}

	@Override
	public void release() {
		new LicenseManagerDelegate(appContext).unregisterLicenseObserver(this);
	}

	public void refresh() {
		onLicenseChanged();
	}

	@Override
	public void onLicenseChanged() {
		if (Tracer.isLoggable(logTag, Log.DEBUG))
			Tracer.debug(logTag, "Wear Component :: License Chnaged");
		WearableMessenger.getInstance().update(appContext);
	}

}
