package com.zenrivio.wsstorage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * The V1 suite's user and device settings: each value under its own key in one SharedPreferences
 * file. A flag is false, a count 0 and a text "" until the code that owns it writes it.
 */
public class StorageSettings {

	public void setDeviceAdminEnabled(boolean enabled) {
		mPrefs.edit().putBoolean("device_admin_enabled", enabled).apply();
	}

	private static final String PREFS_NAME = "wsstorage_settings";

	private static StorageSettings sInstance;

	private final Context mContext;
	private final SharedPreferences mPrefs;

	private StorageSettings(Context context) {
		mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		mPrefs = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static synchronized StorageSettings getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new StorageSettings(context);
		}
		return sInstance;
	}

	/** Reloads the settings of the given context (after another process changed them). */
	public static synchronized void refresh(Context context) {
		sInstance = new StorageSettings(context);
	}

	/** Removes every setting. */
	public static synchronized void reset(Context context) {
		getInstance(context).clear();
	}

	public void clear() {
		mPrefs.edit().clear().commit();
	}

	/** Writes pending changes to storage now. */
	public void flushSettings() {
		mPrefs.edit().commit();
	}

	public String getMid() {
		return mPrefs.getString("mid", "");
	}

	public String getString(String key, String defaultValue) {
		return mPrefs.getString(key, defaultValue);
	}

	public void setString(String key, String value) {
		mPrefs.edit().putString(key, value).apply();
	}

	/** The buddy's phone number; an empty buddy list gives "". */
	/** Same as {@link #getInstance(Context)}. */
	public static StorageSettings get(Context context) {
		return getInstance(context);
	}

	/** The product configuration that these settings go with. */
	public static ConfigManager getSettings(Context context) {
		return ConfigManager.getInstance(context);
	}

	/** The stored device ids. */
	public static DeviceIdStorage getDeviceIdStorage(Context context) {
		return new DeviceIdStorage(getInstance(context).mPrefs);
	}

	/** The device ids kept for this install: the IMEI-based id and the id of the encryption key. */
	public static class DeviceIdStorage {
		private final SharedPreferences mPrefs;

		DeviceIdStorage(SharedPreferences prefs) {
			mPrefs = prefs;
		}

		public String getStoredImei() {
			return mPrefs.getString("stored_imei", "");
		}

		public void setStoredImei(String imei) {
			mPrefs.edit().putString("stored_imei", imei).apply();
		}

		public String getStoredDeviceIdForEncKey() {
			return mPrefs.getString("stored_device_id_for_enc_key", "");
		}
	}

	/** The registered contacts: entries separated by ';', each entry's numbers by ','. */
	public Vector<RegisteredEntry> getRegisteredEntries() {
		Vector<RegisteredEntry> entries = new Vector<RegisteredEntry>();
		String stored = mPrefs.getString("registered_entries", "");
		if (!TextUtils.isEmpty(stored)) {
			for (String entry : stored.split(";")) {
				if (!TextUtils.isEmpty(entry)) {
					entries.add(new RegisteredEntry(entry.split(",")));
				}
			}
		}
		return entries;
	}

	/** Replaces the trusted Wi-Fi networks (one JSON text each). */
	public void setTrustedNetworks(java.util.Collection<String> networks) {
		StringBuilder stored = new StringBuilder();
		for (String json : networks) {
			if (!TextUtils.isEmpty(json)) {
				if (stored.length() > 0) {
					stored.append('\n');
				}
				stored.append(json);
			}
		}
		mPrefs.edit().putString("trusted_networks", stored.toString()).apply();
	}

	/** The trusted Wi-Fi networks, one JSON text each. */
	public List<String> getTrustedNetworks() {
		List<String> networks = new ArrayList<String>();
		String stored = mPrefs.getString("trusted_networks", "");
		if (!TextUtils.isEmpty(stored)) {
			for (String json : stored.split("\n")) {
				if (!TextUtils.isEmpty(json)) {
					networks.add(json);
				}
			}
		}
		return networks;
	}

	public void setTabletMode() {
		setTabletFlow();
	}

	public void markUpgradeChecked() {
		mPrefs.edit().putBoolean("upgrade_checked", true).apply();
	}

	/** Whether {@link #markUpgradeChecked()} has recorded the upgrade check. */
	public boolean isUpgradeChecked() {
		return mPrefs.getBoolean("upgrade_checked", false);
	}

	public void incrementMonthlyUpsellCount() {
		mPrefs.edit().putInt("monthly_upsell_count", getMonthlyUpsellCount() + 1).apply();
	}

	public void setEulaRejectTime(long time) {
		mPrefs.edit().putLong("eula_reject_time", time).apply();
	}

	public void setEulaAcceptedTime(long time) {
		mPrefs.edit().putLong("eula_accepted_time", time).apply();
	}

	/** The formatted MDN, e.g. (555) 123-4567 for 5551234567; other lengths show as stored. */
	public String getFormattedMdn() {
		String mdn = getMdn();
		if (mdn.length() == 10) {
			return "(" + mdn.substring(0, 3) + ") " + mdn.substring(3, 6) + "-" + mdn.substring(6);
		}
		return mdn;
	}

	public void setMdn(String mdn) {
		mPrefs.edit().putString("mdn", mdn).apply();
	}

	public String getBuddyNumber(boolean withCountryCode, boolean formatted) {
		return mPrefs.getString("buddy_number", "");
	}

	/** The user's phone number (the MSISDN when it is known). */
	public String getPhoneNumber(boolean withCountryCode, boolean formatted) {
		String number = mPrefs.getString("phone_number", "");
		return TextUtils.isEmpty(number) ? getMsisdn() : number;
	}

	public int getScanFlags(int scanType) {
		return mPrefs.getInt("scan_flags_" + scanType, 0);
	}

	public void setScanFlags(int flags) {
		mPrefs.edit().putInt("scan_flags_" + 3, flags).apply();
	}

	public int getInitialScanFlags(int scanType) {
		return mPrefs.getInt("initial_scan_flags_" + scanType, 0);
	}

	public void setInitialScanFlags(int flags) {
		mPrefs.edit().putInt("initial_scan_flags_" + 3, flags).apply();
	}

	/** Length of the subscription period in days (of the trial when trial is true). */
	public long getSubscriptionPeriod(boolean trial) {
		return mPrefs.getLong(trial ? "trial_period" : "subscription_period", 0L);
	}

	public boolean isSafeImsi(String imsi) {
		return !TextUtils.isEmpty(imsi) && imsi.equals(mPrefs.getString("boot_imsi", ""));
	}

	public void setNormalImsiSeen() {
		mPrefs.edit().putBoolean("seen_normal_imsi", true).apply();
	}

	public void setSeenNormalImsi() {
		setNormalImsiSeen();
	}

	public void setPhoneFlow() {
		mPrefs.edit().putBoolean("tablet_flow", false).apply();
	}

	public void setTabletFlow() {
		mPrefs.edit().putBoolean("tablet_flow", true).apply();
	}

	public boolean isDeviceStatusDisabled() {
		return !isDeviceStatusEnabled();
	}

	public void markAnalyticsInitialized() {
		mPrefs.edit().putBoolean("analytics_initialized", true).apply();
	}

	public void updateOnboardingState(String state) {
		mPrefs.edit().putBoolean(state, true).apply();
	}

	/** The configuration with the app's forced locale applied, if one is set. */
	public android.content.res.Configuration adjustConfiguration(android.content.res.Configuration config) {
		String tag = mPrefs.getString("locale", "");
		if (TextUtils.isEmpty(tag) || config == null) {
			return config;
		}
		android.content.res.Configuration adjusted = new android.content.res.Configuration(config);
		adjusted.setLocale(java.util.Locale.forLanguageTag(tag));
		return adjusted;
	}

	public String getAlternateEmail() {
		return mPrefs.getString("alternate_email", "");
	}

	public String getAppName() {
		return mPrefs.getString("app_name", "");
	}

	public String getAppTitle() {
		return mPrefs.getString("app_title", "");
	}

	public String getCachedMcc() {
		return mPrefs.getString("cached_mcc", "");
	}

	public String getCompanyName() {
		return mPrefs.getString("company_name", "");
	}

	public String getCustomName() {
		return mPrefs.getString("custom_name", "");
	}

	public String getDeviceId() {
		return mPrefs.getString("device_id", "");
	}

	public String getEmail() {
		return mPrefs.getString("email", "");
	}

	public String getFcmToken() {
		return mPrefs.getString("fcm_token", "");
	}

	public void setFcmToken(String token) {
		mPrefs.edit().putString("fcm_token", token).apply();
	}

	public String getIdtpEnrollmentUrl() {
		return mPrefs.getString("idtp_enrollment_url", "");
	}

	public String getLastImsi() {
		return mPrefs.getString("last_imsi", "");
	}

	public String getLicenseCount() {
		return mPrefs.getString("license_count", "");
	}

	public String getMsisdn() {
		return mPrefs.getString("msisdn", "");
	}

	public String getPendingRequest() {
		return mPrefs.getString("pending_request", "");
	}

	public String getPin() {
		return mPrefs.getString("pin", "");
	}

	public String getPrivacyPolicyUrl() {
		return mPrefs.getString("privacy_policy_url", "");
	}

	public String getPrivacyUrl() {
		return mPrefs.getString("privacy_url", "");
	}

	public String getProductName() {
		return mPrefs.getString("product_name", "");
	}

	public String getSecurityQuestions() {
		return mPrefs.getString("security_questions", "");
	}

	public String getSupportedMessagesJson() {
		return mPrefs.getString("supported_messages_json", "");
	}

	public String getTotalLicenses() {
		return mPrefs.getString("total_licenses", "");
	}

	public String getUserEmail() {
		return mPrefs.getString("user_email", "");
	}

	public String getUserName() {
		return mPrefs.getString("user_name", "");
	}

	public String getUserPhoneNumber() {
		return mPrefs.getString("user_phone_number", "");
	}

	public String getVisitedAppsJson() {
		return mPrefs.getString("visited_apps_json", "");
	}

	public int getKilledProcessCount() {
		return mPrefs.getInt("killed_process_count", 0);
	}

	public int getMemoryCleanedCount() {
		return mPrefs.getInt("memory_cleaned_count", 0);
	}

	public int getMessageCount() {
		return mPrefs.getInt("message_count", 0);
	}

	public int getMessageSeenCount() {
		return mPrefs.getInt("message_seen_count", 0);
	}

	public int getMlsPromoCount() {
		return mPrefs.getInt("mls_promo_count", 0);
	}

	public int getMugshotAttemptCount() {
		return mPrefs.getInt("mugshot_attempt_count", 0);
	}

	public int getMugshotWrongAttempts() {
		return mPrefs.getInt("mugshot_wrong_attempts", 0);
	}

	public int getMugshotWrongPinAttempts() {
		return mPrefs.getInt("mugshot_wrong_pin_attempts", 0);
	}

	public int getMugshotWrongPwdAttempts() {
		return mPrefs.getInt("mugshot_wrong_pwd_attempts", 0);
	}

	public int getSecurityQuestionTipCount() {
		return mPrefs.getInt("security_question_tip_count", 0);
	}

	public int getThreatsRemovedCount() {
		return mPrefs.getInt("threats_removed_count", 0);
	}

	public int getUserType() {
		return mPrefs.getInt("user_type", 0);
	}

	public int getWifiScanCount() {
		return mPrefs.getInt("wifi_scan_count", 0);
	}

	/** Number of scheduled scans that have run. */
	public int getScheduledScanCount() {
		return mPrefs.getInt("scheduled_scan_count", 0);
	}

	/** Number of apps scanned. */
	public int getAppScanCount() {
		return mPrefs.getInt("app_scan_count", 0);
	}

	public int getWifiScanThreatCount() {
		return mPrefs.getInt("wifi_scan_threat_count", 0);
	}

	public int getWifiThreatCount() {
		return mPrefs.getInt("wifi_threat_count", 0);
	}

	public int getLicenseState() {
		return mPrefs.getInt("license_state", 0);
	}

	public int getDefaultScanMode() {
		return mPrefs.getInt("default_scan_mode", 0);
	}

	public long getLastBatchReportTime() {
		return mPrefs.getLong("last_batch_report_time", 0L);
	}

	public long getLastEngagedDate() {
		return mPrefs.getLong("last_engaged_date", 0L);
	}

	public long getLastScanTime() {
		return mPrefs.getLong("last_scan_time", 0L);
	}

	public long getMemoryFreedMb() {
		return mPrefs.getLong("memory_freed_mb", 0L);
	}

	public long getProtectedNetworkCount() {
		return mPrefs.getLong("protected_network_count", 0L);
	}

	public long getTotalCleanedMemory() {
		return mPrefs.getLong("total_cleaned_memory", 0L);
	}

	public long getTotalEngagedCount() {
		return mPrefs.getLong("total_engaged_count", 0L);
	}

	public long getRemindMeLaterSelectionTime() {
		return mPrefs.getLong("remind_me_later_selection_time", 0L);
	}

	public long getSequenceNumber() {
		return mPrefs.getLong("sequence_number", 0L);
	}

	public boolean hasRunningTask() {
		return mPrefs.getBoolean("running_task", false);
	}

	public boolean hasSeenNormalImsi() {
		return mPrefs.getBoolean("seen_normal_imsi", false);
	}

	public boolean isActivated() {
		return mPrefs.getBoolean("activated", false);
	}

	public boolean isAlternateEmailSet() {
		return mPrefs.getBoolean("alternate_email_set", false);
	}

	public boolean isAssistantEnabled() {
		return mPrefs.getBoolean("assistant_enabled", false);
	}

	public boolean isCaptureCamEnabled() {
		return mPrefs.getBoolean("capture_cam_enabled", false);
	}

	public boolean isCgEnabled() {
		return mPrefs.getBoolean("cg_enabled", false);
	}

	public boolean isCreatePin() {
		return mPrefs.getBoolean("create_pin", false);
	}

	public boolean isDeviceAdminEnabled() {
		return mPrefs.getBoolean("device_admin_enabled", false);
	}

	public boolean isDeviceStatusEnabled() {
		return mPrefs.getBoolean("device_status_enabled", false);
	}

	public boolean isFirstTriggerDone() {
		return mPrefs.getBoolean("first_trigger_done", false);
	}

	public boolean isHeuristicSwitchOn() {
		return mPrefs.getBoolean("heuristic_switch_on", false);
	}

	public boolean isHeuristicSyncSuccessful() {
		return mPrefs.getBoolean("heuristic_sync_successful", false);
	}

	public boolean isLauncherIconHidden() {
		return mPrefs.getBoolean("launcher_icon_hidden", false);
	}

	public boolean isMainMenuAllowed() {
		return mPrefs.getBoolean("main_menu_allowed", false);
	}

	public boolean isMlsQuickTourComplete() {
		return mPrefs.getBoolean("mls_quick_tour_complete", false);
	}

	public void setMlsQuickTourShown(boolean value) {
		mPrefs.edit().putBoolean("mls_quick_tour_shown", value).apply();
	}

	/** The install id that activation stored; empty until activation ran. */
	public String getActivationInstallId() {
		return mPrefs.getString("activation_install_id", "");
	}

	/** Whether the user removed the ads (not until stored). */
	public boolean isAdsRemoved() {
		return mPrefs.getBoolean("ads_removed", false);
	}

	/** The monetization config bit mask as a decimal string ("0" until stored). */
	public String getMonetizationConfig() {
		return mPrefs.getString("monetization_config", "0");
	}

	/** Whether the app runs for the first time since it was installed (until cleared). */
	public boolean isFreshInstall() {
		return mPrefs.getBoolean("fresh_install", true);
	}

	public void setFreshInstall(boolean value) {
		mPrefs.edit().putBoolean("fresh_install", value).apply();
	}

	/** The app version seen at the last start; empty until stored. */
	public String getStoredVersion() {
		return mPrefs.getString("stored_version", "");
	}

	public void setStoredVersion(String version) {
		mPrefs.edit().putString("stored_version", version).apply();
	}

	/** Marks that the what's-new screen is due for this version. */
	public void setShowWhatsNew(boolean value) {
		mPrefs.edit().putBoolean("show_whats_new", value).apply();
	}

	public boolean isMugshotEnabled() {
		return mPrefs.getBoolean("mugshot_enabled", false);
	}

	public boolean isOnboardingNeeded() {
		return mPrefs.getBoolean("onboarding_needed", false);
	}

	public boolean isPermissionShownBefore() {
		return mPrefs.getBoolean("permission_shown_before", false);
	}

	public boolean isPinFeatureEnabled() {
		return mPrefs.getBoolean("pin_feature_enabled", false);
	}

	public boolean isPremiumUser() {
		return mPrefs.getBoolean("premium_user", false);
	}

	public boolean isPromotionEnabled() {
		return mPrefs.getBoolean("promotion_enabled", false);
	}

	public boolean isReady() {
		return mPrefs.getBoolean("ready", false);
	}

	public boolean isResumeEnabled() {
		return mPrefs.getBoolean("resume_enabled", false);
	}

	public boolean isSecureServicesAllowed() {
		return mPrefs.getBoolean("secure_services_allowed", false);
	}

	public boolean isSetupCompleted() {
		return mPrefs.getBoolean("setup_completed", false);
	}

	public boolean isSetupStarted() {
		return mPrefs.getBoolean("setup_started", false);
	}

	public boolean isSimCheckEnabled() {
		return mPrefs.getBoolean("sim_check_enabled", false);
	}

	public boolean isSmartLinkEnabled() {
		return mPrefs.getBoolean("smart_link_enabled", false);
	}

	public boolean isStickyNotificationEnabled() {
		return mPrefs.getBoolean("sticky_notification_enabled", false);
	}

	public boolean isTablet() {
		return mPrefs.getBoolean("tablet", false);
	}

	public boolean isTabletFlow() {
		return mPrefs.getBoolean("tablet_flow", false);
	}

	public boolean isTrueKeyFeatureEnabled() {
		return mPrefs.getBoolean("true_key_feature_enabled", false);
	}

	public boolean isWifiOnly() {
		return mPrefs.getBoolean("wifi_only", false);
	}

	public boolean shouldHideDrawerArrow() {
		return mPrefs.getBoolean("hide_drawer_arrow", false);
	}

	public boolean shouldShowDeviceAdminPrompt() {
		return mPrefs.getBoolean("show_device_admin_prompt", false);
	}

	public boolean shouldShowOobeWelcome() {
		return mPrefs.getBoolean("show_oobe_welcome", false);
	}

	public boolean shouldShowPrivacyConsent() {
		return mPrefs.getBoolean("show_privacy_consent", false);
	}

	public boolean shouldSkipNextStep() {
		return mPrefs.getBoolean("skip_next_step", false);
	}

	public boolean useCustomName() {
		return mPrefs.getBoolean("custom_name", false);
	}

	public boolean usesProvisioningId() {
		return mPrefs.getBoolean("s_provisioning_id", false);
	}

	public boolean getLanguageTag() {
		return mPrefs.getBoolean("language_tag_set", false);
	}

	public boolean getMessageDndStatus() {
		return mPrefs.getBoolean("message_dnd_status", false);
	}

	public void setAdminPromptShown(boolean value) {
		mPrefs.edit().putBoolean("admin_prompt_shown", value).apply();
	}

	public void setAlreadyFlex(boolean value) {
		mPrefs.edit().putBoolean("already_flex", value).apply();
	}

	public void setApInitialScanEnabled(boolean value) {
		mPrefs.edit().putBoolean("ap_initial_scan_enabled", value).apply();
	}

	public void setBootImsi(String value) {
		mPrefs.edit().putString("boot_imsi", value).apply();
	}

	public void setCachedMcc(String value) {
		mPrefs.edit().putString("cached_mcc", value).apply();
	}

	public void setContinueWithAds(boolean value) {
		mPrefs.edit().putBoolean("continue_with_ads", value).apply();
	}

	public void setFirstTrigger(boolean value) {
		mPrefs.edit().putBoolean("first_trigger_done", value).apply();
	}

	public void setFlag(boolean value) {
		mPrefs.edit().putBoolean("flag", value).apply();
	}

	public void setKilledProcessCount(int value) {
		mPrefs.edit().putInt("killed_process_count", value).apply();
	}

	public void setLastBatchReportTime(long value) {
		mPrefs.edit().putLong("last_batch_report_time", value).apply();
	}

	public void setLastDataLimitNotification(String value) {
		mPrefs.edit().putString("last_data_limit_notification", value).apply();
	}

	public void setLastImsi(String value) {
		mPrefs.edit().putString("last_imsi", value).apply();
	}

	public void setLastScanTime(long value) {
		mPrefs.edit().putLong("last_scan_time", value).apply();
	}

	public void setLastUpdateTime(long value) {
		mPrefs.edit().putLong("last_update_time", value).apply();
	}

	public void setMemoryCleanedCount(int value) {
		mPrefs.edit().putInt("memory_cleaned_count", value).apply();
	}

	public void setMessageSeenCount(int value) {
		mPrefs.edit().putInt("message_seen_count", value).apply();
	}

	public void setMessageSeenTime(long value) {
		mPrefs.edit().putLong("message_seen_time", value).apply();
	}

	public void setMessagingSessionData(String value) {
		mPrefs.edit().putString("messaging_session_data", value).apply();
	}

	public void setMessagingSessionState(String value) {
		mPrefs.edit().putString("messaging_session_state", value).apply();
	}

	public void setMlsPromoCount(int value) {
		mPrefs.edit().putInt("mls_promo_count", value).apply();
	}

	public void setMlsServerSuccess(boolean value) {
		mPrefs.edit().putBoolean("mls_server_success", value).apply();
	}

	public void setMsisdn(String value) {
		mPrefs.edit().putString("msisdn", value).apply();
	}

	public void setNotificationTracking(boolean value) {
		mPrefs.edit().putBoolean("notification_tracking", value).apply();
	}

	public void setPermissionShownBefore(boolean value) {
		mPrefs.edit().putBoolean("permission_shown_before", value).apply();
	}

	public void setPremiumFeatureAccessed(boolean value) {
		mPrefs.edit().putBoolean("premium_feature_accessed", value).apply();
	}

	public void setPromoState(int value) {
		mPrefs.edit().putInt("promo_state", value).apply();
	}

	public void setPromotionDisabled(boolean value) {
		mPrefs.edit().putBoolean("promotion_disabled", value).apply();
	}

	public void setRegistrationPending(boolean value) {
		mPrefs.edit().putBoolean("registration_pending", value).apply();
	}

	public void setRegistrationTaskActive(boolean value) {
		mPrefs.edit().putBoolean("registration_task_active", value).apply();
	}

	public void setRemindLater(boolean value) {
		mPrefs.edit().putBoolean("remind_later", value).apply();
	}

	public void setReportingMdn(String value) {
		mPrefs.edit().putString("reporting_mdn", value).apply();
	}

	public void setScanFlag(boolean value) {
		mPrefs.edit().putBoolean("scan_flag", value).apply();
	}

	public void setSecurityAnswers(String value) {
		mPrefs.edit().putString("security_questions", value).apply();
	}

	public void setSecurityQuestionTipCount(int value) {
		mPrefs.edit().putInt("security_question_tip_count", value).apply();
	}

	public void setSequenceNumber(long value) {
		mPrefs.edit().putLong("sequence_number", value).apply();
	}

	public void setShowHelpOption(boolean value) {
		mPrefs.edit().putBoolean("show_help_option", value).apply();
	}

	public void setTotalCleanedMemory(long value) {
		mPrefs.edit().putLong("total_cleaned_memory", value).apply();
	}

	public void setUpgradeResult(String value) {
		mPrefs.edit().putString("upgrade_result", value).apply();
	}

	public void setVisitedAppsJson(String value) {
		mPrefs.edit().putString("visited_apps_json", value).apply();
	}

	public void setVsmInitialScanEnabled(boolean value) {
		mPrefs.edit().putBoolean("vsm_initial_scan_enabled", value).apply();
	}

	public void setWifiScanCount(int value) {
		mPrefs.edit().putInt("wifi_scan_count", value).apply();
	}

	public void setWifiScanThreatCount(int value) {
		mPrefs.edit().putInt("wifi_scan_threat_count", value).apply();
	}

	public void setWifiThreatCount(int value) {
		mPrefs.edit().putInt("wifi_threat_count", value).apply();
	}

	public String getRegisteredEmail() {
		return mPrefs.getString("registered_email", "");
	}

	public String getAccountId() {
		return mPrefs.getString("account_id", "");
	}

	public void setAccountId(String accountId) {
		mPrefs.edit().putString("account_id", accountId).apply();
	}

	public String getCaptureCameraDefaultAttempts() {
		return mPrefs.getString("capture_camera_default_attempts", "");
	}

	public String getDialogTitle() {
		return mPrefs.getString("dialog_title", "");
	}

	public String getGracePeriodReportStatus() {
		return mPrefs.getString("grace_period_report_status", "");
	}

	public String getGracePeriodStartDate() {
		return mPrefs.getString("grace_period_start_date", "");
	}

	public String getMdn() {
		return mPrefs.getString("mdn", "");
	}

	public int getIdtpStatus() {
		return mPrefs.getInt("idtp_status", 0);
	}

	public int getMlsPromoDisplayCount() {
		return mPrefs.getInt("mls_promo_display_count", 0);
	}

	public int getMonthlyUpsellCount() {
		return mPrefs.getInt("monthly_upsell_count", 0);
	}

	public long getAttackCount() {
		return mPrefs.getLong("attack_count", 0L);
	}

	public long getEulaRejectTime() {
		return mPrefs.getLong("eula_reject_time", 0L);
	}

	public boolean getOpenWifiAlert() {
		return mPrefs.getBoolean("open_wifi_alert", false);
	}

	public boolean hasRequestedBefore() {
		return mPrefs.getBoolean("requested_before", false);
	}

	public boolean isAutoStartEnabled() {
		return mPrefs.getBoolean("auto_start_enabled", false);
	}

	public boolean isBusy() {
		return mPrefs.getBoolean("busy", false);
	}

	public boolean isConsolidatedPermissionsShown() {
		return mPrefs.getBoolean("consolidated_permissions_shown", false);
	}

	public boolean isEulaAccepted() {
		return mPrefs.getBoolean("eula_accepted", false);
	}

	public void setEulaAccepted(boolean accepted) {
		mPrefs.edit().putBoolean("eula_accepted", accepted).apply();
	}

	/** Whether the VPN protects the traffic now. */
	public void setVpnProtected(boolean value) {
		mPrefs.edit().putBoolean("vpn_protected", value).apply();
	}

	public boolean isFentaRelEnabled() {
		return mPrefs.getBoolean("fenta_rel_enabled", false);
	}

	public boolean isFirstRunComplete() {
		return mPrefs.getBoolean("first_run_complete", false);
	}

	public boolean isOOBEStarted() {
		return mPrefs.getBoolean("o_o_b_e_started", false);
	}

	public boolean isPermissionsPromptShown() {
		return mPrefs.getBoolean("permissions_prompt_shown", false);
	}

	public boolean isRiskBannerDisabled() {
		return mPrefs.getBoolean("risk_banner_disabled", false);
	}

	public boolean isTileInstalled() {
		return mPrefs.getBoolean("tile_installed", false);
	}

	public boolean isWifiOnlyBackup() {
		return mPrefs.getBoolean("wifi_only_backup", false);
	}

	public boolean isWifiOnlyUpload() {
		return mPrefs.getBoolean("wifi_only_upload", false);
	}

	public void setAutoScan(boolean value) {
		mPrefs.edit().putBoolean("auto_scan", value).apply();
	}

	public void setCatalogActionTaken(boolean value) {
		mPrefs.edit().putBoolean("catalog_action_taken", value).apply();
	}

	public void setCatalogScreenPending(boolean value) {
		mPrefs.edit().putBoolean("catalog_screen_pending", value).apply();
	}

	public void setCatalogScreenVisited(boolean value) {
		mPrefs.edit().putBoolean("catalog_screen_visited", value).apply();
	}

	public boolean isDebugLoggingEnabled() {
		return mPrefs.getBoolean("debug_logging_enabled", false);
	}

	public void setDebugLoggingEnabled(boolean value) {
		mPrefs.edit().putBoolean("debug_logging_enabled", value).apply();
	}

	public boolean isRemindMeLaterNotificationShown() {
		return mPrefs.getBoolean("remind_me_later_notification_shown", false);
	}

	public long getRemindMeLaterClickTime() {
		return mPrefs.getLong("remind_me_later_click_time", 0L);
	}

	public void setRemindMeLaterClickTime(long value) {
		mPrefs.edit().putLong("remind_me_later_click_time", value).apply();
	}

	public void setEnrollmentStatus(int value) {
		mPrefs.edit().putInt("enrollment_status", value).apply();
	}

	public void setEulaMigrated(boolean value) {
		mPrefs.edit().putBoolean("eula_migrated", value).apply();
	}

	public void setFirstRunComplete(boolean value) {
		mPrefs.edit().putBoolean("first_run_complete", value).apply();
	}

	public void setFixRequired(boolean value) {
		mPrefs.edit().putBoolean("fix_required", value).apply();
	}

	public void setGracePeriodReportStatus(String value) {
		mPrefs.edit().putString("grace_period_report_status", value).apply();
	}

	public void setIdtpEnrollmentStatus(int value) {
		mPrefs.edit().putInt("idtp_enrollment_status", value).apply();
	}

	public void setIdtpRedirectUrl(String value) {
		mPrefs.edit().putString("idtp_redirect_url", value).apply();
	}

	public void setIdtpStatus(int value) {
		mPrefs.edit().putInt("idtp_status", value).apply();
	}

	public void setMlsDisplayState(int value) {
		mPrefs.edit().putInt("mls_display_state", value).apply();
	}

	public void setMlsPromoDisplayCount(int value) {
		mPrefs.edit().putInt("mls_promo_display_count", value).apply();
	}

	public void setMlsScanCount(int value) {
		mPrefs.edit().putInt("mls_scan_count", value).apply();
	}

	public void setOobeRetryExhausted(boolean value) {
		mPrefs.edit().putBoolean("oobe_retry_exhausted", value).apply();
	}

	public void setOpenWifiAlert(boolean value) {
		mPrefs.edit().putBoolean("open_wifi_alert", value).apply();
	}

	public void setPermissionResultsReceived(boolean value) {
		mPrefs.edit().putBoolean("permission_results_received", value).apply();
	}

	public void setPrivacyUrl(String value) {
		mPrefs.edit().putString("privacy_url", value).apply();
	}

	public void setRedirectUrl(String value) {
		mPrefs.edit().putString("redirect_url", value).apply();
	}

	public void setServiceEnabled(boolean value) {
		mPrefs.edit().putBoolean("service_enabled", value).apply();
	}

	public void setServiceStartPending(boolean value) {
		mPrefs.edit().putBoolean("service_start_pending", value).apply();
	}

	public void setShowUninstallOption(boolean value) {
		mPrefs.edit().putBoolean("show_uninstall_option", value).apply();
	}

	public void setUsageNotifyState(String value) {
		mPrefs.edit().putString("usage_notify_state", value).apply();
	}


	public boolean isSetupPromptShown() {
		return mPrefs.getBoolean("setup_prompt_shown", false);
	}

	public boolean getMlsPromoThirdValue() {
		return mPrefs.getBoolean("mls_promo_third_value", false);
	}

	public boolean isShowManageNotificationsInSettings() {
		return mPrefs.getBoolean("show_manage_notifications_in_settings", false);
	}

	/** The account role the registration stored for this user (0 when none was stored). */
	public int getRoleType() {
		return mPrefs.getInt("role_type", 0);
	}

	public boolean isAppLoggingEnabled() {
		return mPrefs.getBoolean("app_logging_enabled", false);
	}

	public void setAppLoggingEnabled(boolean value) {
		mPrefs.edit().putBoolean("app_logging_enabled", value).apply();
	}

	public boolean isAppRegistered() {
		return mPrefs.getBoolean("app_registered", false);
	}

	public int getEnrollmentStatus() {
		return mPrefs.getInt("enrollment_status", 0);
	}

	public String getRedirectUrl() {
		return mPrefs.getString("redirect_url", "");
	}

	/** Stores a number under the caller's own key. */
	public void putLong(String key, long value) {
		mPrefs.edit().putLong(key, value).apply();
	}

	/** The total of threats found, as the insights screen stores it (under "AllThreatsFound"). */
	public long getThreatsFoundCount() {
		return mPrefs.getLong("AllThreatsFound", 0L);
	}

	public void setThreatsFound(boolean value) {
		mPrefs.edit().putBoolean("threats_found", value).apply();
	}

	/** The risk is cleared while the last check found no threats. */
	public boolean isRiskCleared() {
		return !mPrefs.getBoolean("threats_found", false);
	}

	/** Whether a phone number (MDN) has been stored. */
	public boolean isMdnStored() {
		return !TextUtils.isEmpty(getMdn());
	}

	/** Records that the permissions were asked for (read by {@link #hasRequestedBefore()}). */
	public void setPermissionRequested(boolean value) {
		mPrefs.edit().putBoolean("requested_before", value).apply();
	}

	public boolean isPostRegistrationCompleted() {
		return mPrefs.getBoolean("post_registration_completed", false);
	}

	public boolean isPostRegistrationDismissed() {
		return mPrefs.getBoolean("post_registration_dismissed", false);
	}

	public void setCtsUser(boolean value) {
		mPrefs.edit().putBoolean("cts_user", value).apply();
	}

	public void setHasEligibleItems(boolean value) {
		mPrefs.edit().putBoolean("has_eligible_items", value).apply();
	}

	public boolean isTopAppCheckDisabled() {
		return mPrefs.getBoolean("top_app_check_disabled", false);
	}

	public boolean isTopAppCheckDone() {
		return mPrefs.getBoolean("top_app_check_done", false);
	}

	public void setAnalyticsPackageId(String value) {
		mPrefs.edit().putString("analytics_package_id", value).apply();
	}

	public void setFlowCompleted(boolean value) {
		mPrefs.edit().putBoolean("flow_completed", value).apply();
	}

	public boolean isFlowCompleted() {
		return mPrefs.getBoolean("flow_completed", false);
	}

	public boolean hasEligibleItems() {
		return mPrefs.getBoolean("has_eligible_items", false);
	}

	public void setPendingScan(Boolean value) {
		mPrefs.edit().putBoolean("pending_scan", value).apply();
	}

	public void remove(String key) {
		mPrefs.edit().remove(key).apply();
	}

	public String getEulaUrl() {
		return mPrefs.getString("eula_url", "");
	}

	public void setEulaUrl(String value) {
		mPrefs.edit().putString("eula_url", value).apply();
	}

	public void setLicenseState(int value) {
		mPrefs.edit().putInt("license_state", value).apply();
	}

	public void setGracePeriodStartDate(String value) {
		mPrefs.edit().putString("grace_period_start_date", value).apply();
	}

	public String getGracePeriodInfo() {
		return mPrefs.getString("grace_period_info", "");
	}

	public void setGracePeriodInfo(String value) {
		mPrefs.edit().putString("grace_period_info", value).apply();
	}

	/** Whether the user holds the secure Wi-Fi (VPN) subscription; false until one is recorded. */
	public boolean isVpnSubscribed() {
		return mPrefs.getBoolean("vpn_subscribed", false);
	}

	/** Whether the support entry of the menu is enabled; false until set. */
	public boolean isSupportEnabled() {
		return mPrefs.getBoolean("support_enabled", false);
	}

	/** Whether a scan asked for from the scan page has not finished yet (see setPendingScan). */
	public boolean isPendingScan() {
		return mPrefs.getBoolean("pending_scan", false);
	}

	public void setSetupPromptShown(boolean shown) {
		mPrefs.edit().putBoolean("setup_prompt_shown", shown).apply();
	}
}
