/*
 * Registers itself as a license listener when constructed. On initialize, and on every license
 * change, it starts promotions when they are enabled. It also starts the app, URL and browser
 * monitoring objects when the TrueKey feature setting is on. Both settings are read fresh from
 * StorageSettings each time, so a changed setting takes effect at the next initialize or license
 * event.
 */
package com.intel.messagingContext;

import android.content.Context;
import android.util.AttributeSet;

import com.intel.messagingContext.browserMonitor.Configuration;
import com.intel.messagingContext.browserMonitor.service.BrowserMonitor;
import com.intel.messagingContext.objects.AppMonitorHelper;
import com.intel.messagingContext.objects.URLMonitorHelper;
import com.zenrivio.android.component.Component;
import com.zenrivio.android.log.Logger;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseListener;
import com.zenrivio.utils.PromotionUtils;
import com.zenrivio.wsstorage.StorageSettings;

public class MessagingComponent implements Component, LicenseListener {
	private static final String TAG = "MessagingComponent";

	private final Context mContext;
	
	public MessagingComponent(Context context, AttributeSet attrs) {
		Logger.d(TAG, "MessagingComponent");
		// Keeps the application context, which the listener callbacks and the singletons started
		// below reuse.
		mContext = context.getApplicationContext();
		LicenseManager licenseManager = new LicenseManager(mContext);
		licenseManager.registerListener(this);
	}

	private boolean isTKFeatureEnable() {
		return StorageSettings.getInstance(mContext).isTrueKeyFeatureEnabled();
	}
	
	public void onConfigurationChanged() {
	}

	@Override
	public void onLowMemory() {
	}

	@Override
	public void reset() {
	}

	@Override
	public String getName() {
		return "messaging";
	}

	@Override
	public void initialize() {
		Logger.d(TAG, " initialize messagingComponent" );
		// Session data and session state are reset to empty strings on every initialize, before
		// any feature is started.
		StorageSettings mState = StorageSettings.getInstance(mContext);
		mState.setMessagingSessionData("");
		mState.setMessagingSessionState("");
		
		//Enabling TrueKey specific features
		onLicenseChanged();
		
		// When promotion is enabled, startPromotion runs here and also inside onLicenseChanged
		// just above, so it is called twice per initialize.
		if (StorageSettings.getInstance(mContext).isPromotionEnabled()) {
			PromotionUtils.startPromotion(mContext);
		}
	}

	@Override
	public void onLicenseChanged() {
        if (StorageSettings.getInstance(mContext).isPromotionEnabled()) {
			PromotionUtils.startPromotion(mContext);
		}
        //Enabling TrueKey specific features
		if(isTKFeatureEnable()) {
			AppMonitorHelper.getInstance(mContext).start();
			URLMonitorHelper.getInstance(mContext).start();
			// Only obtains the Configuration instance ahead of BrowserMonitor initialization; the
			// return value is not kept.
			Configuration.getInstance(mContext);
			BrowserMonitor.getInstance(mContext).initialize();
		} 
	}
}
