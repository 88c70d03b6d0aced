/*
 * Plugs the "vsm" feature into a component framework and switches its protection services on or
 * off to follow the license. The constructor picks an SdkBuilder: the class named by the "builder"
 * attribute, or else DefaultSdkBuilder. initialize() hands that builder to SdkRegistry, registers
 * this object for license, change and "vsm.cfg" branding callbacks, then calls onLicenseChanged()
 * once. That method runs install or upgrade setup and starts monitors, cloud scan, infection
 * reporting and services while the "vsm" feature is enabled, and stops them otherwise. A static
 * flag holds the previous outcome between calls.
 */
package com.zenrivio.vsm;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;

import com.zenrivio.android.attributes.AttributeGroup;
import com.zenrivio.android.attributes.AttributeStore;
import com.zenrivio.android.component.Component;
import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.config.BrandingStorage;
import com.zenrivio.android.config.BrandingStore;
import com.zenrivio.android.config.BrandingStoreLoader;
import com.zenrivio.android.logging.Tracer;
import com.zenrivio.broadcast.MMSSystemBroadcastListencerService;
import com.zenrivio.cloudscan.mc20.CloudScanHelper;
import com.zenrivio.cloudscan.mc20.ReputationClient;
import com.zenrivio.cloudscan.mc20.ReputationConfig;
import com.zenrivio.license.LicenseListener;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.malware.MalwareService;
import com.zenrivio.mcs.engine.InfectionReportManager;
import com.zenrivio.mcs.engine.McsEnv;
import com.zenrivio.services.ServiceLauncher;
import com.zenrivio.share.manager.ShareManager;
import com.zenrivio.utils.ChangeListener;
import com.zenrivio.utils.FileUtils;
import com.zenrivio.utils.ListenerRegistry;
import com.zenrivio.utils.LogStoreAccess;
import com.zenrivio.utils.McsUpdateHelper;
import com.zenrivio.utils.ScanModeProvider;
import com.zenrivio.utils.ThreatNotificationHelper;
import com.zenrivio.vsm.config.ConfigDefaults;
import com.zenrivio.vsm.config.Customization;
import com.zenrivio.vsm.config.ScanConfig;
import com.zenrivio.vsm.config.SettingsStore;
import com.zenrivio.vsm.endprotection.EndProtectionManager;
import com.zenrivio.vsm.resources.R;
import com.zenrivio.vsm.sdk.McsUpdateMgr;
import com.zenrivio.vsm.sdk.SdkBuilder;
import com.zenrivio.vsm.sdk.SdkRegistry;
import com.zenrivio.vsm.sdk.ThreatManager;
import com.zenrivio.vsm.sdk.TrustedThreatManager;
import com.zenrivio.vsm.storage.VsmStorage;
import com.zenrivio.vsmandroid.ReminderScheduler;
import com.zenrivio.vsmandroid.SeparateLogManager;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.utils.CommonPhoneUtils;

import java.lang.reflect.Constructor;
import java.util.Locale;

public class VSMComponent implements Component, BrandingStore.ConfigChangeListener, LicenseListener, ChangeListener {
	protected final Context appContext;
	/**
	 * Static, so it is shared by every instance in the process. onLicenseChanged() reads it before
	 * setting it, so inside that method it holds the result of the previous call, and false before
	 * the first licensed pass.
	 */
	private static boolean licenseActive = false;
	private final int versionCode = 430002;
	private final SdkBuilder builder;

	public VSMComponent(Context context, AttributeSet atts) {
		Tracer.d("VSMComponent", "VSMComponent");

		appContext = context.getApplicationContext();
		// The builder is only created here; it reaches SdkRegistry later, in initialize().
		builder = createBuilder2(context, atts);
	}

	/**
	 * Creates the SDK builder named by the "builder" attribute, or the
	 * default builder if none can be created.
	 * 
	 * @param context
	 * @param atts
	 */
	private static final SdkBuilder createBuilder2(Context context,
			android.util.AttributeSet atts) {
		SdkBuilder result = null;

		try {
			// Read with a null namespace, so only an unprefixed "builder" attribute is used; a
			// missing attribute skips straight to the default builder.
			String className = atts.getAttributeValue(null, "builder");
			if (className != null) {
				ClassLoader loader = context.getClassLoader();
				Class<?> clazz = loader.loadClass(className);

				// The class must declare a public (Context, AttributeSet) constructor, because
				// getConstructor finds only public ones.
				@SuppressWarnings("unchecked")
				Constructor<? extends SdkBuilder> con = (Constructor<? extends SdkBuilder>) clazz
						.getConstructor(Context.class, AttributeSet.class);
				result = con.newInstance(context, atts);
			}
		} catch (Exception e) {
			Tracer.d("VSMComponent", "createBuilder()", e);
		}

		// Use default builder
		if (result == null) {
			result = new DefaultSdkBuilder(context, atts);
		}

		return result;
	}

	@Override
	public String getName() {
		return "vsm";
	}

	@Override
	public void initialize() {
		Tracer.d("VSMComponent", "initialize");

		// Set before the first onLicenseChanged() call below, which fetches managers from this
		// same registry.
		SdkRegistry.getInstance(appContext).setBuilder(builder);

		// Listen on license state change
		LicenseManager lm = new LicenseManager(appContext);
		// Registered before the explicit call below, so license changes after initialization also
		// reach onLicenseChanged().
		lm.registerListener(this);

		ListenerRegistry.getInstance(appContext).register(this);

		// Applies the current license state at once rather than waiting for the first change
		// event.
		onLicenseChanged();

		BrandingStorage store = (new BrandingStoreLoader(
				appContext)).getStorage("vsm.cfg");
		// The listener is attached only when the loader returns a BrandingStore; other storage
		// kinds never deliver onConfigChanged().
		if (store instanceof BrandingStore) {
			((BrandingStore) store).registerListener(this);
		}
	}

	/**
	 * Reads the instance id from the "datam.cfg" store.
	 * 
	 * @param context
	 * @return the instance id, or an empty string
	 */
	private String getInstanceId(Context context) {
		String instanceId = "";
		BrandingStoreLoader storeLoader = new BrandingStoreLoader(context);
		BrandingStore store = (BrandingStore) storeLoader.getStorage("datam.cfg");
		instanceId = store.getString("instance_id", "");
		return instanceId;
	}

	/**
	 * Does nothing unless the heuristic sync has succeeded and the heuristic switch is on.
	 * stopSelf is forwarded to the service: onLicenseChanged() passes false when licensed and true
	 * when not.
	 */
	private void startMalwareService(boolean stopSelf) {
		boolean isHeuristicSyncSuccessful = StorageSettings.getInstance(
				appContext.getApplicationContext()).isHeuristicSyncSuccessful();
		if (isHeuristicSyncSuccessful && StorageSettings.getInstance(appContext)
				.isHeuristicSwitchOn()) {
			// From Android 8.0 on, an app in the background may not start a plain background
			// service. While not in the foreground, the start is routed through
			// MMSSystemBroadcastListencerService with startForegroundService, carrying the target
			// class name and stopSelf in its extras.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
					&& !CommonPhoneUtils.isAppInForeground(appContext)) {
				if (Tracer.isLoggable("VSMComponent", Log.DEBUG)) {
					Tracer.d("VSMComponent",
							"Starting Malware service through foreground service");
				}

				Intent serviceIntent = new Intent(appContext,
						MMSSystemBroadcastListencerService.class);
				MMSSystemBroadcastListencerService.putStartServiceExtras(
								serviceIntent,
								MalwareService.class.getCanonicalName(), stopSelf);

				appContext.startForegroundService(serviceIntent);

			} else {
				// Foreground app or an older release: MalwareService is started directly, with
				// stopSelf under "intent_name_stop_self".
				Intent intent = new Intent(appContext, MalwareService.class);
				intent.putExtra("intent_name_stop_self", stopSelf);
				appContext.startService(intent);
			}
		}
	}

	/**
	 * Returns without changing anything if the context, ReputationConfig or its client is missing;
	 * in that case McsEnv settings and the DSF scan provider are left as they were.
	 */
	private void configureCloudScan() {
		if (appContext == null) {
			return;
		}

		ReputationConfig rc = ReputationConfig.getInstance(appContext);
		if (rc == null) {
			return;
		}

		ReputationClient ri = rc.getClient();
		if (ri == null) {
			return;
		}

		McsEnv.MCSettings config = new McsEnv.MCSettings();

		AttributeStore store = new AttributeStore(appContext);
		AttributeGroup ag = store.getGroup("com.zenrivio.cloudscan");
		// URL and key come from the "com.zenrivio.cloudscan" attribute group, with built-in
		// fallbacks. The same pair goes to both the McsEnv settings and the reputation client, so
		// both point at one server.
		String serverUrl = ag.getString("serverUrl",
				"https://cloudscan.example/aa");
		String serverKey = ag.getString("serverKey",
				"SERVER_KEY_PLACEHOLDER");

		config.serverUrl = serverUrl;
		config.serverKey = serverKey;

		ReputationConfig.ServerConfigEntry entry = new ReputationConfig.ServerConfigEntry();
		entry.url = serverUrl;
		entry.key = serverKey;

		ri.setServerConfig(entry);

		ri.setLocale(Locale.getDefault());
		config.locale = Locale.getDefault().toString();

		String affId = CommonPhoneUtils.getAffiliateId(appContext);
		ri.setAffiliateId(affId);
		config.affiliateId = affId;
		String enableEnhanceScanAPI = Boolean.toString(true);
		// The flag is stored as text and defaults to "true". parseBoolean accepts only "true" in
		// any letter case, so "yes", "1" or "" all disable enhanced scan.
		boolean isEnhanceScanAPI = Boolean.parseBoolean(ag.getString(
				"enhanceScanAPI", enableEnhanceScanAPI));
		if (isEnhanceScanAPI) {
			ri.enableEnhancedScan();
			config.enhancedScan = true;
		} else {
			ri.disableEnhancedScan();
			config.enhancedScan = false;
		}

		config.clientId = CloudScanHelper.getClientId(appContext);
		config.instanceId = getInstanceId(appContext);
		// Handed to McsEnv only after every field, including the client and instance ids, has been
		// filled in.
		McsEnv.setSettings(appContext, config);

		// Enable DSF Scan
		com.zenrivio.dsf.scan.impl.ScanProviderHandler providerHandler = com.zenrivio.dsf.scan.impl.ScanProviderHandler
				.getInstance(appContext);
		// DSF scanning is enabled only when this method reaches its end; stopDsfScan() disables it
		// again on license loss.
		providerHandler.enable();
	}

	private void stopDsfScan() {
		com.zenrivio.dsf.scan.impl.ScanProviderHandler providerHandler = com.zenrivio.dsf.scan.impl.ScanProviderHandler
				.getInstance(appContext);
		providerHandler.disable();
	}

	private void configureInfectionReport() {
		if (appContext == null) {
			return;
		}

		InfectionReportManager iri = InfectionReportManager.getInstance(appContext);
		if (iri == null) {
			return;
		}
		AttributeStore store = new AttributeStore(appContext);
		AttributeGroup ag = store.getGroup("com.zenrivio.cloudscan");
		String serverUrl = ag.getString("detServerUrl",
				"https://cloudscan.example/det");
		String serverKey = ag.getString("detServerKey",
				"DET_SERVER_KEY_PLACEHOLDER");

		// This sets the report manager from the telemetry flag. The setEnabled() call below then
		// overrides it with "enableInfectionReport" (default true), so the attribute decides the
		// final report state while SdkRegistry keeps the telemetry value.
		syncTelemetrySetting();
		boolean enabled = ag
				.getBoolean("enableInfectionReport", true);
		iri.setEnabled(enabled);

		McsEnv.MCDetSettings config = new McsEnv.MCDetSettings();
		config.serverUrl = serverUrl;
		config.serverKey = serverKey;
		McsEnv.setDetSettings(config);
	}

	/**
	 * Turns off both infection reporting and SDK telemetry; a later licensed pass turns them back
	 * on through configureInfectionReport() and syncTelemetrySetting().
	 */
	private void disableInfectionReport() {
		InfectionReportManager iri = InfectionReportManager.getInstance(appContext);
		if (iri != null) {
			iri.setEnabled(false);
		}

        SdkRegistry reg = SdkRegistry.getInstance(appContext);
        reg.setTelemetryEnabled(false);
	}

	private void startEndProtection() {
		AttributeStore store = new AttributeStore(appContext);
		AttributeGroup ag = store.getGroup("com.zenrivio.vsm");
		// When "disableEndProtection" is true, start() is skipped; stopEndProtection() reads the
		// same flag and then skips stop() as well.
		boolean disable = false;
		if (ag != null) {
			disable = ag.getBoolean("disableEndProtection", false);
		}
		if (!disable) {
			EndProtectionManager endProt = EndProtectionManager.getInstance(appContext);
			endProt.start();
		}
	}

	private void stopEndProtection() {
		AttributeStore store = new AttributeStore(appContext);
		AttributeGroup ag = store.getGroup("com.zenrivio.vsm");
		boolean disable = false;
		if (ag != null) {
			disable = ag.getBoolean("disableEndProtection", false);
		}
		if (!disable) {
			EndProtectionManager endProt = EndProtectionManager.getInstance(appContext);
			endProt.stop();
		}
	}

	/**
	 * Synchronized, so two calls on this instance cannot interleave. At most one branch runs,
	 * tested in order: fresh install, then upgrade, then downgrade; if none applies, nothing
	 * happens.
	 */
	private synchronized void runInitialSetup() {
		McsUpdateHelper.init(appContext);
		if (ConfigDefaults.isFreshInstall(appContext)) {
			// Clear update status
			SettingsStore.getInstance(appContext).setUpdateStatus(0);
			SettingsStore.getInstance(appContext).setValue("APP",
					"AppRun", "true");
			// Update the Version Code.
			ConfigDefaults.saveVersionCode(appContext);

			// Returns at once, because the update itself runs on a background thread; the reminder
			// and profile steps below do not wait for it.
			startInitialUpdate();

			ReminderScheduler.getInstance(appContext).enable();
            boolean isVsmProfileEnabled = VsmStorage.getBoolean(appContext, "enable_vsm_profile", false);
            boolean isVsmProfileDialogInitialized = VsmStorage.getBoolean(appContext, "enable_init_vsm_profile_dialog", false);
            // The VSM profile is set up only while the profile is enabled and its dialog flag is
            // still unset.
            if (isVsmProfileEnabled && !isVsmProfileDialogInitialized) {
                ScanConfig.initVsmProfile(appContext);
            }

		} else if (ConfigDefaults.isUpgrade(appContext)) {
			Customization.getInstance(appContext).apply(appContext);
			// copy config file from apk to /data
			mergeConfigFile();
			// Runs before saveVersionCode() below, so getAppVersionCode() inside it reads
			// "AppVerCode" as it stands at that point.
			updateOssOsuSettings();

			LogStoreAccess.clear(appContext);

			// Update the Version Code.
			ConfigDefaults.saveVersionCode(appContext);
			SettingsStore.getInstance(appContext).setValue("APP",
					"FirstUpdateIsRun", "false");
			startInitialUpdate();
		} else if (ConfigDefaults.isDowngrade(appContext)) {
			// A downgrade only clears the log store; settings and the saved version code are left
			// alone.
			LogStoreAccess.clear(appContext);
		}
	}

	private void updateOssOsuSettings() {
		SettingsStore settings = SettingsStore.getInstance(appContext);
		// Sentinel default that marks a missing key. Only absent keys are filled in, and any
		// stored value, even 0, is kept.
		final int nullVal = -35434565;
		if (settings.getInt("SETTINGS",
				"OsuType", nullVal) == nullVal) {
			settings.setValue("SETTINGS",
					"OsuType", String.valueOf(2));
		}
		if (settings.getInt("SETTINGS",
				"OssType", nullVal) == nullVal) {
			int defValue = 1;
			// For example, a stored AppVerCode of "420000" gives OssType 2, while "430002", a
			// missing code or an unparseable one gives 1.
			if (getAppVersionCode() < 430002) {
				defValue = 2;
			}
			settings.setValue("SETTINGS",
					"OssType", String.valueOf(defValue));
		}
	}

	private void mergeConfigFile(){
		Tracer.d("VSMComponent", "mergeCfgFile");
		// The temporary file name is appended straight to getConfigDir() with no separator added.
		// The file is copied from the vsm_appcfg raw resource, merged into SettingsStore, then
		// deleted.
		String appCfgName = SettingsStore.getInstance(appContext).getConfigFileName() + ".new.tmp";
		FileUtils.copyRawResource(appContext, ConfigDefaults.getConfigDir(appContext), appCfgName, R.raw.vsm_appcfg );
		SettingsStore.getInstance(appContext).mergeConfig(
				ConfigDefaults.getConfigDir(appContext) + appCfgName );

		FileUtils.deleteFile(ConfigDefaults.getConfigDir(appContext)+ appCfgName);
	}


	private void startInitialUpdate() {
		BackgroundExecutor.runInBackground(new Runnable() {
			@Override
			public void run() {
				SdkRegistry sdkRegistry = SdkRegistry.getInstance(appContext);
				McsUpdateMgr updateMgr = (McsUpdateMgr) sdkRegistry
						.getManager("sdk:McsUpdateMgr");
				// The update starts only when "sdk:McsUpdateMgr" is registered and no update is in
				// progress, so repeated calls do not stack updates.
				if (updateMgr != null
						&& updateMgr.getCurrentUpdate() == null) {
					Tracer.d("VSMComponent", "start initial MCS update.");
					SettingsStore settings = SettingsStore.getInstance(appContext);
					McsUpdateHelper.UpdateOption option = new McsUpdateHelper.UpdateOption("UpdateInitial", 2, settings.getUpdateServer(),
							settings.getUpdateProxyHost(), settings.getUpdateProxyPort(),
							settings.getUpdateNetworkPolicy(), null);
					updateMgr.startUpdate(option, null);
				}
			}
		});
	}

	@Override
	public void onLocaleChanged() {
		if (Tracer.isLoggable("VSMComponent", Log.DEBUG)) {
			Tracer.d(
					"VSMComponent",
					"locale changed to "
							+ Locale.getDefault().getLanguage());
		}

		// Runs off the calling thread. Only the reputation client gets the new locale; the locale
		// in the McsEnv settings stays as configureCloudScan() last set it.
		BackgroundExecutor.runInBackground(new Runnable() {
			@Override
			public void run() {
				ThreatNotificationHelper.refresh(appContext, false);
				ReputationConfig rc = ReputationConfig
						.getInstance(appContext);
				rc.getClient().setLocale(Locale.getDefault());
			}
		});
	}

	@Override
	public void onConfigChanged(BrandingStore store, String key) {
		// Every other key is ignored.
		if ("enable_signature_telemetry".equals(key)) {
			syncTelemetrySetting();
		}
	}

	private void syncTelemetrySetting() {
		// Telemetry counts as on when the flag is absent; the one value drives both SdkRegistry
		// and the infection report manager.
		boolean telemetryEnabled = VsmStorage.getBoolean(appContext,
				"enable_signature_telemetry", true);

		SdkRegistry sdkRegistry = SdkRegistry.getInstance(appContext);
		sdkRegistry.setTelemetryEnabled(telemetryEnabled);

		// Propagate to infection report manager
		InfectionReportManager iri = InfectionReportManager.getInstance(appContext);
		if (iri != null) {
			iri.setEnabled(telemetryEnabled);
		}
	}

	/**
	 * Reads the stored app version code, falling back to 430002. No exception
	 * thrown.
	 */
	private int getAppVersionCode() {
		int ver = 430002;
		String strVer = SettingsStore.getInstance(appContext).getValue(
				"APP", "AppVerCode");
		if (strVer != null) {
			try {
				// For example, "420000" yields 420000, while "abc" logs the parse error and keeps
				// 430002.
				ver = Integer.parseInt(strVer);
			} catch (Exception e) {
				if (Tracer.isLoggable("VSMComponent", Log.ERROR)) {
					Tracer.e("VSMComponent", e.getMessage(), e);
				}
			}
		}
		return ver;
	}

	@Override
	public void onLowMemory() {
	}

	@Override
	public void reset() {
		Tracer.d("VSMComponent", "clearUserData");

		// Clears settings, VSM storage, the "asf.storage" store, threats, trusted threats, the log
		// store, the reputation cache and scan config. Managers missing from the registry are
		// skipped. Running services and the license state are not touched here.
		SettingsStore.getInstance(appContext).clear();
		VsmStorage.clear(appContext);

		((BrandingStore) new BrandingStoreLoader(appContext).getStorage("asf.storage")).clear();

		ThreatManager tm = (ThreatManager) SdkRegistry.getInstance(
				appContext).getManager("sdk:ThreatMgr");
		if (tm != null) {
			tm.clearThreats();
		}

		TrustedThreatManager ttm = (TrustedThreatManager) SdkRegistry.getInstance(appContext)
				.getManager("sdk:TrustedThreatMgr");
		if (ttm != null) {
			ttm.clear();
		}
		LogStoreAccess.clear(appContext);
		ReputationConfig rc = ReputationConfig
				.getInstance(appContext);
		rc.getCache().clear();

		ScanConfig.reset(appContext);
	}

	@Override
	public void onLicenseChanged() {
		Tracer.d("VSMComponent", "onLicenseChanged");

		LicenseManager lm = new LicenseManager(appContext);
		// Called once from initialize() and again on every license or change event. In the
		// licensed case every step below runs again on each call, not only on a state change.
		if (lm.isFeatureEnabled("vsm")) {
			Tracer.d("VSMComponent", "License is valid.");

			// Update license state in SDK
			SdkRegistry.getInstance(appContext).setLicensed(true);

			ThreatMarkStore.getInstance(appContext).load();

			if (SettingsStore.getInstance(appContext).getBoolean(
					"SETTINGS",
					"SeparateLog",
					false)) {
				SeparateLogManager slog = SeparateLogManager
						.getInstance(appContext);
				if (slog != null) {
					slog.start();
				}
			}

			// Install or upgrade setup runs after the SDK is marked licensed and threat marks are
			// loaded, and before OAS and the other services start.
			runInitialSetup();

			OasController.getInstance(appContext).enable();

			// True only while both flags are unset. The block writes "oas_enable_toast_shown", so
			// later calls skip it.
			boolean displayToast = !VsmStorage.getBoolean(appContext,
					"oas_enable_toast_suppressed", false)
					&& !VsmStorage.getBoolean(appContext, "oas_enable_toast_shown",
							false);
			if (displayToast) {
				StringBuilder buffer = new StringBuilder();
				buffer.append(appContext
						.getString(R.string.vsm_auto_scan_status));
				buffer.append(appContext.getString(R.string.state_on));

				VsmStorage.putString(appContext, "oas_enable_toast_shown",
						Boolean.toString(true));
			}

			// Apply the default scan mode
			ScanModeProvider sp = ScanModeProvider.getInstance(appContext);
			sp.setScanMode(StorageSettings.getInstance(appContext)
					.getDefaultScanMode());

			ThreatManager tm = (ThreatManager) SdkRegistry.getInstance(
					appContext).getManager("sdk:ThreatMgr");

			// licenseActive still holds the previous call's result here, so notifications are
			// refreshed only on the first licensed pass after an unlicensed one (or the very
			// first), and only when threats exist.
			if (!licenseActive && tm != null && tm.getThreatCount() > 0) {
				ThreatNotificationHelper.refresh(appContext, false);
			}

			startEndProtection();

			com.zenrivio.vsm.monitor.VsmMonitor vswm = com.zenrivio.vsm.monitor.VsmMonitor
					.getInstance(appContext);
			vswm.start();

			configureCloudScan();
			configureInfectionReport();

			ReminderScheduler.getInstance(appContext).start();

			// Looked up again only if the first lookup returned null, after the services above
			// have been started.
			if (tm == null) {
				tm = (ThreatManager) SdkRegistry.getInstance(appContext)
						.getManager("sdk:ThreatMgr");
			}
			if (tm != null) {
				// PupScan defaults to true. When it is on, the PUP exclusion filter is removed so
				// PUPs are reported; when it is off, a new filter is added.
				if (SettingsStore.getInstance(appContext).getBoolean(
						"SETTINGS",
						"PupScan",
						true)) {
					tm.removeFilter(PupExclusionFilter.getId());
				} else {
					tm.addFilter(new PupExclusionFilter());
				}
			}

			ShareManager mgr = ShareManager.getInstance(appContext);
			// The share threshold defaults to 1 when no value is stored.
			mgr.setThreshold("vsm_share",
					VsmStorage.getInt(appContext, "vsm_share_threshold",
							1));

            startMalwareService(false);
            ServiceLauncher.getInstance(appContext).start();


			// Set last, so the check on licenseActive above always sees the prior state.
			licenseActive = true;
		} else {
			// Separate logging, ServiceLauncher and the share threshold are not changed on this
			// path.
			Tracer.d("VSMComponent", "License is invalid.");
			stopEndProtection();
			com.zenrivio.vsm.monitor.VsmMonitor.getInstance(appContext).stop();
			ThreatNotificationHelper.cancel(appContext);
			OasController.getInstance(appContext).disable();
			ThreatMarkStore.getInstance(appContext).unload();

			// Update license state in SDK
			SdkRegistry.getInstance(appContext).setLicensed(false);

			stopDsfScan();
			disableInfectionReport();

			ReminderScheduler.getInstance(appContext).stop();

            // Still called when unlicensed, now with stopSelf true; it has no effect unless the
            // heuristic conditions in startMalwareService() hold.
            startMalwareService(true);
			licenseActive = false;
		}
	}

}
