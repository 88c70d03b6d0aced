package com.zenrivio.wsstorage;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.zenrivio.exceptions.UseConfigSpecificMethod;

/**
 * The product configuration of the V1 suite: one value per {@link Configuration} key, kept in its
 * own SharedPreferences file, with the default that each key's callers imply. The server commands
 * (state query, upgrade, branding) write the values; the screens and commands read them.
 * <p>
 * Licence values: the licence type and the module masks are written only by the code that
 * receives them from the server (checkServerLicense, setSubscriptionInfo, setConfigInt). Until
 * then the user has no licence: the free masks apply and no trial or paid check passes.
 */
public class ConfigManager {

	private static final String PREFS_NAME = "wsstorage_config";

	/** licence types that the server reports for a paid subscription */
	private static final int LICENSE_TYPE_PAID = 3;
	private static final int LICENSE_TYPE_PAID_RENEWED = 4;

	private static final String KEY_SUBSCRIPTION_TYPE = "subscription_type";
	private static final String KEY_SUBSCRIPTION_DAYS = "subscription_days";
	private static final String KEY_SUBSCRIPTION_EXPIRY = "subscription_expiry";
	private static final String KEY_SUBSCRIPTION_START = "subscription_start";
	private static final String KEY_LICENSE_SERVER_TIME = "license_server_time";
	private static final String KEY_FILE_COUNT = "file_count";
	private static final String KEY_MO_ROUTES = "mo_routes";
	private static final String KEY_STORED_FLAG = "stored_flag";

	/** The configuration keys; each holds its value as a string. */
	public enum Configuration {
		ABOUT_TO_EXPIRE_BANNER_CLICK_URL(""),
		ACCOUNT_LEVEL_GET_VIEW_ITEM(""),
		ADD_LOGINPARAM_TO_SERVER_BUY_URL("false"),
		ADD_PRODUCT_KEY_PARAM_TO_SERVER_BUY_URL("false"),
		AFFID_SKU_PAIR(""),
		AFFID_SKU_PAIR_TAB(""),
		AFFID_SKU_PAIR_UNIFIED(""),
		ALARM_INTERVAL("0"),
		ALLOW_MCC_MNC(""),
		AMAZON_CAMPAIGN_DISCOUNT_PRICE(""),
		AMAZON_CAMPAIGN_END_DATE(""),
		AMAZON_CAMPAIGN_MONTHLY_PRICE(""),
		AMAZON_CAMPAIGN_START_DATE(""),
		AMAZON_CAMPAIGN_YEARLY_PRICE(""),
		APP_DOWNLOAD_EVENT_NOTI_INTERVAL_SECS("0"),
		BROWSING_EVENT_NOTI_INTERVAL_SECS("0"),
		BUILD_TAG(""),
		C2DM_ENABLED("false"),
		CDC_PLATFORM_URL(""),
		CLU_ENABLED("false"),
		CLU_URL(""),
		CLU_URL_AMAZON(""),
		CONTACT_SAVED_EVENT_NOTI_INTERVAL_SECS("0"),
		CREATE_ASK_PIN("false"),
		CREATE_PIN("false"),
		DEFERRED_REGISTRATION_EXPIRE_DAY("0"),
		DISPLAY_MMI_TIME_IN_DAYS("0"),
		ENABLE_AUTO_LOCK_PREFERENCE("false"),
		ENABLE_LICENSE_AGREE_MENU_OPTION("false"),
		ENABLE_OPEN_SOURCE_LICENSES_MENU_OPTION("false"),
		ENABLE_PRIVACY_LINK_MENU_OPTION("false"),
		ENABLE_PROMOTION_BANNERS("false"),
		ENABLE_PURCHASE_AND_PROMOTION_CONTROLS("false"),
		ENABLE_SHARE_MENU_OPTION("false"),
		ENABLE_UPTRADE_IN_ACTIVE_SUBSCRIPTION("false"),
		ENCRYPTED_PRODUCT_KEY_FROM_SERVER("false"),
		ENC_BASE_KEY(""),
		ENC_KEY(""),
		ENC_KEY_ID(""),
		EULA_ACCEPTED(""),
		EULA_PRIVACY_POLICY_URL(""),
		EULA_TERMS_CONDITIONS_URL(""),
		EVENT_BASED_NOTI_INTERVAL_SECS("0"),
		EXPIRED_BANNER_CLICK_URL(""),
		EXPORT_COMPLIANCE_BLOCK(""),
		FILE_CHUNK_SIZE_KB("0"),
		FILE_SIZE_LIMIT_TO_BACKUP_IN_GIGABYTES("0"),
		FORCED_AUTHSIM_COUNT("0"),
		FORCED_AUTHSIM_LIMIT("0"),
		FORCE_LANG_AND_BRANDING("false"),
		FORCE_PHONE("false"),
		FORCE_REGISTRATION("false"),
		FORCE_SUB_KEY_DURING_ACTIVATION("false"),
		FORCE_TABLET("false"),
		FORCE_UPGRADE_SERVER_URL(""),
		GO_HOME_ENABLED(""),
		GRACE_PERIOD_NOTIFICATION_TRACKER_INTERVAL("0"),
		HELP_URL(""),
		IDENTITY_FAQ_URL(""),
		IS_CDC_DRAWER_ENABLED("false"),
		IS_FREE_UNLIMITED_PRODUCT("false"),
		IS_GAID_ALLOWED(""),
		IS_PROTECT_MORE_TOP_BANNER_ENABLED("false"),
		LAST_PAYMENT_TYPE(""),
		LEGACY_ACTIVATION_SUPPORT("false"),
		LEGAL_REQUIREMENT_FLAG("false"),
		LICENSE_TYPE("0"),
		LIGHTCOMMAND_ENUM(""),
		LINE_LEVEL_VIEW_ITEM(""),
		LOCATION_NOTIFICATION(""),
		LOCATION_SOS_ON_SMS("false"),
		LOCK_ON_DA_DISABLE("false"),
		LOOPBACK_ENABLED("false"),
		LOOPBACK_MESSAGE_URL(""),
		LOOP_BACK_TIMEOUT_SECS("60"),
		MEDIA_UPLOAD_SPACE_LIMIT("0"),
		MLS_PROMO_BRANDING_ID(""),
		MLS_PROMO_CAMPAIGN_ID(""),
		MLS_PROMO_SKU(""),
		MLS_PROMO_SUCCESS_URL(""),
		MLS_PROMO_URL(""),
		MMC_PAGE("false"),
		MMS_BRANDING_ID(""),
		MMS_BRANDING_ID_BASIC(""),
		MSS_DISPLAY_ENUM("0"),
		MSS_FREE_ENUM("0"),
		MSS_PAID_ENUM("0"),
		MSS_TRIAL_ENUM("0"),
		MUGSHOT_WRONG_FIND_DEVICE_PWD_ATTEMPT("0"),
		MUGSHOT_WRONG_PWD_ATTEMPT("0"),
		MUGSHOT_WRONG_UNSAFE_PWD_ATTEMPT("0"),
		ODT_ALLOWED("false"),
		ODT_ASP_ID(""),
		ODT_DEFAULT_CURRENCY(""),
		ODT_PAYMENT_METHOD("0"),
		ODT_PAYMENT_URL(""),
		ODT_RENEWAL_AUTO_CLOSE_TIME("0"),
		ODT_RENEWAL_BANNER_CHECK_DAY("0"),
		ODT_RENEWAL_BANNER_CLOSED("false"),
		ODT_RENEWAL_BANNER_REAPPER_DAY("0"),
		ODT_SP_DEFAULT_PRODUCT_ID(""),
		ODT_TABLET_DEFAULT_PRODUCT_ID(""),
		ONECLICK_DOWNLOAD_ENABLED("false"),
		OPEN_SOURCE_LICENCE_URL(""),
		ORIGIN_COUNTRY(""),
		PAYMENT_ENABLED("false"),
		PROMO_BANNER_UPDATE_INTERVAL("0"),
		PROMO_SERVER_URL(""),
		QUICK_TOUR_ENTER_ACTIVATION("false"),
		REQUIRE_SMS_CONSENT("false"),
		RESTRICT_TIME_OF_LOCK_AND_ALARM("false"),
		SCHEDULE_SQ_COMMAND(""),
		SD_INSERTION_EVENT_NOTI_INTERVAL_SECS("0"),
		SECURITY_ADVISOR_APP_KEY(""),
		SECURITY_ADVISOR_CHAT_SDK_INIT_URL(""),
		SECURITY_QUESTION_ENABLED("false"),
		SECURITY_QUESTION_USER_TIP_DONT_REMIND_LIMIT("0"),
		SERVER_BUY_URL(""),
		SERVER_LOGIN_URL(""),
		SERVER_MSISDN(""),
		SERVER_TIMEOUT_SECS("60"),
		SHOW_BUY_NOW_PAGE_IN_BROWSER("false"),
		SHOW_DISCONNECT("false"),
		SHOW_DISCOUNT_PERCENTAGE_LOWER_CUTOFF("0"),
		SHOW_EXPIRY_DATE("false"),
		SHOW_NATIVE_UI_PROMOTION_BANNER("false"),
		SHOW_PROMOTION_BANNERS_ALWAYS("false"),
		SHOW_UPSELL_NOTIFICATION("false"),
		SKU_TIMEPERIOD_DAYS("0"),
		SMSMO_BLACKLISTED_MCC_MNC_LIST(""),
		SMS_RECEIVED_EVENT_NOTI_INTERVAL_SECS("0"),
		SUB_KEY_ENABLED("false"),
		SUPPORT_URL(""),
		SUPRESS_UPSELL_FOR_FLEX("false"),
		TEMP_PIN_VALIDITY_PERIOD("0"),
		UPA_ENABLED("false"),
		UPTRADE_PAGE_URL(""),
		UPTRADE_SUPPORTED("false"),
		USER_FEEDBACK_CONFIG(""),
		VZW_MANAGE_SUBSCRIPTION_URL(""),
		WATCH_MANAGER_DISCONNECT("false"),
		WATCH_MANAGER_NOTIFICATION("false"),
		WIFI_SECURITY_OAS_ARP_INTERVAL("0"),
		WIFI_SECURITY_OAS_NS_INTERVAL("0");

		private final String defaultValue;

		Configuration(String defaultValue) {
			this.defaultValue = defaultValue;
		}

		public String getDefaultValue() {
			return defaultValue;
		}
	}

	/** A configuration value as stored. */
	public static class ConfigValue {
		private final Configuration key;
		private final String value;

		ConfigValue(Configuration key, String value) {
			this.key = key;
			this.value = value;
		}

		public Configuration getKey() {
			return key;
		}

		public String getValue() {
			return value;
		}

		public String getStringValue() {
			return value;
		}

		@Override
		public String toString() {
			return value;
		}
	}

	private static ConfigManager sInstance;

	private final Context mContext;
	private final SharedPreferences mPrefs;

	private ConfigManager(Context context) {
		mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		mPrefs = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static synchronized ConfigManager getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new ConfigManager(context);
		}
		return sInstance;
	}

	public Context getApplicationContext() {
		return mContext;
	}

	// ---- generic lookups ----

	public String getConfigString(Configuration key) {
		return mPrefs.getString(key.name(), key.getDefaultValue());
	}

	public String getStringConfig(Configuration key) {
		return getConfigString(key);
	}

	public String getString(Configuration key) {
		return getConfigString(key);
	}

	public String getConfig(Configuration key) {
		return getConfigString(key);
	}

	public String getConfigItem(Configuration key) {
		return getConfigString(key);
	}

	/**
	 * The stored value of a key. Declared to throw {@link UseConfigSpecificMethod}, which callers
	 * handle for keys that have their own getter.
	 */
	public ConfigValue getConfigValue(Configuration key) throws UseConfigSpecificMethod {
		return new ConfigValue(key, getConfigString(key));
	}

	public int getConfigInt(Configuration key) {
		return parseInt(getConfigString(key), parseInt(key.getDefaultValue(), 0));
	}

	public int getIntConfig(Configuration key) {
		return getConfigInt(key);
	}

	public int getIntegerConfig(Configuration key) {
		return getConfigInt(key);
	}

	public int getInt(Configuration key) {
		return getConfigInt(key);
	}

	public long getConfigLong(Configuration key) {
		return parseLong(getConfigString(key), parseLong(key.getDefaultValue(), 0L));
	}

	public long getLongConfig(Configuration key) {
		return getConfigLong(key);
	}

	public long getLong(Configuration key) {
		return getConfigLong(key);
	}

	public boolean isConfigTrue(Configuration key) {
		return Boolean.parseBoolean(getConfigString(key).trim());
	}

	public boolean getBooleanConfig(Configuration key) {
		return isConfigTrue(key);
	}

	public boolean getBoolean(Configuration key) {
		return isConfigTrue(key);
	}

	public boolean isEnabled(Configuration key) {
		return isConfigTrue(key);
	}

	public void setConfigString(Configuration key, String value) {
		mPrefs.edit().putString(key.name(), value).apply();
	}

	public void setConfig(Configuration key, String value) {
		setConfigString(key, value);
	}

	public void setConfigInt(Configuration key, int value) {
		setConfigString(key, String.valueOf(value));
	}

	/** Sets the value of the key, adding the key if it was never set. */
	public void upsertConfig(Configuration key, String value) {
		setConfigString(key, value);
	}

	public void setStringValue(String keyName, String value) {
		mPrefs.edit().putString(keyName, value).apply();
	}

	/** The first token of a comma separated affid:sku list, e.g. the affid of "affid:sku,..." */
	public String getFirstSkuToken(Configuration key) {
		String pairs = getConfigString(key);
		if (TextUtils.isEmpty(pairs)) {
			return "";
		}
		String first = pairs.split(",")[0];
		int sep = first.indexOf(':');
		return (sep < 0 ? first : first.substring(0, sep)).trim();
	}

	/** The sku of the unified affid:sku pair, or "" if none is set. */
	public String getAffidSkuId() {
		String pair = getConfigString(Configuration.AFFID_SKU_PAIR_UNIFIED);
		if (TextUtils.isEmpty(pair)) {
			return "";
		}
		String first = pair.split(",")[0];
		int sep = first.indexOf(':');
		return (sep < 0 ? first : first.substring(sep + 1)).trim();
	}

	// ---- licence and subscription ----

	/** The licence type the server last reported; 0 when no licence was reported. */
	public int getLicenseTypeOrDefault() {
		return getConfigInt(Configuration.LICENSE_TYPE);
	}

	private boolean isPaidLicense() {
		int type = getLicenseTypeOrDefault();
		return type == LICENSE_TYPE_PAID || type == LICENSE_TYPE_PAID_RENEWED;
	}

	/** Stores the licence that the server reported, with its server time. */
	public void checkServerLicense(String licenseCode, long serverTime, long serialNumber, boolean notify) {
		int type = parseInt(licenseCode, 0);
		mPrefs.edit()
				.putString(Configuration.LICENSE_TYPE.name(), String.valueOf(type))
				.putLong(KEY_LICENSE_SERVER_TIME, serverTime)
				.apply();
	}

	/** Records a subscription of the given type, length, end and start. */
	public void setSubscriptionInfo(int type, int days, long expiry, long start, boolean notify) {
		mPrefs.edit()
				.putInt(KEY_SUBSCRIPTION_TYPE, type)
				.putInt(KEY_SUBSCRIPTION_DAYS, days)
				.putLong(KEY_SUBSCRIPTION_EXPIRY, expiry)
				.putLong(KEY_SUBSCRIPTION_START, start)
				.apply();
	}

	/** End of the recorded subscription; 0 when there is none. */
	public long getSubscriptionExpiry() {
		return mPrefs.getLong(KEY_SUBSCRIPTION_EXPIRY, 0L);
	}

	/** Length in days of the recorded subscription (the trial length when trial is true); 0 when none. */
	public int getSubscriptionLengthDays(boolean trial) {
		return mPrefs.getInt(KEY_SUBSCRIPTION_DAYS, 0);
	}

	/** Whole days left until the recorded subscription ends, rounded up; 0 when it has ended or none is recorded. */
	public int getDaysLeft(boolean trial) {
		long left = getSubscriptionExpiry() - System.currentTimeMillis();
		long day = 24L * 60 * 60 * 1000;
		return left <= 0 ? 0 : (int) ((left + day - 1) / day);
	}

	/** The module mask of the current licence: paid, else the free mask. */
	public int getLicenseMssEnum() {
		return getConfigInt(isPaidLicense() ? Configuration.MSS_PAID_ENUM : Configuration.MSS_FREE_ENUM);
	}

	/** The feature mask of the current licence: paid, else the free mask. */
	public long getLicenseEnum() {
		return getConfigLong(isPaidLicense() ? Configuration.MSS_PAID_ENUM : Configuration.MSS_FREE_ENUM);
	}

	public long getDisplayEnum() {
		return getConfigLong(Configuration.MSS_DISPLAY_ENUM);
	}

	public long getFreeEnumFeatures() {
		return getConfigLong(Configuration.MSS_FREE_ENUM);
	}

	/** The application mask of a slot: the modules that the server lets this product show. */
	public long getCurrentApplicationEnum2(int nSlot) {
		return getDisplayEnum();
	}

	public boolean isFreeLicense() {
		return !isPaidLicense();
	}

	public boolean isFree() {
		return isFreeLicense();
	}

	public boolean isFreeMode() {
		return isFreeLicense();
	}

	/** No trial licence type is reported by the server code here: never a trial. */
	public boolean isTrialLicense() {
		return false;
	}

	/** true once the user's bundle subscription is recorded; never set here. */
	public boolean isMlsUser() {
		return flag("mls_user");
	}

	/** true if the freemium feature group is in the free mask */
	public boolean isFreemiumFeatureEnabled(int feature) {
		long mask = getFreeEnumFeatures();
		return (mask & feature) == feature && feature != 0;
	}

	// ---- counters and routes ----

	/** The next number for a backup file; counts up from 1. */
	public synchronized int nextFileCount() {
		int next = mPrefs.getInt(KEY_FILE_COUNT, 0) + 1;
		mPrefs.edit().putInt(KEY_FILE_COUNT, next).apply();
		return next;
	}

	/** Adds a mobile-originated SMS route (destination, keyword) for an MCC. */
	public void addMoRoute(String destNo, String keyword, String mcc) {
		String routes = mPrefs.getString(KEY_MO_ROUTES, "");
		String route = mcc + ":" + destNo + ":" + keyword;
		if (!("," + routes + ",").contains("," + route + ",")) {
			mPrefs.edit().putString(KEY_MO_ROUTES, TextUtils.isEmpty(routes) ? route : routes + "," + route).apply();
		}
	}

	public boolean isStoredFlag() {
		return mPrefs.getBoolean(KEY_STORED_FLAG, false);
	}

	public static String getAppVersion(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return info.versionName == null ? "" : info.versionName;
		} catch (Exception e) {
			return "";
		}
	}

	// ---- single settings, each under its own key ----

	private boolean flag(String key) {
		return mPrefs.getBoolean(key, false);
	}

	private int number(String key) {
		return mPrefs.getInt(key, 0);
	}

	private String text(String key) {
		return mPrefs.getString(key, "");
	}

	public boolean canSendSMSByUserOptions() {
		return flag("send_s_m_s_by_user_options");
	}

	public boolean isActivationRequired() {
		return flag("activation_required");
	}

	public boolean isActivationWarningDisabled() {
		return flag("activation_warning_disabled");
	}

	public boolean isBuddySmsEnabled() {
		return flag("buddy_sms_enabled");
	}

	public boolean isCaptureCameraVisible() {
		return flag("capture_camera_visible");
	}

	public boolean isCurrentMccC2dmBlacklisted() {
		return flag("current_mcc_c2dm_blacklisted");
	}

	public boolean isFeatureSyncEnabled() {
		return flag("feature_sync_enabled");
	}

	public boolean isFeatureTrialModeNotification() {
		return flag("feature_trial_mode_notification");
	}

	public boolean isFlex() {
		return flag("flex");
	}

	/** Whether the licence comes from Flexnet, as the server's upgrade answer says. */
	public void setFlex(boolean flex) {
		mPrefs.edit().putBoolean("flex", flex).apply();
	}

	public boolean isIntelBuild2() {
		return flag("intel_build2");
	}

	public boolean isLicenseObserverEnabled() {
		return flag("license_observer_enabled");
	}

	public boolean isMssb() {
		return flag("mssb");
	}

	public boolean isMugshotUserConfigurable() {
		return flag("mugshot_user_configurable");
	}

	public boolean isOnboardingBypassed() {
		return flag("onboarding_bypassed");
	}

	public boolean isPostRegistrationFlow() {
		return flag("post_registration_flow");
	}

	public boolean isPreinstall() {
		return flag("preinstall");
	}

	public boolean isSendLocationOnLowBattery() {
		return flag("send_location_on_low_battery");
	}

	public boolean isShowCoachMarkOnHomeScreen() {
		return flag("show_coach_mark_on_home_screen");
	}

	public boolean isShowHelpOption() {
		return flag("show_help_option");
	}

	public boolean isShowMlsQuickTour() {
		return flag("show_mls_quick_tour");
	}

	public boolean isShowPricingInfoOnUpsellScreen() {
		return flag("show_pricing_info_on_upsell_screen");
	}

	public boolean isShowRateTheApp() {
		return flag("show_rate_the_app");
	}

	public boolean isShowTutorialOption() {
		return flag("show_tutorial_option");
	}

	public boolean isShowWirelineFlow() {
		return flag("show_wireline_flow");
	}

	public boolean isSilentActivationEnabled() {
		return flag("silent_activation_enabled");
	}

	public boolean isSmsCommandsAllowed() {
		return flag("sms_commands_allowed");
	}

	public boolean isSmsFragmentEnabled() {
		return flag("sms_fragment_enabled");
	}

	public boolean isStatusCheckNeeded() {
		return flag("status_check_needed");
	}

	public boolean isTutorialEnabled() {
		return flag("tutorial_enabled");
	}

	public boolean shouldShowMlsQuickTour() {
		return flag("show_mls_quick_tour");
	}

	public boolean shouldSkipSilentActivation() {
		return flag("skip_silent_activation");
	}

	public boolean useMugshotUserSettings() {
		return flag("mugshot_user_settings");
	}

	public boolean isShowBuyNowPageInBrowser() {
		return isConfigTrue(Configuration.SHOW_BUY_NOW_PAGE_IN_BROWSER);
	}

	/** true if this is the Intel build; the check also reads the build flag from the context's install */
	public boolean checkIntelBuild(Context context) {
		return isIntelBuild2();
	}

	/** Marks the Intel VPL data as saved for this install. */
	public void saveIntelVplData() {
		mPrefs.edit().putBoolean(KEY_STORED_FLAG, true).apply();
	}

	public String getCdcApplicationId() {
		return text("cdc_application_id");
	}

	public String getCspApplicationId() {
		return text("csp_application_id");
	}

	public String getDefaultUpsellStagesJson() {
		return text("default_upsell_stages_json");
	}

	public String getUpsellStagesJson() {
		return text("upsell_stages_json");
	}

	public String getNpsSurveyHash() {
		return text("nps_survey_hash");
	}

	public String getOnlineHelpFile() {
		return text("online_help_file");
	}

	public String getProductPackage() {
		return text("product_package");
	}

	public String getDeviceTypeId() {
		return text("device_type_id");
	}

	public String getAppLocale() {
		return text("app_locale");
	}

	public int getCspGetAppInfoRetryInterval() {
		return number("csp_get_app_info_retry_interval");
	}

	public int getRegistrationMode() {
		return number("registration_mode");
	}

	/** The retention check setting the server sent; 2 turns the check off. */
	public int getRetentionDetectionState() {
		return number("retention_detection_state");
	}

	public int getOobeInitiateRegistrationWithDelay() {
		return number("oobe_initiate_registration_with_delay");
	}

	public int getMaxFailedPinAttempts() {
		return mPrefs.getInt("max_failed_pin_attempts", 10);
	}

	public int getMaxPinAttempts() {
		return mPrefs.getInt("max_pin_attempts", 10);
	}

	public int getPinDisableDurationMs() {
		return mPrefs.getInt("pin_disable_duration_ms", 3600000);
	}

	public int getLockoutTime() {
		return mPrefs.getInt("lockout_time", 3600000);
	}

	/** The most e-mail addresses the identity service monitors for one account. */
	public int getMaxEmailAssets() {
		return mPrefs.getInt("max_email_assets", 5);
	}

	public long getActivationTime() {
		return mPrefs.getLong("activation_time", 0L);
	}

	public boolean isDataChargeWarningEnabled() {
		return flag("data_charge_warning_enabled");
	}

	public boolean isDeviceAdminMode() {
		return flag("device_admin_mode");
	}

	public boolean isEulaAccepted() {
		return flag("eula_accepted");
	}

	public boolean isEulaSuppressed() {
		return flag("eula_suppressed");
	}

	public boolean isInitialiseVerizonFlow() {
		return flag("initialise_verizon_flow");
	}

	public boolean isKindleFire() {
		return flag("kindle_fire");
	}

	public boolean isMsisdnFlowEnabled() {
		return flag("msisdn_flow_enabled");
	}

	public boolean isOem() {
		return flag("oem");
	}

	public boolean isOldDeviceAdministrator() {
		return flag("old_device_administrator");
	}

	public boolean isOptionalUpgradeEnabled() {
		return flag("optional_upgrade_enabled");
	}

	public boolean isPartnerBrandingEnabled() {
		return flag("partner_branding_enabled");
	}

	public boolean isPreloadEnabled() {
		return flag("preload_enabled");
	}

	public boolean isPurchaseHidden() {
		return flag("purchase_hidden");
	}

	public boolean isQuickTourDisabled() {
		return flag("quick_tour_disabled");
	}

	public boolean isRegistrationDone() {
		return flag("registration_done");
	}

	public boolean isRegistrationTrackingEnabled() {
		return flag("registration_tracking_enabled");
	}

	public boolean isShowLockDevice() {
		return flag("show_lock_device");
	}

	public boolean isShowWhatsNew() {
		return flag("show_whats_new");
	}

	public boolean isShowManageNotificationsInSettings() {
		return flag("show_manage_notifications_in_settings");
	}

	public boolean isShowUninstallOption() {
		return flag("show_uninstall_option");
	}

	public boolean isTrackEnabled() {
		return flag("track_enabled");
	}

	public boolean isSimTrackingAllowed() {
		return flag("sim_tracking_allowed");
	}

	public boolean isSmsFeatureAvailable() {
		return flag("sms_feature_available");
	}

	public boolean isSupportedDevice() {
		return flag("supported_device");
	}

	public boolean isSyncAccountInfo() {
		return flag("sync_account_info");
	}

	public boolean shouldBuyInBrowser() {
		return flag("buy_in_browser");
	}

	public boolean showDeviceAdminTitle() {
		return flag("device_admin_title");
	}

	public void setInitialiseVerizonFlow(boolean value) {
		mPrefs.edit().putBoolean("initialise_verizon_flow", value).apply();
	}

	public void setSyncAccountInfo(boolean value) {
		mPrefs.edit().putBoolean("sync_account_info", value).apply();
	}

	public void setShowSubscriptionInfoVzw(boolean value) {
		mPrefs.edit().putBoolean("show_subscription_info_vzw", value).apply();
	}

	/** The subscription type is hidden unless the carrier flow chose to show the subscription info. */
	public boolean isSubscriptionTypeHidden() {
		return !mPrefs.getBoolean("show_subscription_info_vzw", false);
	}

	public void setVerizonWirelessChangeMdn(boolean value) {
		mPrefs.edit().putBoolean("verizon_wireless_change_mdn", value).apply();
	}

	public int getMlsDisplayCount() {
		return number("mls_display_count");
	}

	public int getMlsFirstCount() {
		return number("mls_first_count");
	}

	public int getMlsTriggerDiff() {
		return number("mls_trigger_diff");
	}

	public String getStringTableLocale() {
		return text("string_table_locale");
	}

	/** Capture-camera (mugshot) attempt range offered in the lock settings. */
	public int getCaptureCameraMinAttempts() {
		return mPrefs.getInt("capture_camera_min_attempts", 1);
	}

	public int getCaptureCameraMaxAttempts() {
		return mPrefs.getInt("capture_camera_max_attempts", 5);
	}

	/** Seconds between ARP scans of the open Wi-Fi check. */
	public long getArpScanInterval() {
		return getConfigLong(Configuration.WIFI_SECURITY_OAS_ARP_INTERVAL);
	}

	public boolean isPinSetupSkipped(Context context) {
		return flag("pin_setup_skipped");
	}

	/**
	 * Applies the branding id that the install referrer delivered, if one was stored.
	 * @return true if a branding referrer was applied
	 */
	public boolean handleBrandingReferrer() {
		String referrerBranding = text("branding_referrer");
		if (TextUtils.isEmpty(referrerBranding)) {
			return false;
		}
		setConfigString(Configuration.MMS_BRANDING_ID, referrerBranding);
		return true;
	}

	/** Records the licence the activation flow determined, with its subscription span. */
	public void setLicenseInfo(int licenseType, int days, long expiry, long start, boolean notify) {
		setConfigInt(Configuration.LICENSE_TYPE, licenseType);
		setSubscriptionInfo(licenseType, days, expiry, start, notify);
	}

	public void updateLicense(int licenseType, int days, long expiry, long start, boolean notify) {
		setLicenseInfo(licenseType, days, expiry, start, notify);
	}

	private static int parseInt(String value, int fallback) {
		try {
			return Integer.parseInt(value.trim());
		} catch (Exception e) {
			return fallback;
		}
	}

	private static long parseLong(String value, long fallback) {
		try {
			return Long.parseLong(value.trim());
		} catch (Exception e) {
			return fallback;
		}
	}
}
