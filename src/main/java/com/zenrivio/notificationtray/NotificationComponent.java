/*
 * Keeps the launcher icon's badge count in step with the notification model, the branding flag
 * "ntf_badge" and the licence. initialize() reloads the model, resolves this package's launcher
 * activity and, when the badge capability reports itself enabled, listens for branding changes and
 * schedules a first update. Every change callback funnels into scheduleUpdate(), which runs run()
 * on the background handler. run() then registers or unregisters the licence and model observers
 * to match the branding flag and pushes the count to the capability. A separate preference
 * listener prunes the model when the "DEVICE_STATUS" preference changes.
 */
package com.zenrivio.notificationtray;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.util.AttributeSet;

import com.zenrivio.android.component.Component;
import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.config.BrandingStore;
import com.zenrivio.android.config.BrandingStorage;
import com.zenrivio.android.config.BrandingStoreLoader;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.capability.Capability;
import com.zenrivio.capability.CapabilityManager;
import com.zenrivio.capability.CapabilityManagerDelegate;
import com.zenrivio.capability.badge.BadgeCapability;
import com.zenrivio.license.LicenseListener;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.license.LicenseStatus;
import com.zenrivio.wsstorage.StorageSettings;

import java.util.Observable;
import java.util.Observer;

public class NotificationComponent implements Component, BrandingStore.ConfigChangeListener, LicenseListener, Runnable, Observer {

	/**
	 * Handler from the background executor; run() always executes on it, so badge updates are
	 * serialized on that thread.
	 */
	private final Handler handler;
	private final Context appContext;

	/**
	 * Resolved in initialize() and passed unchanged to every badge update.
	 */
	private String launcherActivityName = null;
	private boolean badgeEnabled = false;
	/**
	 * Guards register/unregister so the licence and model observers are each added at most once
	 * and removed only if added.
	 */
	private boolean observing = false;
	private SharedPreferences.OnSharedPreferenceChangeListener prefsListener = null;

	public NotificationComponent(Context context, AttributeSet attrs) {
		appContext = context.getApplicationContext();
		handler = BackgroundExecutor.getHandler();
	}

	/**
	 * Removing pending callbacks before posting coalesces bursts: three change events arriving
	 * before run() starts produce a single run.
	 */
	private final void scheduleUpdate() {
		handler.removeCallbacks(this);
		handler.post(this);
	}

	/**
	 * Reads "ntf_badge" from the "global.misc" branding store, defaulting to true when the key is
	 * absent; returns false when the store cannot be loaded as a BrandingStore.
	 */
	public static final boolean isBadgeEnabled(final Context context) {
		BrandingStoreLoader loader = new BrandingStoreLoader(context);
		BrandingStorage store = loader.load("global.misc");
		if(null == store || !(store instanceof BrandingStore)) return false;
		return ((BrandingStore) store).getBoolean("ntf_badge", true);
	}

	private final void registerListeners() {
		if(!observing) {
			observing = true;
			new LicenseManagerDelegate(appContext).registerLicenseObserver(this);
			NotificationModel.getInstance(appContext).addObserver(this);
		}
	}

	private final void unregisterListeners() {
		if(observing) {
			observing = false;
			new LicenseManagerDelegate(appContext).unregisterLicenseObserver(this);
			NotificationModel.getInstance(appContext).deleteObserver(this);
		}
	}

	/**
	 * Resolves the MAIN/LAUNCHER activity inside this package; returns null when the package has
	 * none.
	 */
	private final String getLauncherActivityName() {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setPackage(appContext.getPackageName());
		PackageManager pm = appContext.getPackageManager();
		ResolveInfo launcher = pm.resolveActivity(intent, 0);
		return (null == launcher) ? null : launcher.activityInfo.name;
	}

	/**
	 * The listener is kept in a field because SharedPreferences holds change listeners weakly;
	 * without this reference it could be collected and stop firing.
	 */
	private final void registerPreferenceListener() {
		if(null == prefsListener) {
			prefsListener = new DeviceStatusListener(appContext);
		}
		appContext.getSharedPreferences("QuaveVexAppConfig", 0).registerOnSharedPreferenceChangeListener(prefsListener);
	}

	@Override
	public void onConfigChanged(BrandingStore store, String key) {
		scheduleUpdate();
	}

	@Override
	public String getName() {
		return "notification";
	}

	@Override
	public void initialize() {
		NotificationModel.getInstance(appContext).reload();
		launcherActivityName = getLauncherActivityName();
		// Without a launcher activity no badge setup happens, but the preference listener below is
		// still registered.
		if(null != launcherActivityName) {
			CapabilityManager manager = new CapabilityManagerDelegate(appContext);
			Capability capability = manager.getCapability("mfe:badge");
			if(null != capability && capability instanceof BadgeCapability) {
				badgeEnabled = ((BadgeCapability) capability).isEnabled();
				if(badgeEnabled) {
					BrandingStoreLoader loader = new BrandingStoreLoader(appContext);
					BrandingStorage store = loader.load("global.misc");
					if(null != store && store instanceof BrandingStore) {
						((BrandingStore) store).addListener(this);
					}
					// Initial push so the badge reflects the current model without waiting for a
					// change event.
					scheduleUpdate();
				}
			}
		}
		registerPreferenceListener();
	}

	@Override
	public void onLicenseChanged() {
		scheduleUpdate();
	}

	@Override
	public void onLowMemory() {
		
	}

	@Override
	public void reset() {
		NotificationModel.getInstance(appContext).reload();
	}

	@Override
	public void run() {
		CapabilityManager manager = new CapabilityManagerDelegate(appContext);
		Capability capability = manager.getCapability("mfe:badge");
		if(null != capability && capability instanceof BadgeCapability) {
			// Count starts at zero, so a disabled badge flag or a licence type of 0 publishes zero
			// rather than leaving a stale number.
			int count = 0;
			if(isBadgeEnabled(appContext)) {
				registerListeners();
				if(new LicenseStatus(appContext).getLicenseType() != 0) {
					count = NotificationModel.getInstance(appContext).getCount();
				}
			} else {
				// Stops model and licence callbacks while the flag is off; the branding listener
				// stays registered, so turning the flag back on schedules run() and re-registers
				// them.
				unregisterListeners();
			}
			((BadgeCapability) capability).update(launcherActivityName, count);
		}
	}

	@Override
	public void update(Observable observable, Object data) {
		scheduleUpdate();
	}

	private static class DeviceStatusListener implements SharedPreferences.OnSharedPreferenceChangeListener {

		private Context appContext;

		public DeviceStatusListener(Context context) {
			appContext = context.getApplicationContext();
		}

		private void updateNotificationsVisibility() {
			if (Logger.isLoggable("DeviceStatusMonitor", 3)) {
				Logger.debug("DeviceStatusMonitor", "Device status changed, updateNotificationsVisibility");
			}

			// True when storage settings report device status as disabled.
			boolean isMonitorOn = StorageSettings.getInstance(appContext).isDeviceStatusDisabled();

			NotificationModel model = NotificationModel.getInstance(appContext);
			// When device status is not disabled, items at or above the model's minimum priority
			// are removed; for example, with minimum 2 and items of priority 1, 2 and 3, the items
			// at 2 and 3 go and 1 stays.
			if (!isMonitorOn) {
				int priority = model.getMinPriority();

				for (NotificationItem item : model.getItems()) {
					if (item.priority >= priority) {
						model.remove(item);
					}
				}
			} else {
				model.clearAll();
			}
		}

		@Override
		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
			// Reacts only to the "DEVICE_STATUS" key, and only while device status is enabled; the
			// model work is moved off the calling thread.
			if (StorageSettings.getInstance(appContext).isDeviceStatusEnabled() && "DEVICE_STATUS".equals(key)) {
				BackgroundExecutor.execute(new Runnable() {
					@Override
					public void run() {
						updateNotificationsVisibility();
					}
				});
			}
		}
	}
}
