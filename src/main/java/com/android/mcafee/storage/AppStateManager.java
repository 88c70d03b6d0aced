package com.android.mcafee.storage;

import androidx.annotation.NonNull;

import com.android.mcafee.providers.ConfigManager;
import com.zenrivio.android.storage.EncryptedPreferencesSettings;
import com.zenrivio.android.storage.SettingsStorage;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The app's persisted state (onboarding progress, first scans, child flow, subscription level,
 * affiliate id ...), kept in the encrypted settings; each setter writes its one key.
 */
@Singleton
public class AppStateManager {

    private static final String KEY_ONBOARDING_STATUS = "onboarding_status";
    private static final String KEY_CHILD_FLOW = "is_child_flow";
    private static final String KEY_CHILD_ADDED = "is_child_added";
    private static final String KEY_CHILD_NAME = "child_name";
    private static final String KEY_CHILD_AGE = "child_age";
    private static final String KEY_DATA_MIGRATION_FLOW = "is_data_migration_flow";
    private static final String KEY_THREAT_REMAINING_ONBOARD_SCAN = "threat_remaining_onboard_scan";
    private static final String KEY_ONBOARD_WIFI_SCAN_SKIPPED = "onboard_wifi_scan_skipped";
    private static final String KEY_ONBOARD_WIFI_VSM_SCAN_COMPLETED = "onboard_wifi_vsm_scan_completed";
    private static final String KEY_ONBOARD_THREAT_COUNT = "onboard_threat_count";
    private static final String KEY_FIRST_TIME_WIFI_SCAN_DONE = "first_time_wifi_scan_done";
    private static final String KEY_FIRST_WIFI_SCAN_TIME = "first_wifi_scan_time";
    private static final String KEY_FIRST_TIME_VSM_SCAN_DONE = "first_time_vsm_scan_done";
    private static final String KEY_LAST_WIFI_THREAT_TYPE = "last_wifi_threat_type";
    private static final String KEY_LAST_WIFI_THREAT_SECURITY = "last_wifi_threat_security";
    private static final String KEY_DEVICE_LICENSE_CELEBRATION = "show_device_license_celebration";
    private static final String KEY_SUBSCRIPTION_LEVEL = "subscription_level";
    private static final String KEY_AFF_ID = "aff_id";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_VPN_SETUP_COMPLETE = "vpn_setup_complete";
    private static final String KEY_PRIMARY_EMAIL_OTP_VERIFIED = "primary_email_otp_verified";
    private static final String KEY_SUPPORT_ENABLED = "support_enabled";
    private static final String KEY_SAFE_BROWSING_CONNECTED = "safe_browsing_connected";
    private static final String KEY_LOCATION_PERMISSION_RATIONAL = "location_permission_rational";
    private static final String KEY_STORAGE_PERMISSION_RATIONAL = "storage_permission_rational";
    private static final String KEY_VPN_STARTED_MANUALLY = "vpn_started_manually";
    private static final String KEY_AUTH_THROUGH_AUTH0 = "auth_through_auth0";
    private static final String KEY_SHOW_SYNC_SUBSCRIPTION_STATUS = "show_sync_subscription_status";
    private static final String KEY_AUTO_WIFI_SCAN_STATUS = "auto_wifi_scan_status";
    private static final String KEY_EDUCATIONAL_NOTIFICATION_ALLOWED = "educational_notification_allowed";
    private static final String KEY_CRITICAL_NOTIFICATION_ALLOWED = "critical_notification_allowed";
    private static final String KEY_RECOMMENDATION_NOTIFICATION_ALLOWED = "recommendation_notification_allowed";
    private static final String KEY_LOW_PRIORITY_SILENT_NOTIFICATION_ALLOWED = "low_priority_silent_notification_allowed";
    private static final String KEY_SHOW_VPN_RESET_DATA_INFO = "show_vpn_reset_data_info";
    private static final String KEY_WIFI_NOTIFICATION_STATUS = "wifi_notification_status";
    private static final String KEY_WIFI_UNSAFE_NETWORK_NOTIFICATION_STATUS = "wifi_unsafe_network_notification_status";
    private static final String KEY_SAFE_BROWSING_SETUP_COMPLETED = "safe_browsing_setup_completed";
    private static final String KEY_PHONE_NUMBER_VERIFICATION_FLOW = "phone_number_verification_flow";
    private static final String KEY_SB_CONNECTED_MANUALLY = "sb_connected_manually";
    private static final String KEY_SHOW_UNSAFE_WIFI_CELEBRATION = "show_unsafe_wifi_celebration";
    private static final String KEY_KILL_SWITCH_STATE = "kill_switch_state";
    private static final String KEY_INTERNET_PAUSED_NOTIFICATION_SHOWN = "internet_paused_notification_shown";
    private static final String KEY_IS_FROM_WIFI = "is_from_wifi";
    private static final String KEY_PRE_SIGN_OUT_VPN_STATUS = "pre_sign_out_vpn_status";
    private static final String KEY_PRE_SIGN_OUT_SB_STATUS = "pre_sign_out_sb_status";
    private static final String KEY_INITIAL_SCAN_PERFORMED = "initial_scan_performed";
    private static final String KEY_FIRST_TIME_VSM_SCAN_STARTED = "first_time_vsm_scan_started";
    private static final String KEY_VPN_DATA_UNLIMITED = "vpn_data_unlimited";
    private static final String KEY_USER_ENROLLED_FOR_DWS = "user_enrolled_for_dws";
    private static final String KEY_DW_ENROLLMENT_DONE = "dw_enrollment_done";
    private static final String KEY_CLEAN_SCAN_DONE = "clean_scan_done";
    private static final String KEY_VPN_BANDWIDTH_EXPIRED_DIALOG_SHOWN = "vpn_bandwidth_expired_dialog_shown";
    private static final String KEY_HALF_VPN_DATA_USED = "half_vpn_data_used";
    private static final String KEY_VPN_DATA_DISCLOSURE_ACCEPTED = "vpn_data_disclosure_accepted";
    private static final String KEY_ELIGIBLE_CATALOG_ITEMS = "eligible_catalog_items";
    private static final String KEY_ACTIVATION_CODE_FLOW = "activation_code_flow";
    private static final String KEY_APP_BACKGROUND = "app_background";
    private static final String KEY_DEVICE_ADDED = "device_added";
    private static final String KEY_VPN_AUTO_CONNECT = "vpn_auto_connect";
    private static final String KEY_VPN_NOTIFICATION_SETTING_PERMISSION = "vpn_notification_setting_permission";
    private static final String KEY_RETRY_REQUEST_PLAN_CHANGED = "retry_request_plan_changed";
    private static final String KEY_VPN_PLAN_CHANGE = "vpn_plan_change";
    private static final String KEY_PDC_SCAN_RUNNING = "pdc_scan_running";
    private static final String KEY_PDC_SETUP_DONE = "pdc_setup_done";
    private static final String KEY_PDC_PROFILE_DONE = "pdc_profile_done";
    private static final String KEY_CREDIT_MONITORING_STATUS = "credit_monitoring_status";
    private static final String KEY_CSP_APP_ID = "csp_app_id";
    private static final String KEY_TOKEN_STORED_TIME = "token_stored_time";
    private static final String KEY_ACCESS_TOKEN_TTL = "access_token_ttl";
    private static final String KEY_ACCESS_TOKEN_EXPIRY = "access_token_expiry";
    private static final String KEY_REFRESH_TOKEN_TTL = "refresh_token_ttl";
    private static final String KEY_TOKEN_TYPE = "token_type";
    private static final String KEY_CSP_CLIENT_ID = "csp_client_id";
    private static final String KEY_CSP_APP_KEY = "csp_app_key";
    private static final String KEY_CSP_APP_SECRET = "csp_app_secret";
    private static final String KEY_LOGIN_TYPE = "login_type";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_REFRESH_TOKEN = "refresh_token";
    private static final String KEY_ID_TOKEN = "id_token";
    private static final String KEY_PROVISION_ID = "provision_id";
    private static final String KEY_CREDIT_MONITOR_SESSION_ID = "credit_monitor_session_id";
    private static final String KEY_VPN_PROTECT_SETTING_OPTION = "vpn_protect_setting_option";
    private static final String KEY_FEATURES_METADATA = "features_metadata";
    private static final String KEY_VPN_PREVIOUS_COUNTRY = "vpn_previous_country";
    private static final String KEY_MIGRATED_ACCOUNT_ID = "migrated_account_id";
    private static final String KEY_MIGRATED_DEVICE_ID = "migrated_device_id";
    private static final String KEY_FEATURE_CODE = "feature_code";
    private static final String KEY_FLOW_TYPE = "flow_type";
    private static final String KEY_GRID = "grid";
    private static final String KEY_VZ_FEATURE_JSON = "vz_feature_json";
    private static final String KEY_ENTITLEMENT_JSON = "entitlement_json";
    private static final String KEY_FEATURE_JSON = "feature_json";
    private static final String KEY_PACKAGE_INFO_JSON = "package_info_json";
    private static final String KEY_LAST_DYNAMIC_BRANDING_URL = "last_dynamic_branding_url";
    private static final String KEY_ACCOUNT_ID = "account_id";
    private static final String KEY_ACTIVATION_CODE = "activation_code";
    private static final String KEY_OTP_PHONE_NUMBER = "otp_phone_number";
    private static final String KEY_EMAIL_BEFORE_LOGOUT = "email_before_logout";
    private static final String KEY_BRANDING_ID = "branding_id";
    private static final String KEY_CURRENT_TIER = "current_tier";
    private static final String KEY_CREDIT_ALERT_SORTED_DATA = "credit_alert_sorted_data";
    private static final String KEY_VPN_SETUP_ORIGIN_FLOW = "vpn_setup_origin_flow";
    private static final String KEY_NO_OF_ADDED_ASSETS = "no_of_added_assets";
    private static final String KEY_CREDIT_SCORE = "credit_score";
    private static final String KEY_VPN_BANDWIDTH_REMAINING = "vpn_bandwidth_remaining";
    private static final String KEY_CURRENT_VPN_PROFILE = "current_vpn_profile";
    private static final String KEY_BASIC_DWS_SCAN_COUNT = "basic_dws_scan_count";
    private static final String KEY_DWS_THREAT_COUNT = "dws_threat_count";
    private static final String KEY_NOTIFICATION_PERMISSION_DENIED_COUNT = "notification_permission_denied_count";
    private static final String KEY_CURRENT_VPN_PROFILE_MAX_LIMIT = "current_vpn_profile_max_limit";
    private static final String KEY_LAST_SCAN_TIME = "last_scan_time";
    private static final String KEY_CREDIT_MONITOR_SESSION_FETCHED = "credit_monitor_session_fetched";
    private static final String KEY_VPN_SETUP_TIME = "vpn_setup_time";
    private static final String KEY_SAFE_BROWSING_SETUP_TIME = "safe_browsing_setup_time";

    /** Subscription level until the subscription sync stores another. */
    private static final String KEY_VSM_TOTAL_THREAT_COUNT = "vsm_total_threat_count";
    private static final String KEY_TRUSTED_WIFI_INFO_SHOWN = "trusted_wifi_info_shown";
    private static final String KEY_WIFI_SAFE_NETWORK_NOTIFICATION_STATUS = "wifi_safe_network_notification_status";
    private static final String KEY_WIFI_UNDER_ATTACK_NOTIFICATION_STATUS = "wifi_under_attack_notification_status";
    private static final String KEY_VPN_PER_APP_PACKAGES = "vpn_per_app_packages";
    private static final String KEY_MVPN_COUNTRY_DATA = "mvpn_country_data";
    private static final String KEY_TRIGGER_CHANNEL = "trigger_channel";
    private static final String KEY_GA_INSTALL_REFERRER = "ga_install_referrer";
    private static final String KEY_VPN_LOCATION_PERMISSION_SETUP_SHOWN_ONCE = "vpn_location_permission_setup_shown_once";

    private static final String DEFAULT_SUBSCRIPTION_LEVEL = "FREE";
    private static final String KEY_SIGN_OUT_TRIGGER = "sign_out_trigger";
    private static final String KEY_DEVICE_ROOTED_STATE = "device_rooted_state";
    private static final String KEY_CURRENT_VERSION_CODE = "current_version_code";

    private final EncryptedPreferencesSettings mSettings;
    /** The same settings, read directly by the oauth storage (auth0 credentials). */
    public final EncryptedPreferencesSettings mSettingsStorage;
    private final ConfigManager mConfigManager;

    @Inject
    public AppStateManager(@NonNull EncryptedPreferencesSettings settings,
                           @NonNull ConfigManager configManager) {
        mSettings = settings;
        mSettingsStorage = settings;
        mConfigManager = configManager;
    }

    private boolean getBoolean(String key) {
        return mSettings.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mSettings.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return mSettings.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return mSettings.getLong(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        mSettings.transaction().putBoolean(key, value).apply();
    }

    @NonNull
    public String getString(String key, @NonNull String defValue) {
        String value = mSettings.getString(key, defValue);
        return value != null ? value : defValue;
    }

    public void setString(String key, String value) {
        mSettings.transaction().putString(key, value != null ? value : "").apply();
    }

    public void setInt(String key, int value) {
        mSettings.transaction().putInt(key, value).apply();
    }

    public void setLong(String key, long value) {
        mSettings.transaction().putLong(key, value).apply();
    }

    /** Removes every stored app state; called on sign-out. */
    public void clearPreferencesData() {
        mSettings.transaction().clear().apply();
    }

    /** Name of the LogoutTrigger of the last sign-out. */
    public String getSignOutTrigger() {
        return getString(KEY_SIGN_OUT_TRIGGER, "");
    }

    public void setSignOutTrigger(String value) {
        setString(KEY_SIGN_OUT_TRIGGER, value);
    }

    /** 1 rooted, 0 not rooted, -1 not checked yet. */
    public int getDeviceRootedState() {
        return getInt(KEY_DEVICE_ROOTED_STATE, -1);
    }

    public void setDeviceRootedState(int state) {
        setInt(KEY_DEVICE_ROOTED_STATE, state);
    }

    /** Version code of the app as last started. */
    public long getCurrentVersionCode() {
        return getLong(KEY_CURRENT_VERSION_CODE, 0L);
    }

    public void setCurrentVersionCode(long value) {
        setLong(KEY_CURRENT_VERSION_CODE, value);
    }

    public boolean getOnBoardingStatus() {
        return getBoolean(KEY_ONBOARDING_STATUS);
    }

    public void setOnBoardingStatus(boolean completed) {
        setBoolean(KEY_ONBOARDING_STATUS, completed);
    }

    public boolean isChildFlow() {
        return getBoolean(KEY_CHILD_FLOW);
    }

    public void setChildFlow(boolean childFlow) {
        setBoolean(KEY_CHILD_FLOW, childFlow);
    }

    public boolean isChildAdded() {
        return getBoolean(KEY_CHILD_ADDED);
    }

    public void setChildAdded(boolean childAdded) {
        setBoolean(KEY_CHILD_ADDED, childAdded);
    }

    @NonNull
    public String getChildName() {
        return getString(KEY_CHILD_NAME, "");
    }

    public void setChildName(String childName) {
        setString(KEY_CHILD_NAME, childName);
    }

    /** The child's age, or -1 while none is stored. */
    public int getChildAge() {
        return mSettings.getInt(KEY_CHILD_AGE, -1);
    }

    public void setChildAge(int childAge) {
        mSettings.transaction().putInt(KEY_CHILD_AGE, childAge).apply();
    }

    public boolean isDataMigrationFlow() {
        return getBoolean(KEY_DATA_MIGRATION_FLOW);
    }

    public void setDataMigrationFlow(boolean dataMigrationFlow) {
        setBoolean(KEY_DATA_MIGRATION_FLOW, dataMigrationFlow);
    }

    public boolean isThreatRemainingOnboardScan() {
        return getBoolean(KEY_THREAT_REMAINING_ONBOARD_SCAN);
    }

    public void setThreatRemainingOnboardScan(boolean remaining) {
        setBoolean(KEY_THREAT_REMAINING_ONBOARD_SCAN, remaining);
    }

    public boolean isOnboardWifiScanSkipped() {
        return getBoolean(KEY_ONBOARD_WIFI_SCAN_SKIPPED);
    }

    public void setOnboardWifiScanSkipped(boolean skipped) {
        setBoolean(KEY_ONBOARD_WIFI_SCAN_SKIPPED, skipped);
    }

    public boolean isOnboardWifiVsmScanCompleted() {
        return getBoolean(KEY_ONBOARD_WIFI_VSM_SCAN_COMPLETED);
    }

    public void setOnboardWifiVsmScanCompleted(boolean completed) {
        setBoolean(KEY_ONBOARD_WIFI_VSM_SCAN_COMPLETED, completed);
    }

    public int getOnboardThreatCount() {
        return mSettings.getInt(KEY_ONBOARD_THREAT_COUNT, 0);
    }

    public void setOnboardThreatCount(int count) {
        mSettings.transaction().putInt(KEY_ONBOARD_THREAT_COUNT, count).apply();
    }

    public boolean isFirstTimeWifiScanDone() {
        return getBoolean(KEY_FIRST_TIME_WIFI_SCAN_DONE);
    }

    public void setFirstTimeWifiScanDone(boolean done) {
        setBoolean(KEY_FIRST_TIME_WIFI_SCAN_DONE, done);
    }

    public long getFirstWifiScanTime() {
        return mSettings.getLong(KEY_FIRST_WIFI_SCAN_TIME, 0L);
    }

    public void setFirstWifiScanTime(long time) {
        mSettings.transaction().putLong(KEY_FIRST_WIFI_SCAN_TIME, time).apply();
    }

    public boolean isFirstTimeVSMScanDone() {
        return getBoolean(KEY_FIRST_TIME_VSM_SCAN_DONE);
    }

    public void setFirstTimeVSMScanDone(boolean done) {
        setBoolean(KEY_FIRST_TIME_VSM_SCAN_DONE, done);
    }

    @NonNull
    public String getLastWifiThreatType() {
        return getString(KEY_LAST_WIFI_THREAT_TYPE, "");
    }

    public void setLastWifiThreatType(String threatType) {
        setString(KEY_LAST_WIFI_THREAT_TYPE, threatType);
    }

    @NonNull
    public String getLastWifiThreatSecurity() {
        return getString(KEY_LAST_WIFI_THREAT_SECURITY, "");
    }

    public void setLastWifiThreatSecurity(String security) {
        setString(KEY_LAST_WIFI_THREAT_SECURITY, security);
    }

    public boolean getShouldShowDeviceLicenseCelebration() {
        return getBoolean(KEY_DEVICE_LICENSE_CELEBRATION);
    }

    public void setShouldShowDeviceLicenseCelebration(boolean show) {
        setBoolean(KEY_DEVICE_LICENSE_CELEBRATION, show);
    }

    @NonNull
    public String getSubscriptionLevel() {
        return getString(KEY_SUBSCRIPTION_LEVEL, DEFAULT_SUBSCRIPTION_LEVEL);
    }

    public void setSubscriptionLevel(String subscriptionLevel) {
        setString(KEY_SUBSCRIPTION_LEVEL, subscriptionLevel);
    }

    @NonNull
    public String getAffId() {
        return getString(KEY_AFF_ID, "");
    }

    public void setAffId(String affId) {
        setString(KEY_AFF_ID, affId);
    }

    @NonNull
    public String getEmail() {
        return getString(KEY_EMAIL, "");
    }

    public void setEmail(String email) {
        setString(KEY_EMAIL, email);
    }

    /** The id this installation registered with, or "" before registration. */
    @NonNull
    public String getDeviceId() {
        return getString(KEY_DEVICE_ID, "");
    }

    public void setDeviceId(String deviceId) {
        setString(KEY_DEVICE_ID, deviceId);
    }

    public boolean getVpnSetupComplete() {
        return mSettings.getBoolean(KEY_VPN_SETUP_COMPLETE, false);
    }

    public void setVpnSetupComplete(boolean value) {
        mSettings.transaction().putBoolean(KEY_VPN_SETUP_COMPLETE, value).apply();
    }

    public boolean isPrimaryEmailOTPVerifiedDone() {
        return mSettings.getBoolean(KEY_PRIMARY_EMAIL_OTP_VERIFIED, false);
    }

    public void setPrimaryEmailOTPVerifiedDone(boolean value) {
        mSettings.transaction().putBoolean(KEY_PRIMARY_EMAIL_OTP_VERIFIED, value).apply();
    }

    public boolean getSupportEnabled() {
        return mSettings.getBoolean(KEY_SUPPORT_ENABLED, false);
    }

    public void setSupportEnabled(boolean value) {
        mSettings.transaction().putBoolean(KEY_SUPPORT_ENABLED, value).apply();
    }

    public boolean isSafeBrowsingConnected() {
        return mSettings.getBoolean(KEY_SAFE_BROWSING_CONNECTED, false);
    }

    public void setSafeBrowsingConnected(boolean value) {
        mSettings.transaction().putBoolean(KEY_SAFE_BROWSING_CONNECTED, value).apply();
    }

    public boolean isLocationPermissionRationalEnabled() {
        return mSettings.getBoolean(KEY_LOCATION_PERMISSION_RATIONAL, false);
    }

    public void setLocationPermissionRationalEnabled(boolean value) {
        mSettings.transaction().putBoolean(KEY_LOCATION_PERMISSION_RATIONAL, value).apply();
    }

    public boolean isStoragePermissionRationalEnabled() {
        return mSettings.getBoolean(KEY_STORAGE_PERMISSION_RATIONAL, false);
    }

    public void setStoragePermissionRationalEnabled(boolean value) {
        mSettings.transaction().putBoolean(KEY_STORAGE_PERMISSION_RATIONAL, value).apply();
    }

    public boolean isVPNStartedManually() {
        return mSettings.getBoolean(KEY_VPN_STARTED_MANUALLY, false);
    }

    public void setVPNStartedManually(boolean value) {
        mSettings.transaction().putBoolean(KEY_VPN_STARTED_MANUALLY, value).apply();
    }

    public boolean isAuthenticationThroughAuth0() {
        return mSettings.getBoolean(KEY_AUTH_THROUGH_AUTH0, false);
    }

    public void setAuthenticationThroughAuth0(boolean value) {
        mSettings.transaction().putBoolean(KEY_AUTH_THROUGH_AUTH0, value).apply();
    }

    public boolean getShowSyncSubscriptionStatusFlag() {
        return mSettings.getBoolean(KEY_SHOW_SYNC_SUBSCRIPTION_STATUS, false);
    }

    public void setShowSyncSubscriptionStatusFlag(boolean value) {
        mSettings.transaction().putBoolean(KEY_SHOW_SYNC_SUBSCRIPTION_STATUS, value).apply();
    }

    public boolean getAutoWifiScanStatus() {
        return mSettings.getBoolean(KEY_AUTO_WIFI_SCAN_STATUS, true);
    }

    public void setAutoWifiScanStatus(boolean value) {
        mSettings.transaction().putBoolean(KEY_AUTO_WIFI_SCAN_STATUS, value).apply();
    }

    public boolean isEducationalNotificationAllowed() {
        return mSettings.getBoolean(KEY_EDUCATIONAL_NOTIFICATION_ALLOWED, true);
    }

    public void setEducationalNotificationAllowed(boolean value) {
        mSettings.transaction().putBoolean(KEY_EDUCATIONAL_NOTIFICATION_ALLOWED, value).apply();
    }

    public boolean isCriticalNotificationAllowed() {
        return mSettings.getBoolean(KEY_CRITICAL_NOTIFICATION_ALLOWED, true);
    }

    public void setCriticalNotificationAllowed(boolean value) {
        mSettings.transaction().putBoolean(KEY_CRITICAL_NOTIFICATION_ALLOWED, value).apply();
    }

    public boolean isShowLowPrioritySilentNotificationAllowed() {
        return mSettings.getBoolean(KEY_LOW_PRIORITY_SILENT_NOTIFICATION_ALLOWED, true);
    }

    public boolean isRecommendationNotificationAllowed() {
        return mSettings.getBoolean(KEY_RECOMMENDATION_NOTIFICATION_ALLOWED, true);
    }

    public void setRecommendationNotificationAllowed(boolean value) {
        mSettings.transaction().putBoolean(KEY_RECOMMENDATION_NOTIFICATION_ALLOWED, value).apply();
    }

    public boolean getShowVPNResetDataInfo() {
        return mSettings.getBoolean(KEY_SHOW_VPN_RESET_DATA_INFO, false);
    }

    public void setShowVPNResetDataInfo(boolean value) {
        mSettings.transaction().putBoolean(KEY_SHOW_VPN_RESET_DATA_INFO, value).apply();
    }

    public boolean getWifiNotificationStatus() {
        return mSettings.getBoolean(KEY_WIFI_NOTIFICATION_STATUS, true);
    }

    public void setWifiNotificationStatus(boolean value) {
        mSettings.transaction().putBoolean(KEY_WIFI_NOTIFICATION_STATUS, value).apply();
    }

    public boolean getWifiUnsafeNetworkNotificationStatus() {
        return mSettings.getBoolean(KEY_WIFI_UNSAFE_NETWORK_NOTIFICATION_STATUS, true);
    }

    public void setWifiUnsafeNetworkNotificationStatus(boolean value) {
        mSettings.transaction().putBoolean(KEY_WIFI_UNSAFE_NETWORK_NOTIFICATION_STATUS, value).apply();
    }

    public boolean isSafeBrowsingSetupCompleted() {
        return mSettings.getBoolean(KEY_SAFE_BROWSING_SETUP_COMPLETED, false);
    }

    public void setSafeBrowsingSetupCompleted(boolean value) {
        mSettings.transaction().putBoolean(KEY_SAFE_BROWSING_SETUP_COMPLETED, value).apply();
    }

    public boolean isPhoneNumberVerificationFlow() {
        return mSettings.getBoolean(KEY_PHONE_NUMBER_VERIFICATION_FLOW, false);
    }

    public void setPhoneNumberVerificationFlow(boolean value) {
        mSettings.transaction().putBoolean(KEY_PHONE_NUMBER_VERIFICATION_FLOW, value).apply();
    }

    public boolean isSBConnectedManually() {
        return mSettings.getBoolean(KEY_SB_CONNECTED_MANUALLY, false);
    }

    public void setSBConnectedManually(boolean value) {
        mSettings.transaction().putBoolean(KEY_SB_CONNECTED_MANUALLY, value).apply();
    }

    /** The unsafe network (its connection key) the user was told of; empty once handled. */
    public String getShouldShowUnsafeWifiCelebration() {
        return mSettings.getString(KEY_SHOW_UNSAFE_WIFI_CELEBRATION, "");
    }

    public void setShouldShowUnsafeWifiCelebration(String value) {
        mSettings.transaction().putString(KEY_SHOW_UNSAFE_WIFI_CELEBRATION, value).apply();
    }

    public boolean getKillSwitchState() {
        return mSettings.getBoolean(KEY_KILL_SWITCH_STATE, false);
    }

    public void setKillSwitchState(boolean value) {
        mSettings.transaction().putBoolean(KEY_KILL_SWITCH_STATE, value).apply();
    }

    public boolean getInternetPausedNotificationShown() {
        return mSettings.getBoolean(KEY_INTERNET_PAUSED_NOTIFICATION_SHOWN, false);
    }

    public void setInternetPausedNotificationShown(boolean value) {
        mSettings.transaction().putBoolean(KEY_INTERNET_PAUSED_NOTIFICATION_SHOWN, value).apply();
    }

    public boolean isFromWifi() {
        return mSettings.getBoolean(KEY_IS_FROM_WIFI, false);
    }

    public void setFromWifi(boolean value) {
        mSettings.transaction().putBoolean(KEY_IS_FROM_WIFI, value).apply();
    }

    public boolean getPreSignOutVpnStatus() {
        return mSettings.getBoolean(KEY_PRE_SIGN_OUT_VPN_STATUS, false);
    }

    public void setPreSignOutVpnStatus(boolean value) {
        mSettings.transaction().putBoolean(KEY_PRE_SIGN_OUT_VPN_STATUS, value).apply();
    }

    public boolean getPreSignOutSBStatus() {
        return mSettings.getBoolean(KEY_PRE_SIGN_OUT_SB_STATUS, false);
    }

    public void setPreSignOutSBStatus(boolean value) {
        mSettings.transaction().putBoolean(KEY_PRE_SIGN_OUT_SB_STATUS, value).apply();
    }

    public boolean isInitialScanPerformed() {
        return mSettings.getBoolean(KEY_INITIAL_SCAN_PERFORMED, false);
    }

    public void setInitialScanPerformed(boolean value) {
        mSettings.transaction().putBoolean(KEY_INITIAL_SCAN_PERFORMED, value).apply();
    }

    public boolean isFirstTimeVSMScanStarted() {
        return mSettings.getBoolean(KEY_FIRST_TIME_VSM_SCAN_STARTED, false);
    }

    public void setFirstTimeVSMScanStarted(boolean value) {
        mSettings.transaction().putBoolean(KEY_FIRST_TIME_VSM_SCAN_STARTED, value).apply();
    }

    public boolean getDataUnlimited() {
        return mSettings.getBoolean(KEY_VPN_DATA_UNLIMITED, false);
    }

    public void setDataUnlimited(boolean value) {
        mSettings.transaction().putBoolean(KEY_VPN_DATA_UNLIMITED, value).apply();
    }

    public boolean isUserEnrolledForDWS() {
        return mSettings.getBoolean(KEY_USER_ENROLLED_FOR_DWS, false);
    }

    public void setUserEnrolledForDWS(boolean value) {
        mSettings.transaction().putBoolean(KEY_USER_ENROLLED_FOR_DWS, value).apply();
    }

    public boolean isDWEnrollmentDone() {
        return mSettings.getBoolean(KEY_DW_ENROLLMENT_DONE, false);
    }

    public void setDWEnrollmentDone(boolean value) {
        mSettings.transaction().putBoolean(KEY_DW_ENROLLMENT_DONE, value).apply();
    }

    public boolean getCleanScanDone() {
        return mSettings.getBoolean(KEY_CLEAN_SCAN_DONE, false);
    }

    public void setCleanScanDone(boolean value) {
        mSettings.transaction().putBoolean(KEY_CLEAN_SCAN_DONE, value).apply();
    }

    public boolean isVpnbandwidthExpiredDialogShown() {
        return mSettings.getBoolean(KEY_VPN_BANDWIDTH_EXPIRED_DIALOG_SHOWN, false);
    }

    public void setVpnbandwidthExpiredDialogShown(boolean value) {
        mSettings.transaction().putBoolean(KEY_VPN_BANDWIDTH_EXPIRED_DIALOG_SHOWN, value).apply();
    }

    public boolean isHalfVPNDataUsed() {
        return mSettings.getBoolean(KEY_HALF_VPN_DATA_USED, false);
    }

    public void setHalfVPNDataUsed(boolean value) {
        mSettings.transaction().putBoolean(KEY_HALF_VPN_DATA_USED, value).apply();
    }

    public boolean getVpnDataDisclosureAccepted() {
        return mSettings.getBoolean(KEY_VPN_DATA_DISCLOSURE_ACCEPTED, false);
    }

    public void setVpnDataDisclosureAccepted(boolean value) {
        mSettings.transaction().putBoolean(KEY_VPN_DATA_DISCLOSURE_ACCEPTED, value).apply();
    }

    public boolean getEligibleCatalogItems() {
        return mSettings.getBoolean(KEY_ELIGIBLE_CATALOG_ITEMS, false);
    }

    public void setEligibleCatalogItems(boolean value) {
        mSettings.transaction().putBoolean(KEY_ELIGIBLE_CATALOG_ITEMS, value).apply();
    }

    public boolean getActivationCodeFlow() {
        return mSettings.getBoolean(KEY_ACTIVATION_CODE_FLOW, false);
    }

    public void setActivationCodeFlow(boolean value) {
        mSettings.transaction().putBoolean(KEY_ACTIVATION_CODE_FLOW, value).apply();
    }

    public boolean isAppBackground() {
        return mSettings.getBoolean(KEY_APP_BACKGROUND, false);
    }

    public void setAppBackground(boolean value) {
        mSettings.transaction().putBoolean(KEY_APP_BACKGROUND, value).apply();
    }

    public boolean isDeviceAdded() {
        return mSettings.getBoolean(KEY_DEVICE_ADDED, false);
    }

    public void setDeviceAdded(boolean value) {
        mSettings.transaction().putBoolean(KEY_DEVICE_ADDED, value).apply();
    }

    public boolean getAutoConnect() {
        return mSettings.getBoolean(KEY_VPN_AUTO_CONNECT, false);
    }

    public void setAutoConnect(boolean value) {
        mSettings.transaction().putBoolean(KEY_VPN_AUTO_CONNECT, value).apply();
    }

    public boolean isVpnNotificationSettingPermissionEnabled() {
        return mSettings.getBoolean(KEY_VPN_NOTIFICATION_SETTING_PERMISSION, true);
    }

    public void setVpnNotificationSettingPermissionEnabled(boolean value) {
        mSettings.transaction().putBoolean(KEY_VPN_NOTIFICATION_SETTING_PERMISSION, value).apply();
    }

    public boolean getShouldReTryRequestPlanChanged() {
        return mSettings.getBoolean(KEY_RETRY_REQUEST_PLAN_CHANGED, false);
    }

    public void setShouldReTryRequestPlanChanged(boolean value) {
        mSettings.transaction().putBoolean(KEY_RETRY_REQUEST_PLAN_CHANGED, value).apply();
    }

    public boolean getVpnPlanChange() {
        return mSettings.getBoolean(KEY_VPN_PLAN_CHANGE, false);
    }

    public void setVpnPlanChange(boolean value) {
        mSettings.transaction().putBoolean(KEY_VPN_PLAN_CHANGE, value).apply();
    }

    public boolean isPersonalDataCleanupScanRunning() {
        return mSettings.getBoolean(KEY_PDC_SCAN_RUNNING, false);
    }

    public void setPersonalDataCleanupScanRunning(boolean value) {
        mSettings.transaction().putBoolean(KEY_PDC_SCAN_RUNNING, value).apply();
    }

    public boolean isPersonalDataCleanupSetupDone() {
        return mSettings.getBoolean(KEY_PDC_SETUP_DONE, false);
    }

    public void setPersonalDataCleanupSetupDone(boolean value) {
        mSettings.transaction().putBoolean(KEY_PDC_SETUP_DONE, value).apply();
    }

    public boolean isPersonalDataCleanupProfileDone() {
        return mSettings.getBoolean(KEY_PDC_PROFILE_DONE, false);
    }

    public void setPersonalDataCleanupProfileDone(boolean value) {
        mSettings.transaction().putBoolean(KEY_PDC_PROFILE_DONE, value).apply();
    }

    @NonNull
    public String getCreditMonitoringStatus() {
        return getString(KEY_CREDIT_MONITORING_STATUS, "");
    }

    public void setCreditMonitoringStatus(String value) {
        setString(KEY_CREDIT_MONITORING_STATUS, value);
    }

    @NonNull
    public String getCspAppId() {
        return getString(KEY_CSP_APP_ID, "");
    }

    public void setCspAppId(String value) {
        setString(KEY_CSP_APP_ID, value);
    }

    @NonNull
    public String getCspClientId() {
        return getString(KEY_CSP_CLIENT_ID, "");
    }

    public void setCspClientId(String value) {
        setString(KEY_CSP_CLIENT_ID, value);
    }

    @NonNull
    public String getCspAppKey() {
        return getString(KEY_CSP_APP_KEY, "");
    }

    public void setCspAppKey(String value) {
        setString(KEY_CSP_APP_KEY, value);
    }

    @NonNull
    public String getCspAppSecret() {
        return getString(KEY_CSP_APP_SECRET, "");
    }

    public void setCspAppSecret(String value) {
        setString(KEY_CSP_APP_SECRET, value);
    }

    @NonNull
    public String getLoginType() {
        return getString(KEY_LOGIN_TYPE, "");
    }

    public void setLoginType(String value) {
        setString(KEY_LOGIN_TYPE, value);
    }

    @NonNull
    public String getAccessToken() {
        return getString(KEY_ACCESS_TOKEN, "");
    }

    public void setAccessToken(String value) {
        setString(KEY_ACCESS_TOKEN, value);
    }

    /**
     * Stores a token set at once: the access, refresh and id tokens, and the token's times, type
     * and claims.
     */
    public void setAccessToken(@NonNull AuthTokens tokens) {
        SettingsStorage.Transaction transaction = mSettings.transaction()
                .putString(KEY_ACCESS_TOKEN, tokens.accessToken != null ? tokens.accessToken : "")
                .putString(KEY_REFRESH_TOKEN, tokens.refreshToken != null ? tokens.refreshToken : "")
                .putString(KEY_ID_TOKEN, tokens.idToken != null ? tokens.idToken : "");
        TokenProperties properties = tokens.tokenProperties;
        if (properties != null) {
            transaction.putLong(KEY_TOKEN_STORED_TIME, properties.storedTime)
                    .putInt(KEY_ACCESS_TOKEN_TTL, properties.accessTokenTTLInSeconds)
                    .putInt(KEY_ACCESS_TOKEN_EXPIRY, properties.accessTokenExpiryInSeconds)
                    .putInt(KEY_REFRESH_TOKEN_TTL, properties.refreshTokenTTLInSeconds)
                    .putString(KEY_TOKEN_TYPE, properties.tokenType != null ? properties.tokenType : "");
            TokenClaims claims = properties.tokenClaims;
            if (claims != null) {
                transaction.putString(KEY_AFF_ID, String.valueOf(claims.affId))
                        .putString(KEY_PROVISION_ID, claims.provisionId != null ? claims.provisionId : "");
            }
        }
        transaction.apply();
    }

    /** The stored token's times and type; no claims are read back. */
    @NonNull
    public TokenProperties getTokenProperties() {
        return new TokenProperties(mSettings.getLong(KEY_TOKEN_STORED_TIME, 0L),
                mSettings.getInt(KEY_ACCESS_TOKEN_TTL, 0),
                mSettings.getInt(KEY_ACCESS_TOKEN_EXPIRY, 0),
                mSettings.getInt(KEY_REFRESH_TOKEN_TTL, 0),
                getString(KEY_TOKEN_TYPE, ""), null);
    }

    /** Claims that the token server sends beside a token. */
    public static class TokenClaims {
        public final int affId;
        public final int ebizAcctId;
        public final String grid;
        public final String provisionId;

        public TokenClaims(int affId, int ebizAcctId, String grid, String provisionId) {
            this.affId = affId;
            this.ebizAcctId = ebizAcctId;
            this.grid = grid;
            this.provisionId = provisionId;
        }
    }

    /** When a token was stored, how long it and its refresh token live, and its type. */
    public static class TokenProperties {
        public final long storedTime;
        public final int accessTokenTTLInSeconds;
        public final int accessTokenExpiryInSeconds;
        public final int refreshTokenTTLInSeconds;
        public final String tokenType;
        public final TokenClaims tokenClaims;

        public TokenProperties(long storedTime, int accessTokenTTLInSeconds, int accessTokenExpiryInSeconds,
                               int refreshTokenTTLInSeconds, String tokenType, TokenClaims tokenClaims) {
            this.storedTime = storedTime;
            this.accessTokenTTLInSeconds = accessTokenTTLInSeconds;
            this.accessTokenExpiryInSeconds = accessTokenExpiryInSeconds;
            this.refreshTokenTTLInSeconds = refreshTokenTTLInSeconds;
            this.tokenType = tokenType;
            this.tokenClaims = tokenClaims;
        }
    }

    /** A token set as the token servers return it. */
    public static class AuthTokens {
        public final String accessToken;
        public final String refreshToken;
        public final String idToken;
        public final TokenProperties tokenProperties;

        public AuthTokens(String accessToken, String refreshToken, String idToken, TokenProperties tokenProperties) {
            this.accessToken = accessToken;
            this.refreshToken = refreshToken;
            this.idToken = idToken;
            this.tokenProperties = tokenProperties;
        }
    }

    @NonNull
    public String getRefreshToken() {
        return getString(KEY_REFRESH_TOKEN, "");
    }

    public void setRefreshToken(String value) {
        setString(KEY_REFRESH_TOKEN, value);
    }

    @NonNull
    public String getIdToken() {
        return getString(KEY_ID_TOKEN, "");
    }

    public void setIdToken(String value) {
        setString(KEY_ID_TOKEN, value);
    }

    @NonNull
    public String getProvisionId() {
        return getString(KEY_PROVISION_ID, "");
    }

    public void setProvisionId(String value) {
        setString(KEY_PROVISION_ID, value);
    }

    @NonNull
    public String getCreditMonitorSessionId() {
        return getString(KEY_CREDIT_MONITOR_SESSION_ID, "");
    }

    public void setCreditMonitorSessionId(String value) {
        setString(KEY_CREDIT_MONITOR_SESSION_ID, value);
    }

    @NonNull
    public String getVpnProtectSettingSelectedOption() {
        return getString(KEY_VPN_PROTECT_SETTING_OPTION, "");
    }

    public void setVpnProtectSettingSelectedOption(String value) {
        setString(KEY_VPN_PROTECT_SETTING_OPTION, value);
    }

    @NonNull
    public String getFeaturesMetadata() {
        return getString(KEY_FEATURES_METADATA, "{}");
    }

    public void setFeaturesMetadata(String value) {
        setString(KEY_FEATURES_METADATA, value);
    }

    @NonNull
    public String getMPreviousCountry() {
        return getString(KEY_VPN_PREVIOUS_COUNTRY, "");
    }

    public void setMPreviousCountry(String value) {
        setString(KEY_VPN_PREVIOUS_COUNTRY, value);
    }

    @NonNull
    public String getMigratedAccountId() {
        return getString(KEY_MIGRATED_ACCOUNT_ID, "");
    }

    public void setMigratedAccountId(String value) {
        setString(KEY_MIGRATED_ACCOUNT_ID, value);
    }

    @NonNull
    public String getMigratedDeviceId() {
        return getString(KEY_MIGRATED_DEVICE_ID, "");
    }

    public void setMigratedDeviceId(String value) {
        setString(KEY_MIGRATED_DEVICE_ID, value);
    }

    @NonNull
    public String getFeatureCode() {
        return getString(KEY_FEATURE_CODE, "");
    }

    public void setFeatureCode(String value) {
        setString(KEY_FEATURE_CODE, value);
    }

    @NonNull
    public String getFlowType() {
        return getString(KEY_FLOW_TYPE, "");
    }

    public void setFlowType(String value) {
        setString(KEY_FLOW_TYPE, value);
    }

    @NonNull
    public String getGrid() {
        return getString(KEY_GRID, "");
    }

    public void setGrid(String value) {
        setString(KEY_GRID, value);
    }

    @NonNull
    public String getVzFeatureJSON() {
        return getString(KEY_VZ_FEATURE_JSON, "");
    }

    public void setVzFeatureJSON(String value) {
        setString(KEY_VZ_FEATURE_JSON, value);
    }

    @NonNull
    public String getEntitlementJson() {
        return getString(KEY_ENTITLEMENT_JSON, "");
    }

    public void setEntitlementJson(String value) {
        setString(KEY_ENTITLEMENT_JSON, value);
    }

    @NonNull
    public String getFeatureJSON() {
        return getString(KEY_FEATURE_JSON, "");
    }

    public void setFeatureJSON(String value) {
        setString(KEY_FEATURE_JSON, value);
    }

    @NonNull
    public String getPackageInfoJson() {
        return getString(KEY_PACKAGE_INFO_JSON, "");
    }

    public void setPackageInfoJson(String value) {
        setString(KEY_PACKAGE_INFO_JSON, value);
    }

    @NonNull
    public String getLastDynamicBrandingUrl() {
        return getString(KEY_LAST_DYNAMIC_BRANDING_URL, "");
    }

    public void setLastDynamicBrandingUrl(String value) {
        setString(KEY_LAST_DYNAMIC_BRANDING_URL, value);
    }

    @NonNull
    public String getAccountId() {
        return getString(KEY_ACCOUNT_ID, "");
    }

    public void setAccountId(String value) {
        setString(KEY_ACCOUNT_ID, value);
    }

    @NonNull
    public String getActivationCode() {
        return getString(KEY_ACTIVATION_CODE, "");
    }

    public void setActivationCode(String value) {
        setString(KEY_ACTIVATION_CODE, value);
    }

    @NonNull
    public String getOtpPhoneNumber() {
        return getString(KEY_OTP_PHONE_NUMBER, "");
    }

    public void setOtpPhoneNumber(String value) {
        setString(KEY_OTP_PHONE_NUMBER, value);
    }

    @NonNull
    public String getEmailBeforeLogout() {
        return getString(KEY_EMAIL_BEFORE_LOGOUT, "");
    }

    public void setEmailBeforeLogout(String value) {
        setString(KEY_EMAIL_BEFORE_LOGOUT, value);
    }

    @NonNull
    public String getBrandingId() {
        return getString(KEY_BRANDING_ID, "");
    }

    public void setBrandingId(String value) {
        setString(KEY_BRANDING_ID, value);
    }

    @NonNull
    public String getCurrentTier() {
        return getString(KEY_CURRENT_TIER, "");
    }

    public void setCurrentTier(String value) {
        setString(KEY_CURRENT_TIER, value);
    }

    @NonNull
    public String getCreditAlertSortedData() {
        return getString(KEY_CREDIT_ALERT_SORTED_DATA, "");
    }

    public void setCreditAlertSortedData(String value) {
        setString(KEY_CREDIT_ALERT_SORTED_DATA, value);
    }

    private static final String KEY_CREDIT_ALERT_LIST_DATA = "credit_alert_list_data";

    /** The credit alerts of the last alert list call, as a JSON array; empty when none was stored. */
    public String getCreditAlertListData() {
        return getString(KEY_CREDIT_ALERT_LIST_DATA, "");
    }

    public void setCreditAlertListData(String value) {
        setString(KEY_CREDIT_ALERT_LIST_DATA, value);
    }

    private static final String KEY_CREDIT_ENROLLMENT_COMPLETION_METHOD = "credit_enrollment_completion_method";

    /** How the user confirmed their identity for credit monitoring ("otp", "kba0", "kba1"); empty before. */
    public String getEnrollmentCompletionMethod() {
        return getString(KEY_CREDIT_ENROLLMENT_COMPLETION_METHOD, "");
    }

    public void setEnrollmentCompletionMethod(String value) {
        setString(KEY_CREDIT_ENROLLMENT_COMPLETION_METHOD, value);
    }

    @NonNull
    public String getVpnSetupOriginFlow() {
        return getString(KEY_VPN_SETUP_ORIGIN_FLOW, "");
    }

    public void setVpnSetupOriginFlow(String value) {
        setString(KEY_VPN_SETUP_ORIGIN_FLOW, value);
    }

    public int getNoOfSuccessfullyAddedAssets() {
        return mSettings.getInt(KEY_NO_OF_ADDED_ASSETS, 0);
    }

    public void setNoOfSuccessfullyAddedAssets(int value) {
        mSettings.transaction().putInt(KEY_NO_OF_ADDED_ASSETS, value).apply();
    }

    public int getCreditScore() {
        return mSettings.getInt(KEY_CREDIT_SCORE, -1);
    }

    public void setCreditScore(int value) {
        mSettings.transaction().putInt(KEY_CREDIT_SCORE, value).apply();
    }

    public int getVpnBandWidthRemaining() {
        return mSettings.getInt(KEY_VPN_BANDWIDTH_REMAINING, 0);
    }

    public void setVpnBandWidthRemaining(int value) {
        mSettings.transaction().putInt(KEY_VPN_BANDWIDTH_REMAINING, value).apply();
    }

    public int getCurrentVpnProfile() {
        return mSettings.getInt(KEY_CURRENT_VPN_PROFILE, -1);
    }

    public void setCurrentVpnProfile(int value) {
        mSettings.transaction().putInt(KEY_CURRENT_VPN_PROFILE, value).apply();
    }

    public int getBasicDwsScanCount() {
        return mSettings.getInt(KEY_BASIC_DWS_SCAN_COUNT, 0);
    }

    public void setBasicDwsScanCount(int value) {
        mSettings.transaction().putInt(KEY_BASIC_DWS_SCAN_COUNT, value).apply();
    }

    public int getDwsThreatCount() {
        return mSettings.getInt(KEY_DWS_THREAT_COUNT, 0);
    }

    public void setDwsThreatCount(int value) {
        mSettings.transaction().putInt(KEY_DWS_THREAT_COUNT, value).apply();
    }

    public int getNotificationPermissionDeniedCount() {
        return mSettings.getInt(KEY_NOTIFICATION_PERMISSION_DENIED_COUNT, 0);
    }

    public void setNotificationPermissionDeniedCount(int value) {
        mSettings.transaction().putInt(KEY_NOTIFICATION_PERMISSION_DENIED_COUNT, value).apply();
    }

    public long getCurrentVpnProfileMaxLimit() {
        return mSettings.getLong(KEY_CURRENT_VPN_PROFILE_MAX_LIMIT, -1L);
    }

    public void setCurrentVpnProfileMaxLimit(long value) {
        mSettings.transaction().putLong(KEY_CURRENT_VPN_PROFILE_MAX_LIMIT, value).apply();
    }

    public long getLastScanTime() {
        return mSettings.getLong(KEY_LAST_SCAN_TIME, 0L);
    }

    public void setLastScanTime(long value) {
        mSettings.transaction().putLong(KEY_LAST_SCAN_TIME, value).apply();
    }

    public long getCreditMonitorSessionIdLastFetched() {
        return mSettings.getLong(KEY_CREDIT_MONITOR_SESSION_FETCHED, 0L);
    }

    public void setCreditMonitorSessionIdLastFetched(long value) {
        mSettings.transaction().putLong(KEY_CREDIT_MONITOR_SESSION_FETCHED, value).apply();
    }

    public long getVpnSetupTime() {
        return mSettings.getLong(KEY_VPN_SETUP_TIME, 0L);
    }

    public void setVpnSetupTime(long value) {
        mSettings.transaction().putLong(KEY_VPN_SETUP_TIME, value).apply();
    }

    public long getSafeBrowsingSetupTime() {
        return mSettings.getLong(KEY_SAFE_BROWSING_SETUP_TIME, 0L);
    }

    public void setSafeBrowsingSetupTime(long value) {
        mSettings.transaction().putLong(KEY_SAFE_BROWSING_SETUP_TIME, value).apply();
    }

    /** The same flag as {@link #getDataUnlimited}, for callers that ask it as a question. */
    public boolean isDataUnlimited() {
        return getDataUnlimited();
    }

    /** The same flag as {@link #getActivationCodeFlow}, for callers that ask it as a question. */
    public boolean isActivationCodeFlow() {
        return getActivationCodeFlow();
    }

    /** Threats found by the current or last device scan. */
    public int getVsmTotalThreatCount() {
        return mSettings.getInt(KEY_VSM_TOTAL_THREAT_COUNT, 0);
    }

    public void setVsmTotalThreatCount(int count) {
        mSettings.transaction().putInt(KEY_VSM_TOTAL_THREAT_COUNT, count).apply();
    }

    /** The device scan's last scan time, as {@link #getLastScanTime}. */
    public long getVsmLastScanTime() {
        return getLastScanTime();
    }

    public boolean isTrustedWifiInfoShown() {
        return getBoolean(KEY_TRUSTED_WIFI_INFO_SHOWN);
    }

    public void setTrustedWifiInfoShown(boolean shown) {
        setBoolean(KEY_TRUSTED_WIFI_INFO_SHOWN, shown);
    }

    public boolean getWifiSafeNetworkNotificationStatus() {
        return mSettings.getBoolean(KEY_WIFI_SAFE_NETWORK_NOTIFICATION_STATUS, true);
    }

    public void setWifiSafeNetworkNotificationStatus(boolean value) {
        setBoolean(KEY_WIFI_SAFE_NETWORK_NOTIFICATION_STATUS, value);
    }

    public boolean getWifiUnderAttackNotificationStatus() {
        return mSettings.getBoolean(KEY_WIFI_UNDER_ATTACK_NOTIFICATION_STATUS, true);
    }

    public void setWifiUnderAttackNotificationStatus(boolean value) {
        setBoolean(KEY_WIFI_UNDER_ATTACK_NOTIFICATION_STATUS, value);
    }

    /** The same flag as {@link #isOnboardWifiScanSkipped}, read as a property. */
    public boolean getOnboardWifiScanSkipped() {
        return isOnboardWifiScanSkipped();
    }

    /** Packages that the VPN handles on their own, as the list text the VPN screens store. */
    @NonNull
    public String getVpnPerAppPackages() {
        return getString(KEY_VPN_PER_APP_PACKAGES, "");
    }

    public void setVpnPerAppPackages(String packages) {
        setString(KEY_VPN_PER_APP_PACKAGES, packages);
    }

    /** The VPN countries as the JSON that the country list fetch saved. */
    @NonNull
    public String getMVPNCountryData() {
        return getString(KEY_MVPN_COUNTRY_DATA, "");
    }

    public void setMVPNCountryData(String json) {
        setString(KEY_MVPN_COUNTRY_DATA, json);
    }

    @NonNull
    public String getTriggerChannel() {
        return getString(KEY_TRIGGER_CHANNEL, "");
    }

    public void setTriggerChannel(String channel) {
        setString(KEY_TRIGGER_CHANNEL, channel);
    }

    /** The same flag as {@link #isVPNStartedManually}, read as a property. */
    public boolean getVpnStartedManually() {
        return isVPNStartedManually();
    }

    public void setVpnStartedManually(boolean value) {
        setVPNStartedManually(value);
    }

    public boolean isVPNLocationPermissionSetupScreenShownOnce() {
        return getBoolean(KEY_VPN_LOCATION_PERMISSION_SETUP_SHOWN_ONCE);
    }

    public void setVPNLocationPermissionSetupScreenShownOnce(boolean shown) {
        setBoolean(KEY_VPN_LOCATION_PERMISSION_SETUP_SHOWN_ONCE, shown);
    }

    /** The same flag as {@link #getVpnSetupComplete}, for callers that ask it as a question. */
    public boolean isVpnSetupComplete() {
        return getVpnSetupComplete();
    }

    // Values the account and device settings sync writes (see com.zenrivio.pps.settings).
    private static final String KEY_SMS_ENABLED = "sms_enabled";
    private static final String KEY_NAVIGATED_TO_WEB_VIEW = "is_navigated_to_web_view";
    private static final String KEY_SUBSCRIPTION_PLAN = "subscription_plan";
    private static final String KEY_PHONE_NUMBER = "phone_number";
    private static final String KEY_PHONE_NUMBER_ADDED = "phone_number_added";
    private static final String KEY_GOOGLE_FCM_TOKEN = "google_fcm_token";
    private static final String KEY_MEMBER_ID = "member_id";
    private static final String KEY_PUSH_NOTIFY_PREF = "push_notify_pref";
    private static final String KEY_EMAIL_NOTIFY_PREF = "email_notify_pref";

    public void setSMSEnabled(boolean value) {
        mSettings.transaction().putBoolean(KEY_SMS_ENABLED, value).apply();
    }

    public void setNavigatedToWebView(boolean value) {
        mSettings.transaction().putBoolean(KEY_NAVIGATED_TO_WEB_VIEW, value).apply();
    }

    public void setSubscriptionPlan(String value) {
        setString(KEY_SUBSCRIPTION_PLAN, value);
    }

    public void setPhoneNumber(String value) {
        setString(KEY_PHONE_NUMBER, value);
    }

    public void setPhoneNumberAdded(boolean value) {
        mSettings.transaction().putBoolean(KEY_PHONE_NUMBER_ADDED, value).apply();
    }

    public void setGoogleFCMToken(String value) {
        setString(KEY_GOOGLE_FCM_TOKEN, value);
    }

    public String getGoogleFCMToken() {
        return getString(KEY_GOOGLE_FCM_TOKEN, "");
    }

    public String getMemberId() {
        return getString(KEY_MEMBER_ID, "");
    }

    public boolean getPushNotifyPref() {
        return mSettings.getBoolean(KEY_PUSH_NOTIFY_PREF, true);
    }

    public void setPushNotifyPref(boolean value) {
        mSettings.transaction().putBoolean(KEY_PUSH_NOTIFY_PREF, value).apply();
    }

    public boolean getEmailNotifyPref() {
        return mSettings.getBoolean(KEY_EMAIL_NOTIFY_PREF, true);
    }

    public void setEmailNotifyPref(boolean value) {
        mSettings.transaction().putBoolean(KEY_EMAIL_NOTIFY_PREF, value).apply();
    }

    /** The Play install referrer saved after the GA referrer fetch. */
    public static final class GAReferrerDetail {
        private final String installReferrer;

        public GAReferrerDetail(@NonNull String installReferrer) {
            this.installReferrer = installReferrer;
        }

        @NonNull
        public String getInstallReferrer() {
            return installReferrer;
        }
    }

    /** Null until a referrer was saved (or after it was cleared with null). */
    public GAReferrerDetail getGaInstallReferrer() {
        String referrer = getString(KEY_GA_INSTALL_REFERRER, "");
        return referrer.isEmpty() ? null : new GAReferrerDetail(referrer);
    }

    public void setGaInstallReferrer(GAReferrerDetail detail) {
        setString(KEY_GA_INSTALL_REFERRER, detail != null ? detail.getInstallReferrer() : null);
    }
    private static final String KEY_V2_ASSET_ID_FOR_PRIMARY_EMAIL = "asset_id_for_primary_email";
    private static final String KEY_V2_AUTO_RENEWAL_FLAG_STORED = "auto_renewal_flag_stored";
    private static final String KEY_V2_DATA_MIGRATION_STATUS = "data_migration_status";
    private static final String KEY_V2_DEVICE_STATUS = "device_status";
    private static final String KEY_V2_DEVICE_SYNC_RESPONSE_CODE = "device_sync_response_code";
    private static final String KEY_V2_DW_ENROLLMENT_STATUS = "dw_enrollment_status";
    private static final String KEY_V2_EULA_CSPSERVICES_STATUS = "eula_cspservices_status";
    private static final String KEY_V2_FIRST_ENROLLED_PRIMARY_EMAIL = "first_enrolled_primary_email";
    private static final String KEY_V2_INITIALIZE_ACTIVATION_PARAM_AS_JSON = "initialize_activation_param_as_json";
    private static final String KEY_V2_ALL_ASSET_LIMITS_REACHED = "all_asset_limits_reached";
    private static final String KEY_V2_DATA_MIGRATION_REQUIRED = "data_migration_required";
    private static final String KEY_V2_FIRSTTIME_ADD_MORE_DEVICE_DONE = "firsttime_add_more_device_done";
    private static final String KEY_V2_MIGRATED_ADVANCE_USER = "migrated_advance_user";
    private static final String KEY_V2_MIGRATED_PAID_USER = "migrated_paid_user";
    private static final String KEY_V2_USER_ACCEPTED_PRIVACY_DISCLOSURE = "user_accepted_privacy_disclosure";
    private static final String KEY_V2_MIGRATED_LICENCE_TYPE = "migrated_licence_type";
    private static final String KEY_V2_MIGRATED_USER_SUBSCRIPTION = "migrated_user_subscription";
    private static final String KEY_V2_MIGRATED_USER_SUBSCRIPTION_DETAILS_FOR_ANALYTICS = "migrated_user_subscription_details_for_analytics";
    private static final String KEY_V2_MODIFIED_PRIMARY_EMAIL = "modified_primary_email";
    private static final String KEY_V2_NEXT_ACTION_CODE = "next_action_code";
    private static final String KEY_V2_OTP_COOL_DOWN_EXPIRY_TIME = "otp_cool_down_expiry_time";
    private static final String KEY_V2_OTP_PHONE_COOL_DOWN_EXPIRY_TIME = "otp_phone_cool_down_expiry_time";
    private static final String KEY_V2_PRIMARY_FLOW_PENDING_API_CALLS = "primary_flow_pending_api_calls";
    private static final String KEY_V2_PRODUCT_SETTINGS_JSON = "product_settings_json";
    private static final String KEY_V2_REMOTE_CONFIG_RESPONSE = "remote_config_response";
    private static final String KEY_V2_BREACH_LEARN_MORE_CARD_SEEN = "breach_learn_more_card_seen";
    private static final String KEY_V2_DWSINTRODUCTION_SPLASH_SHOW = "dwsintroduction_splash_show";
    private static final String KEY_V2_DWSCAN_ON_USER_PRIMARY_ASSETS_COMPLETED = "dwscan_on_user_primary_assets_completed";
    private static final String KEY_V2_DWSCAN_REQUIRED_ON_USER_PRIMARY_EMAIL = "dwscan_required_on_user_primary_email";
    private static final String KEY_V2_ENC_PRODUCT_KEY = "enc_product_key";
    private static final String KEY_V2_EXPLORE_NEW_FEATURES_CARD_SEEN = "explore_new_features_card_seen";
    private static final String KEY_V2_LICENSE_CHECK_SCREEN_REACHED_FLAG = "license_check_screen_reached_flag";
    private static final String KEY_V2_REFERRER_PRODUCT_KEY = "referrer_product_key";
    private static final String KEY_V2_SHOULD_SHOW_WHATS_NEW_CARD = "should_show_whats_new_card";
    private static final String KEY_V2_SHOW_BOTTOM_SHEET_DASHBOARD_FLAG = "show_bottom_sheet_dashboard_flag";
    private static final String KEY_V2_SMS_ALERT_FEATURE_ACTIVATED = "sms_alert_feature_activated";
    private static final String KEY_V2_USER_TYPE = "user_type";
    private static final String KEY_V2_VSM_FILE_THREAT_COUNT = "vsm_file_threat_count";
    // State kept for the older app's screens and managers (onboarding, migration, identity, devices).

    public String getAssetIdForPrimaryEmail() {
        return getString(KEY_V2_ASSET_ID_FOR_PRIMARY_EMAIL, "");
    }

    public void setAssetIdForPrimaryEmail(String value) {
        mSettings.transaction().putString(KEY_V2_ASSET_ID_FOR_PRIMARY_EMAIL, value).apply();
    }

    public String getAutoRenewalFlagStored() {
        return getString(KEY_V2_AUTO_RENEWAL_FLAG_STORED, "");
    }

    public void setAutoRenewalFlagStored(String value) {
        mSettings.transaction().putString(KEY_V2_AUTO_RENEWAL_FLAG_STORED, value).apply();
    }

    public String getDataMigrationStatus() {
        return getString(KEY_V2_DATA_MIGRATION_STATUS, "");
    }

    public void setDataMigrationStatus(String value) {
        mSettings.transaction().putString(KEY_V2_DATA_MIGRATION_STATUS, value).apply();
    }

    public String getDeviceStatus() {
        return getString(KEY_V2_DEVICE_STATUS, "");
    }

    public void setDeviceStatus(String value) {
        mSettings.transaction().putString(KEY_V2_DEVICE_STATUS, value).apply();
    }

    public int getDeviceSyncResponseCode() {
        return mSettings.getInt(KEY_V2_DEVICE_SYNC_RESPONSE_CODE, 0);
    }

    public int getDwEnrollmentStatus() {
        return mSettings.getInt(KEY_V2_DW_ENROLLMENT_STATUS, 0);
    }

    public void setDwEnrollmentStatus(int value) {
        mSettings.transaction().putInt(KEY_V2_DW_ENROLLMENT_STATUS, value).apply();
    }

    public String getEulaCSPServicesStatus() {
        return getString(KEY_V2_EULA_CSPSERVICES_STATUS, "");
    }

    public void setEulaCSPServicesStatus(String value) {
        mSettings.transaction().putString(KEY_V2_EULA_CSPSERVICES_STATUS, value).apply();
    }

    public String getFirstEnrolledPrimaryEmail() {
        return getString(KEY_V2_FIRST_ENROLLED_PRIMARY_EMAIL, "");
    }

    public void setFirstEnrolledPrimaryEmail(String value) {
        mSettings.transaction().putString(KEY_V2_FIRST_ENROLLED_PRIMARY_EMAIL, value).apply();
    }

    public String getInitializeActivationParamAsJSon() {
        return getString(KEY_V2_INITIALIZE_ACTIVATION_PARAM_AS_JSON, "");
    }

    public void setInitializeActivationParamAsJSon(String value) {
        mSettings.transaction().putString(KEY_V2_INITIALIZE_ACTIVATION_PARAM_AS_JSON, value).apply();
    }

    public boolean isAllAssetLimitsReached() {
        return mSettings.getBoolean(KEY_V2_ALL_ASSET_LIMITS_REACHED, false);
    }

    public void setAllAssetLimitsReached(boolean value) {
        mSettings.transaction().putBoolean(KEY_V2_ALL_ASSET_LIMITS_REACHED, value).apply();
    }

    public boolean isDataMigrationRequired() {
        return mSettings.getBoolean(KEY_V2_DATA_MIGRATION_REQUIRED, false);
    }

    public void setDataMigrationRequired(boolean value) {
        mSettings.transaction().putBoolean(KEY_V2_DATA_MIGRATION_REQUIRED, value).apply();
    }

    public boolean isFirsttimeAddMoreDeviceDone() {
        return mSettings.getBoolean(KEY_V2_FIRSTTIME_ADD_MORE_DEVICE_DONE, false);
    }

    public void setFirsttimeAddMoreDeviceDone(boolean value) {
        mSettings.transaction().putBoolean(KEY_V2_FIRSTTIME_ADD_MORE_DEVICE_DONE, value).apply();
    }

    public boolean isMigratedAdvanceUser() {
        return mSettings.getBoolean(KEY_V2_MIGRATED_ADVANCE_USER, false);
    }

    public boolean isMigratedPaidUser() {
        return mSettings.getBoolean(KEY_V2_MIGRATED_PAID_USER, false);
    }

    public boolean isUserAcceptedPrivacyDisclosure() {
        return mSettings.getBoolean(KEY_V2_USER_ACCEPTED_PRIVACY_DISCLOSURE, false);
    }

    public void setUserAcceptedPrivacyDisclosure(boolean value) {
        mSettings.transaction().putBoolean(KEY_V2_USER_ACCEPTED_PRIVACY_DISCLOSURE, value).apply();
    }

    public String getMigratedLicenceType() {
        return getString(KEY_V2_MIGRATED_LICENCE_TYPE, "");
    }

    public void setMigratedLicenceType(String value) {
        mSettings.transaction().putString(KEY_V2_MIGRATED_LICENCE_TYPE, value).apply();
    }

    public String getMigratedUserSubscription() {
        return getString(KEY_V2_MIGRATED_USER_SUBSCRIPTION, "");
    }

    public String getMigratedUserSubscriptionDetailsForAnalytics() {
        return getString(KEY_V2_MIGRATED_USER_SUBSCRIPTION_DETAILS_FOR_ANALYTICS, "");
    }

    public String getModifiedPrimaryEmail() {
        return getString(KEY_V2_MODIFIED_PRIMARY_EMAIL, "");
    }

    public void setModifiedPrimaryEmail(String value) {
        mSettings.transaction().putString(KEY_V2_MODIFIED_PRIMARY_EMAIL, value).apply();
    }

    public String getNextActionCode() {
        return getString(KEY_V2_NEXT_ACTION_CODE, "");
    }

    public void setNextActionCode(String value) {
        mSettings.transaction().putString(KEY_V2_NEXT_ACTION_CODE, value).apply();
    }

    public String getOtpCoolDownExpiryTime() {
        return getString(KEY_V2_OTP_COOL_DOWN_EXPIRY_TIME, "");
    }

    public void setOtpCoolDownExpiryTime(String value) {
        mSettings.transaction().putString(KEY_V2_OTP_COOL_DOWN_EXPIRY_TIME, value).apply();
    }

    public String getOtpPhoneCoolDownExpiryTime() {
        return getString(KEY_V2_OTP_PHONE_COOL_DOWN_EXPIRY_TIME, "");
    }

    public void setOtpPhoneCoolDownExpiryTime(String value) {
        mSettings.transaction().putString(KEY_V2_OTP_PHONE_COOL_DOWN_EXPIRY_TIME, value).apply();
    }

    public int getPrimaryFlowPendingApiCalls() {
        return mSettings.getInt(KEY_V2_PRIMARY_FLOW_PENDING_API_CALLS, 0);
    }

    public void setPrimaryFlowPendingApiCalls(int value) {
        mSettings.transaction().putInt(KEY_V2_PRIMARY_FLOW_PENDING_API_CALLS, value).apply();
    }

    public String getProductSettingsJSON() {
        return getString(KEY_V2_PRODUCT_SETTINGS_JSON, "");
    }

    public void setProductSettingsJSON(String value) {
        mSettings.transaction().putString(KEY_V2_PRODUCT_SETTINGS_JSON, value).apply();
    }

    public String getRemoteConfigResponse() {
        return getString(KEY_V2_REMOTE_CONFIG_RESPONSE, "");
    }

    public void setRemoteConfigResponse(String value) {
        mSettings.transaction().putString(KEY_V2_REMOTE_CONFIG_RESPONSE, value).apply();
    }

    public void setBreachLearnMoreCardSeen(boolean value) {
        mSettings.transaction().putBoolean(KEY_V2_BREACH_LEARN_MORE_CARD_SEEN, value).apply();
    }

    public void setDWSIntroductionSplashShow(boolean value) {
        mSettings.transaction().putBoolean(KEY_V2_DWSINTRODUCTION_SPLASH_SHOW, value).apply();
    }

    public void setDWScanOnUserPrimaryAssetsCompleted(boolean value) {
        mSettings.transaction().putBoolean(KEY_V2_DWSCAN_ON_USER_PRIMARY_ASSETS_COMPLETED, value).apply();
    }

    public void setDWScanRequiredOnUserPrimaryEmail(boolean value) {
        mSettings.transaction().putBoolean(KEY_V2_DWSCAN_REQUIRED_ON_USER_PRIMARY_EMAIL, value).apply();
    }

    public void setEncProductKey(String value) {
        mSettings.transaction().putString(KEY_V2_ENC_PRODUCT_KEY, value).apply();
    }

    public void setExploreNewFeaturesCardSeen(boolean value) {
        mSettings.transaction().putBoolean(KEY_V2_EXPLORE_NEW_FEATURES_CARD_SEEN, value).apply();
    }

    public void setLicenseCheckScreenReachedFlag(boolean value) {
        mSettings.transaction().putBoolean(KEY_V2_LICENSE_CHECK_SCREEN_REACHED_FLAG, value).apply();
    }

    public void setReferrerProductKey(String value) {
        mSettings.transaction().putString(KEY_V2_REFERRER_PRODUCT_KEY, value).apply();
    }

    public boolean getShouldShowWhatsNewCard() {
        return mSettings.getBoolean(KEY_V2_SHOULD_SHOW_WHATS_NEW_CARD, false);
    }

    public void setShouldShowWhatsNewCard(boolean value) {
        mSettings.transaction().putBoolean(KEY_V2_SHOULD_SHOW_WHATS_NEW_CARD, value).apply();
    }

    public void setShowBottomSheetDashboardFlag(boolean value) {
        mSettings.transaction().putBoolean(KEY_V2_SHOW_BOTTOM_SHEET_DASHBOARD_FLAG, value).apply();
    }

    public void setSmsAlertFeatureActivated(boolean value) {
        mSettings.transaction().putBoolean(KEY_V2_SMS_ALERT_FEATURE_ACTIVATED, value).apply();
    }

    public String getUserType() {
        return getString(KEY_V2_USER_TYPE, "");
    }

    public int getVsmFileThreatCount() {
        return mSettings.getInt(KEY_V2_VSM_FILE_THREAT_COUNT, 0);
    }

    public String getPhoneNumber() {
        return getString(KEY_PHONE_NUMBER, "");
    }

    public boolean isPhoneNumberAdded() {
        return mSettings.getBoolean(KEY_PHONE_NUMBER_ADDED, false);
    }

    private static final String KEY_V2_CSP_TOKENS = "csp_tokens";

    /** The CSP tokens prefetched for the EULA calls, by name; empty when none were stored. */
    public java.util.Map<String, String> getCspTokens() {
        java.util.Map<String, String> tokens = new java.util.HashMap<>();
        try {
            org.json.JSONObject json = new org.json.JSONObject(getString(KEY_V2_CSP_TOKENS, "{}"));
            java.util.Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                tokens.put(key, json.getString(key));
            }
        } catch (org.json.JSONException e) {
            tokens.clear();
        }
        return tokens;
    }

    public void setCspTokens(java.util.Map<String, String> tokens) {
        setString(KEY_V2_CSP_TOKENS, new org.json.JSONObject(tokens).toString());
    }

    private static final String KEY_V2_AVOID_GA_INSTALL_REFERRER = "avoid_ga_install_referrer";

    /** True once the install referrer is no longer to be sent (set at sign-out). */
    public boolean getAvoidGAInstallReferrer() {
        return mSettings.getBoolean(KEY_V2_AVOID_GA_INSTALL_REFERRER, false);
    }

    public void setAvoidGAInstallReferrer(boolean value) {
        mSettings.transaction().putBoolean(KEY_V2_AVOID_GA_INSTALL_REFERRER, value).apply();
    }

    private static final String KEY_V2_PROVISION_ID_FOR_FORCE_LOGOUT = "provision_id_for_force_logout";

    /** The provision id kept for signing in again after a forced logout; empty when none. */
    public String getProvisionIdForForceLogout() {
        return getString(KEY_V2_PROVISION_ID_FOR_FORCE_LOGOUT, "");
    }

    /** Settings of the build config that the app state is read alongside, by config key. */
    public enum Config {
        EULA_LICENCE_URL("eula_licence_url"),
        EULA_PRIVACY_URL("eula_privacy_url");

        private final String key;

        Config(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    private static final String KEY_V2_IDENTITY_DASHBOARD_DETAILS = "identity_dashboard_details";
    private static final String KEY_V2_DISPLAY_PWD_OTP_VERIFIED = "display_pwd_otp_verified";
    private static final String KEY_V2_SMS_BOTTOM_SHEET_DISPLAY_TIME = "sms_bottom_sheet_display_time";

    /** The breaches of the last identity dashboard call, as a JSON array; empty when none was stored. */
    public String getIdentityDashBoardDetails() {
        return getString(KEY_V2_IDENTITY_DASHBOARD_DETAILS, "");
    }

    public void setIdentityDashBoardDetails(String value) {
        setString(KEY_V2_IDENTITY_DASHBOARD_DETAILS, value);
    }

    /** Whether the password of a breach may be shown, after its one-time code was verified. */
    public boolean getDisplayPwdOTPVerified() {
        return getBoolean(KEY_V2_DISPLAY_PWD_OTP_VERIFIED, false);
    }

    public void setDisplayPwdOTPVerified(boolean value) {
        setBoolean(KEY_V2_DISPLAY_PWD_OTP_VERIFIED, value);
    }

    public boolean isNavigatedToWebView() {
        return getBoolean(KEY_NAVIGATED_TO_WEB_VIEW, false);
    }

    private static final String KEY_V2_FIRST_TIME_INSTALL_APP = "first_time_install_app";

    /** Whether the install was already reported to the tracking SDK. */
    public boolean isFirstTimeInstallApp() {
        return getBoolean(KEY_V2_FIRST_TIME_INSTALL_APP, false);
    }

    public void setFirstTimeInstallApp(boolean value) {
        setBoolean(KEY_V2_FIRST_TIME_INSTALL_APP, value);
    }

    /** When the text-alerts sheet was last shown (epoch milliseconds); 0 when never. */
    public long getSmsBottomSheetDisplayTime() {
        return getLong(KEY_V2_SMS_BOTTOM_SHEET_DISPLAY_TIME, 0L);
    }

    public void setSmsBottomSheetDisplayTime(long value) {
        setLong(KEY_V2_SMS_BOTTOM_SHEET_DISPLAY_TIME, value);
    }

    private static final java.util.Map<String, android.os.Handler> sChainHandlers =
            new java.util.concurrent.ConcurrentHashMap<>();

    /** Registers the handler of a running chain under its name, replacing an earlier one. */
    public void addHandler(String chainName, android.os.Handler handler) {
        sChainHandlers.put(chainName, handler);
    }

    /** The handler of the running chain of that name, or null when none is registered. */
    public android.os.Handler getHandler(String chainName) {
        return sChainHandlers.get(chainName);
    }

    public void removeHandler(String chainName) {
        sChainHandlers.remove(chainName);
    }

    private static final String KEY_OLD_PRODUCT_ID = "old_product_id";
    private static final String KEY_OLD_PRODUCT_PURCHASE_TOKEN = "old_product_purchase_token";

    /** The product id of the plan owned before an upgrade (empty when none). */
    public String getOldProductId() {
        return getString(KEY_OLD_PRODUCT_ID, "");
    }

    public void setOldProductId(String productId) {
        setString(KEY_OLD_PRODUCT_ID, productId);
    }

    public String getOldProductPurchaseToken() {
        return getString(KEY_OLD_PRODUCT_PURCHASE_TOKEN, "");
    }

    public void setOldProductPurchaseToken(String token) {
        setString(KEY_OLD_PRODUCT_PURCHASE_TOKEN, token);
    }
}
