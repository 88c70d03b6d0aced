/*
 * Keeps the application context and registers itself for license-change callbacks when
 * constructed; initialize() then attaches a new ShareStateListener to the ShareManager from
 * getInstance. The reset, license-change and low-memory callbacks do nothing.
 */
package com.zenrivio.share;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrivio.android.component.Component;
import com.zenrivio.license.LicenseListener;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.share.manager.ShareManager;

public class ShareComponent implements Component, LicenseListener {

	private static final String COMPONENT_ID = "share";

	private Context appContext;

	public ShareComponent(Context context, AttributeSet config) {
		// Holds the application context, not the passed one, so the component does not keep the
		// caller's context alive.
		appContext = context.getApplicationContext();
		LicenseManagerDelegate licenseMgr = new LicenseManagerDelegate(appContext);
		licenseMgr.registerLicenseObserver(this);
	}

	@Override
	public String getName() {
		return COMPONENT_ID;
	}

	@Override
	public void initialize() {
		// Each call to initialize creates another listener, so repeated calls add one per call.
		ShareStateListener manager = new ShareStateListener(appContext);
		ShareManager.getInstance(appContext).addListener(manager);
	}

	@Override
	public void reset() {

	}

	@Override
	public void onLicenseChanged() {

	}

	@Override
	public void onLowMemory() {

	}

}
