/*
 * Builds the main-screen status entry for web and Wi-Fi protection. refreshStatus works out a risk
 * level and a colored HTML summary from license state, the two stored protection switches, the
 * accessibility and permission checks, and the current Wi-Fi risk. It runs again on start, on hide
 * or show, on toolkit state refreshes, and whenever either settings store or the Wi-Fi service
 * calls back; those callbacks post the refresh through TaskRunner. onAttach must run before
 * onStart, because onStart registers with the wifiManager that onAttach obtains, and onInitialize
 * supplies both stores. A click sends an analytics event labeled with the current risk color, and
 * performAction picks the screen to open.
 */
package com.zenrivio.android.mmssuite;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.Html;
import android.view.View;

import com.zenrivio.android.accessibility.AccessibilityUtil;
import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.config.BrandingStore;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.android.wifi.events.WifiConnectEvent;
import com.zenrivio.android.wifi.events.WifiRiskEvent;
import com.zenrivio.android.wifi.result.WifiRisk;
import com.zenrivio.fragment.toolkit.StatusFeatureFragment;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseStatus;
import com.zenrivio.settings.PreferenceHelper;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.riskrating.RiskLevel;
import com.zenrivio.sa.resources.R;
import com.zenrivio.utils.PermissionUtils;
import com.zenrivio.wifi.WifiProtectionService;
import com.zenrivio.wifi.settings.WifiSettings;
import com.zenrivio.wifi.settings.WifiSettingsProvider;
import com.zenrivio.wsstorage.MSSComponentConfig;
import com.ixsarix.utils.QuaveVexIntents;

public class SAMainEntryFragment extends StatusFeatureFragment implements
		BrandingStore.ConfigChangeListener, WifiProtectionService.WifiEventListener {
	/**
	 * Shared SAStorage singleton, assigned in onInitialize; its "protection" switch feeds the
	 * web-protection reminder.
	 */
	protected SAStorage settingsStorage = null;
	protected WifiSettings wifiSettingsStore = null;

	/**
	 * Obtained in onAttach and null before it, so onStart and refreshStatus depend on attach
	 * having run.
	 */
	private WifiProtectionService wifiManager;
	/**
	 * Prefix text placed before the on/off word in the non-Wi-Fi summaries.
	 */
	protected String summaryText2;

	/**
	 * Starts at Safe with the safe color and the "on" text, and drops to Reminding when any setup
	 * item is missing. Wi-Fi risk may then replace the summary, but only while no Wi-Fi reminder
	 * is active. Example: protection on and permissions granted with Wi-Fi risk High gives Risk
	 * and the attack text. If Wi-Fi protection is licensed but switched off and its component is
	 * enabled, the Wi-Fi level is ignored and the result is Reminding with "off".
	 */
	private void refreshStatus() {
		Logger.debug("SAMainEntryFragment", "refreshFragment");

		Activity activity = getHostActivity();
		// Returns before reading anything when detached or not ready, so the earlier summary and
		// risk level stay shown.
		if(null == activity || !isFeatureReady()) {
			return;
		}

		RiskLevel rl = RiskLevel.Safe;
		int textColorRes = R.color.text_safe;
		int strID = R.string.state_on;

		LicenseStatus ls = new LicenseStatus(activity);
		// A reminder is raised only when the feature is licensed but its stored switch is off; a
		// switch that was never stored reads as off through the false default.
		boolean wsReminder = ls.isLicensed(activity
				.getString(R.string.feature_sa))
				&& !settingsStorage.getBoolean("protection", false);

		boolean wpReminder = ls.isLicensed(activity
				.getString(R.string.feature_wifi_protection))
				&& !wifiSettingsStore.getBoolean("WiFiprotection", false);

		// The Wi-Fi reminder is dropped when the Wi-Fi protection component is disabled in the
		// component config.
		if((wpReminder) && !MSSComponentConfig.EWiFiProtection.isEnabled(activity.getApplicationContext())) {
			wpReminder = false;
		}
		WifiRisk.RiskLevel wifiLevel = wifiManager.getCurrentRiskLevel();
		// Masking with 0xFFFFFF drops the alpha byte of the ARGB color int so that %06X prints six
		// hex digits, e.g. 0xFF4CAF50 becomes "4CAF50".
		String summary = String.format("<font>%s</font><font color=\"#%06X\">%s</font>",summaryText2,0xFFFFFF & ContextCompat.getColor(getAppContext(), textColorRes),getAppContext().getString(strID));

		// The summary is formatted again here because the color and text variables only change
		// after the first format call.
		if(wsReminder || wpReminder || AccessibilityUtil.isAccessibilityMissing(getAppContext()) || !PermissionUtils.hasPermissions(activity, SAComponent.getRequiredPermissions())) {
			rl = RiskLevel.Reminding;
			textColorRes = R.color.text_reminder;
			strID = R.string.state_off;
			summary = String.format("<font>%s</font><font color=\"#%06X\">%s</font>",summaryText2,0xFFFFFF & ContextCompat.getColor(getAppContext(), textColorRes),getAppContext().getString(strID));
		}
		// Medium maps to Reminding and High maps to Risk, and both summaries leave out the
		// summaryText2 prefix; any other level keeps the result from above.
		if(!wpReminder) {
			if(WifiRisk.RiskLevel.Medium == wifiLevel) {
				rl = RiskLevel.Reminding;
				int colorID = R.color.text_reminder;
				summary = String.format("<font color=\"#%06X\">%s</font>",0xFFFFFF & ContextCompat.getColor(getAppContext(), colorID),getAppContext().getString(R.string.sa_openwifi_found));	
			} else if (WifiRisk.RiskLevel.High == wifiLevel) {
				rl = RiskLevel.Risk;
				int colorID = R.color.text_risk;
				summary = String.format("<font color=\"#%06X\">%s</font>",0xFFFFFF & ContextCompat.getColor(getAppContext(), colorID),getAppContext().getString(R.string.sa_wifi_attack));	
			}
		}
		setSummary(Html.fromHtml(summary));
		setRiskLevel(rl);
	}

	@Override
	protected void onInitialize(Context appContext) {
		super.onInitialize(appContext);
		// These fields are read by StatusFeatureFragment; both stores are shared instances
		// obtained from the application context.
		featureUri = appContext.getString(R.string.feature_sa_mainpage);
		iconResId = R.drawable.bg_screen_grain;
		titleText = appContext.getString(R.string.mms_sa_main_title);
		summaryText2 = appContext.getString(R.string.mms_entry_summary);
		actionFragmentName = SAMMSMainFragment.class.getName();
		settingsStorage = SAStorageAgent.getSettingsStorage(appContext);
		wifiSettingsStore = WifiSettingsProvider.getInstance(appContext);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Each source calls back into onConfigChanged or the Wi-Fi callbacks, which post a
		// refresh; onDestroy removes all three.
		settingsStorage.addListener(this);
		wifiSettingsStore.addListener(this);
		wifiManager.addListener(this);
		refreshStatus();
	}

	@Override
	public void onConfigChanged(BrandingStore store, String key) {
		// Only these three keys trigger a refresh, and the refresh is posted through TaskRunner
		// rather than run inside the callback.
		if (key.equals("protection") || key.equals("WiFiprotection") || key.equals("accesibility_enabled")) {
			TaskRunner.post(new Runnable() {
				@Override
				public void run() {
					refreshStatus();
				}
			});
		}
	}

	@Override
	protected void refreshState(boolean appReady) {
		super.refreshState(appReady);
		refreshStatus();
	}

	@Override
	public void onWifiRiskFound(WifiRiskEvent event, WifiRisk risk, Object obj) {
		Logger.debug("SAMainEntryFragment", "onRiskFound");
		TaskRunner.post(new Runnable() {
			@Override
			public void run() {
				refreshStatus();
			}
		});
	}

	@Override
	public void onWifiConnected(WifiConnectEvent event) {
		Logger.debug("SAMainEntryFragment", "onConnect");
		TaskRunner.post(new Runnable() {
			@Override
			public void run() {
				refreshStatus();
			}
		});
	}

	@Override
	public void onWifiDisconnected() {
		Logger.debug("SAMainEntryFragment", "onDisconnect");
		TaskRunner.post(new Runnable() {
			@Override
			public void run() {
				refreshStatus();
			}
		});
	}

	@Override
	public void onAttach(Activity activity) {		
		super.onAttach(activity);
		wifiManager = WifiProtectionService.getInstance(activity);
	}

	@Override
	public void onDestroy() {	
		// Listeners are removed in the reverse order of registration, before the toolkit teardown.
		wifiManager.removeListener(this);
		wifiSettingsStore.removeListener(this);
		settingsStorage.removeListener(this);
		super.onDestroy();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		refreshStatus();
	}

	/**
	 * Reports only while a host activity is attached and reporting is enabled. Safe maps to Green,
	 * Risk to Red and Reminding to Orange; any other level leaves Event.Label.1 unset.
	 */
	private void reportMenuClick() {
		Context c = null;
		Activity activity = getHostActivity();
		if(activity != null) {
			c = activity.getApplicationContext();
		}

		if(c != null) {
			ReportClient reportClient = new ReportTrackerImpl(c);
			if (reportClient.isEnabled()) {
				Report report = ReportFactory.create("event");
				report.putField("event", "application_menu_web");
				report.putField("category","Application");
				report.putField("action","Menu - Web Security");
				report.putField("feature","General");
				report.putField("screen","Application - Main Screen");
				report.putField("interactive",String.valueOf(true));
				report.putField("userInitiated",String.valueOf(true));

				RiskLevel rl = getRiskLevel();
				if(rl == RiskLevel.Safe) {
					report.putField("Event.Label.1","Green");
				}
				else if (rl == RiskLevel.Risk) {
					report.putField("Event.Label.1","Red");
				}
				else if (rl == RiskLevel.Reminding) {
					report.putField("Event.Label.1","Orange");
				}

				reportClient.report(report);
			}
		}
	}

	@Override
	public boolean performAction() {
		if (isFeatureReady()) {
			super.performAction();
		} else {
			if (PreferenceHelper.getBoolean(getHostActivity(), "user_registered")) {
				startActivityByIntent(disabledIntent);
			} else {
				Bundle extra = new Bundle();
				extra.putString("action_after_activation", "mcafee.vzw.intent.action.main.sa");
				// Assigned before the activation launch below.
				actionExtras = extra;
				startActivityByIntent(QuaveVexIntents.ACTIVATE_PHONE.toString());
			}
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Runs after the toolkit handles the click, so the label uses the risk level stored at
		// that moment.
		reportMenuClick();
	}

	// The V1 toolkit's accessors for the host activity and the application context.
	private Activity getHostActivity() { return getActivity(); }
	private Context getAppContext() { return requireContext().getApplicationContext(); }
}
