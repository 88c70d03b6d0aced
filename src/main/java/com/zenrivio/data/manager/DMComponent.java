/*
 * Switches the shared DataManager on or off according to whether the license enables the "dm"
 * feature. initialize subscribes to license changes and then applies the current license once.
 * release frees the data storage and the manager.
 */
package com.zenrivio.data.manager;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.component.ComponentLifecycle;
import com.zenrivio.data.storage.DataStorage;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.license.ActivationStatus;
import com.zenrivio.license.LicenseListener;

public class DMComponent implements ComponentLifecycle, LicenseListener {

	private final String TAG = "DMComponent";
	private Context context;

	public DMComponent(Context context, AttributeSet attrs) {
		// Keeps the application context, which outlives the caller's context.
		this.context = context.getApplicationContext();
	}

	@Override
	public void initialize() {
		// Registering before the first check lets later license changes reach this listener.
		new ActivationStatus(context).registerListener(this);
		onLicenseChanged();
	}

	@Override
	public void release() {
		DataStorage.release(context);
		DataManager.getInstance(context).release();
	}

	/********************************************
	 * LicenseListener call back
	 *******************************************/

	@Override
	public void onLicenseChanged() {
		// Each call builds a new delegate to query the license. An enabled feature gets enable
		// then start, while a disabled one only gets disable.
		if (new LicenseManagerDelegate(context).isFeatureEnabled("dm")) {
			Logger.debug(TAG, "onLicenseChanged dm is enable ");
			DataManager.getInstance(context).enable();
			DataManager.getInstance(context).start();
		} else {
			Logger.debug(TAG, "onLicenseChanged dm is disable ");
			DataManager.getInstance(context).disable();
		}
	}

}
