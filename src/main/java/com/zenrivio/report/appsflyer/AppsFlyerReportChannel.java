/*
 * Report channel that forwards each report to the AppsFlyer SDK as an app launch event, configured
 * from the "report.appsflyer" settings storage. initialize reads the dev key, currency and enabled
 * flag and registers for changes. The SDK is set up lazily on the first sendReport, and only after
 * that do storage changes reach it. isEnabled requires both the stored flag and the base channel's
 * own enabled state.
 */
package com.zenrivio.report.appsflyer;

import android.app.Application;
import android.content.Context;
import android.util.AttributeSet;

import com.appsflyer.AppsFlyerLib;
import com.zenrivio.android.log.Logger;
import com.zenrivio.android.storage.SettingsStorage;
import com.zenrivio.android.storage.StorageManager;
import com.zenrivio.report.BaseReportChannel;
import com.zenrivio.report.Report;

public class AppsFlyerReportChannel extends BaseReportChannel implements SettingsStorage.OnChangeListener {

    private static final String TAG = "AppsFlyerReportChannel";
	private static final String DEFAULT_KEY = "YOUR_APPSFLYER_DEV_KEY";
	private static final String DEFAULT_CURRENCY = "USD";
	private static final String KEY_AF_KEY = "af_key";
	private static final String KEY_AF_CURRENCY = "af_currency";
	private static final String KEY_AF_ENABLED = "af_enabled";
	 
	private volatile boolean trackingEnabled = AppsFlyerConfig.DEFAULT_ENABLED;
	private String appsFlyerKey;
	private String currencyCode;
	/**
	 * Static, so SDK setup runs once per process even when several channel instances exist.
	 */
	private static boolean sdkInitialized = false;
	
	public AppsFlyerReportChannel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void initialize() {
        SettingsStorage storage = (SettingsStorage)
                new StorageManager(context).getStorage("report.appsflyer");
	    // onStorageChanged ignores changes until the SDK is initialized; until then, initSdk
	    // relies on the values read just below.
	    storage.registerOnChangeListener(this);
        appsFlyerKey = storage.getString(KEY_AF_KEY, DEFAULT_KEY);
        currencyCode = storage.getString(KEY_AF_CURRENCY, DEFAULT_CURRENCY);
		trackingEnabled = storage.getBoolean(KEY_AF_ENABLED, AppsFlyerConfig.DEFAULT_ENABLED);
		super.initialize();
	}

	@Override
	public boolean isEnabled() {
	    return trackingEnabled && super.isEnabled();
	}
	
	@Override
	protected void sendReport(Report report) {
		// The first report triggers SDK setup using the key and currency read in initialize.
		initSdk();
        
        if (Logger.isLoggable(TAG, 3)) {
        	Logger.debug(TAG, "Send " + report);
        }

        // The key is re-read from storage for every report rather than taken from appsFlyerKey, so
        // a key changed after setup is used here.
        String key = ((SettingsStorage)
                new StorageManager(context).getStorage("report.appsflyer")).getString(KEY_AF_KEY, DEFAULT_KEY);

        AppsFlyerLib.getInstance().trackAppLaunch(context, key);
	}

	@Override
	public void onStorageChanged(SettingsStorage storage, String name) {
		// Before the first report there is no SDK session to update.
		if (!sdkInitialized) {
			return ;
		}

		if (KEY_AF_ENABLED.equals(name)) {
			// Only the flag changes here; isEnabled picks it up on its next call without touching
			// the SDK.
			trackingEnabled = storage.getBoolean(KEY_AF_ENABLED, AppsFlyerConfig.DEFAULT_ENABLED);
		} else if (KEY_AF_KEY.equals(name)) {
			String key = storage.getString(KEY_AF_KEY, DEFAULT_KEY);
        	// A changed key restarts tracking with that key; a missing entry falls back to
        	// DEFAULT_KEY.
        	AppsFlyerLib.getInstance().startTracking(
        			(Application)context.getApplicationContext(), key);
		} else if (KEY_AF_CURRENCY.equals(name)) {
			String currency = storage.getString(KEY_AF_CURRENCY, DEFAULT_CURRENCY);
        	AppsFlyerLib.getInstance().setCurrencyCode(currency);
		}
	}
	
	/**
	 * Initialize AppsFlyer SDK. Make sure appsFlyerKey and currencyCode are assigned.
	 */
	private synchronized void initSdk() {
		if (!sdkInitialized) {
        	// IMEI and Android ID collection are turned off first, so both are already off when
        	// init and startTracking run.
        	AppsFlyerLib.getInstance().setCollectIMEI(false);
        	AppsFlyerLib.getInstance().setCollectAndroidID(false);
        	AppsFlyerLib.getInstance().setCurrencyCode(currencyCode);
        	AppsFlyerLib.getInstance().init(appsFlyerKey, 
        			null, 
        			(Application)context.getApplicationContext());
        	AppsFlyerLib.getInstance().startTracking(
        			(Application)context.getApplicationContext());
			// Set only after every SDK call has returned; if one throws, the next sendReport
			// repeats the whole setup.
			sdkInitialized = true;
			Logger.debug(TAG, "AppsFlyer SDK initialized.");
		}
	}
}
