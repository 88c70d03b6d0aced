/*
 * Connects the Wi-Fi security feature to the host's component lifecycle. initialize copies the ARP
 * and neighbor-spoofing detection intervals from ConfigManager into a branding store, sets up the
 * UI, and registers for license and "wifi.settings" changes. It then starts telemetry reporting
 * and applies the current license state. onLicenseChanged starts or stops WifiProtectionService,
 * and it runs from initialize, reset, license callbacks and changes to the "WiFiprotection"
 * setting.
 */
package com.zenrivio.wifi;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.zenrivio.android.component.Component;
import com.zenrivio.android.config.BrandingStore;
import com.zenrivio.android.config.BrandingStore.ConfigChangeListener;
import com.zenrivio.android.config.BrandingStoreLoader;
import com.zenrivio.android.config.LocalStorage;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.license.LicenseListener;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.share.manager.ShareManager;
import com.zenrivio.utils.JobScheduler;
import com.zenrivio.utils.TriggerTimeUtils;
import com.zenrivio.wifi.settings.WifiConfigReader;
import com.zenrivio.wifi.telemetry.reporting.WifiTelemetryReporter;
import com.zenrivio.wifi.telemetry.service.TelemetryWorker;
import com.zenrivio.wifi.ui.WifiUi;
import com.zenrivio.wifi.utils.WifiUtils;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.utils.QuaveVexJob;

public class WiFiSecurityComponent implements Component, ConfigChangeListener,
		LicenseListener {

	private static final String TAG = "WiFiSecurityComponent";
	private final Context appContext;
	private BrandingStore settings;

	public WiFiSecurityComponent(Context context, AttributeSet attrs) {
		Logger.debug(TAG, "WiFiSecurityComponent constructor");
		this.appContext = context.getApplicationContext();
	}

	/**
	 * Loads "wifi.sdk.license" first and switches to "wifi.sdk.storage" unless that store is a
	 * LocalStorage whose "mfe.wifi" flag is true. A new loader is built on each call.
	 */
	private BrandingStore getStorage() {
		BrandingStoreLoader loader = new BrandingStoreLoader(appContext);
		BrandingStore store = (BrandingStore) loader.load("wifi.sdk.license");
		if (!isWifiLicensed(store)) {
			store = (BrandingStore) loader.load("wifi.sdk.storage");
		}
		return store;
	}

	/**
	 * Both conditions must hold, and a missing "mfe.wifi" key counts as false.
	 */
	private boolean isWifiLicensed(BrandingStore store) {
		return store instanceof LocalStorage
				&& store.getBoolean("mfe.wifi", false);
	}

	private void scheduleTelemetryJob() {

		// If this settings flag is off, the method returns without scheduling, so no telemetry job
		// is queued.
		boolean showInSettings = StorageSettings.getSettings(appContext)
				.isShowManageNotificationsInSettings();
		if (!showInSettings) {
			return;
		}

		// Don't run for below Android L
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// The job delay is the next trigger time minus the current time; for example, a
			// trigger one hour ahead gives a delay of 3600000 ms.
			long batchTime = TriggerTimeUtils.getNextTriggerTime(appContext);
			JobScheduler.schedule(appContext, TelemetryWorker.class,
					QuaveVexJob.WIFI_TELEMETRY_TRIGGER_BATCH_SCHEDULER_JOBID
							.getId(), batchTime - System.currentTimeMillis(), false, false);
		}
	}

	/**
	 * Protection counts as enabled only when the license grants the "wp" feature and the
	 * EULA-suppressed setting is also true.
	 */
	private boolean isWifiProtectionEnabled() {
		return new LicenseManagerDelegate(appContext).isFeatureEnabled("wp")
				&& StorageSettings.getSettings(appContext).isEulaSuppressed();
	}

	@Override
	public void onLowMemory() {
		// Nothing to do
	}

	@Override
	public void onConfigChanged(BrandingStore storage, String field) {
		if (Logger.isLoggable(TAG, 3)) {
			Logger.debug(TAG, "onStorageChanged storage: "
					+ storage.getName() + ", key: " + field);
		}

		// Only the "WiFiprotection" key re-evaluates protection; any other key is just logged.
		// Calling equals on the literal also handles a null field.
		if ("WiFiprotection".equals(field)) {
			onLicenseChanged();
		}
	}

	@Override
	public String getName() {
		return "wifi-security";
	}

	@Override
	public void initialize() {
		Logger.debug(TAG, "initialize");

		int arpInterval = ConfigManager.getInstance(appContext).getConfigInt(
				ConfigManager.Configuration.WIFI_SECURITY_OAS_ARP_INTERVAL);
		int neighborSpoofingInterval = ConfigManager
				.getInstance(appContext)
				.getConfigInt(
						ConfigManager.Configuration.WIFI_SECURITY_OAS_NS_INTERVAL);

		// getStorage reloads the store on each call, so the two intervals are written and
		// committed through separate store loads.
		getStorage()
				.edit()
				.putInt("oas.detection.arp.interval", arpInterval)
				.commit();
		getStorage()
				.edit()
				.putInt("oas.detection.neighbor.spoofing.interval",
						neighborSpoofingInterval).commit();

		new WifiUi(appContext).init();

		new LicenseManagerDelegate(appContext).registerLicenseObserver(this);
		// The listener registered here is what delivers onConfigChanged for "wifi.settings".
		settings = (BrandingStore) new BrandingStoreLoader(appContext)
				.load("wifi.settings");
		settings.addListener(this);

		WifiTelemetryReporter jobScheduler = new WifiTelemetryReporter(
				appContext);
		jobScheduler.start();

		// This call depends only on the settings flag, while onLicenseChanged schedules the same
		// job id again when protection is enabled.
		scheduleTelemetryJob();
		onLicenseChanged();
	}

	@Override
	public void onLicenseChanged() {
		// Any exception from starting, stopping or share setup is logged and swallowed, so a
		// failure part-way leaves the service in whatever state it had reached.
		try {
			if (isWifiProtectionEnabled()) {
				scheduleTelemetryJob();
				WifiProtectionService.getInstance(appContext).start();

				if (WifiUtils.isSharingAllowed(appContext)) {
					// The share threshold defaults to 1 when "wifi_share_threshold" is not
					// configured.
					ShareManager.getInstance(appContext).setShareThreshold(
							"wifi_share",
							WifiConfigReader.readInt(appContext,
									"wifi_share_threshold", 1));
				}
			} else {
				WifiProtectionService.getInstance(appContext).stop();
			}
		} catch (Exception e) {
			Logger.debug(TAG, "failed", e);
		}
	}

	@Override
	public void reset() {
		// Reset only re-applies the current license state and clears nothing else.
		this.onLicenseChanged();
	}
}
