package com.ixsarix.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StorageSettings;

/**
 * The device's platform level, its telephony hardware and the id the suite registers it under.
 */
public final class DeviceUtils2 {
    /** The id an emulator or a device without an id reports. */
    private static final String DEFAULT_DEVICE_ID = "000000000000000";

    private DeviceUtils2() {
    }

    public static int getApiLevel(Context context) {
        return Build.VERSION.SDK_INT;
    }

    public static boolean hasTelephonyHardware(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    public static String getDefaultDeviceId(Context context) {
        return DEFAULT_DEVICE_ID;
    }

    /** The device's own id (Settings.Secure.ANDROID_ID), or the default id when it has none. */
    public static String computeDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(id) ? DEFAULT_DEVICE_ID : id;
    }

    /** Whether the build lets the user buy or upgrade (the purchase and promotion controls). */
    public static boolean isPurchaseEnabled(Context context) {
        return ConfigManager.getInstance(context)
                .getBooleanConfig(ConfigManager.Configuration.ENABLE_PURCHASE_AND_PROMOTION_CONTROLS);
    }

    /** An upgrade is offered to a user on a free or trial licence, where purchase is enabled. */
    public static boolean isUpgradeAvailable(Context context) {
        ConfigManager cm = ConfigManager.getInstance(context);
        return isPurchaseEnabled(context) && (cm.isFreeLicense() || cm.isTrialLicense());
    }

    /**
     * True when every licence of the account is in use: the used count has reached the total.
     * Counts that are not numbers give false.
     */
    public static boolean isLicenseExhausted(Context context) {
        StorageSettings settings = StorageSettings.getInstance(context);
        try {
            int used = Integer.parseInt(settings.getLicenseCount().trim());
            int total = Integer.parseInt(settings.getTotalLicenses().trim());
            return total > 0 && used >= total;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** The device may take an additional licence: the eligibility check recorded eligible offers. */
    public static boolean isEligibleDevice(Context context) {
        return StorageSettings.getInstance(context).hasEligibleItems();
    }

    /**
     * "Protect more devices" is offered when the server turned it on, the user is on a paid
     * licence and licences are left.
     */
    public static boolean isProtectMoreAvailable(Context context) {
        ConfigManager cm = ConfigManager.getInstance(context);
        return cm.getBooleanConfig(ConfigManager.Configuration.IS_PROTECT_MORE_TOP_BANNER_ENABLED)
                && !cm.isFreeLicense() && !cm.isTrialLicense() && !isLicenseExhausted(context);
    }

    /**
     * The renewal banner shows, where purchase is enabled, for an expired subscription (type 2)
     * or one whose renewal is due within the banner's check days.
     */
    public static boolean shouldShowRenewalBanner(Context context, int licenseType) {
        if (!isPurchaseEnabled(context)) {
            return false;
        }
        LicenseManager licenseManager = new LicenseManagerDelegate(context);
        return licenseType == 2 || licenseManager.getSubscriptionType() == 2
                || CommonPhoneUtils.isRenewalDue(context);
    }

    /** The account id that the carrier screens show as the customer id (empty when none). */
    public static String getCustomerId(Context context) {
        String id = StorageSettings.getInstance(context).getAccountId();
        return id == null ? "" : id;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /** A user moved over from the earlier app: its EULA acceptance was migrated. */
    public static boolean isMigrationUser(Context context) {
        return context.getSharedPreferences("wsstorage_settings", Context.MODE_PRIVATE)
                .getBoolean("eula_migrated", false);
    }

    /** The phone state can be read: the permission is granted and the SIM is ready. */
    public static boolean isPhoneStateAvailable(Context context) {
        if (context.checkCallingOrSelfPermission(android.Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        android.telephony.TelephonyManager tm =
                (android.telephony.TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && tm.getSimState() == android.telephony.TelephonyManager.SIM_STATE_READY;
    }

    /** The licence is a trial (subscription type 3) whose time has run out. */
    public static boolean isPostTrial(Context context) {
        LicenseManager licenseManager = new LicenseManagerDelegate(context);
        long expiry = licenseManager.getSubscriptionExpiryTime();
        return licenseManager.getSubscriptionType() == 3 && expiry > 0 && expiry < System.currentTimeMillis();
    }

    /** The user's account role is the line-level one (role type 60). */
    public static boolean isLineLevelPremium(Context context) {
        return StorageSettings.getInstance(context).getRoleType() == 60;
    }

    /** An upsell is offered where an upgrade is available (purchase enabled, free or trial licence). */
    public static boolean isUpsellSupported(Context context) {
        return isUpgradeAvailable(context);
    }

    /** The VPN upsell is offered where the build lets the user buy. */
    public static boolean isVpnUpsellSupported(Context context) {
        return isPurchaseEnabled(context);
    }

    /** A grace period has started: its start date is stored. */
    public static boolean isGracePeriodStarted(Context context) {
        return !TextUtils.isEmpty(StorageSettings.getInstance(context).getGracePeriodStartDate());
    }

    /**
     * Sends the grace-period report to the carrier's tracker service.
     *
     * STAND-IN: the carrier's tracker service is not rebuilt; the report is not taken (an
     * unsuccessful response), so the caller keeps its retry.
     */
    public static com.zenrivio.verizon.models.GracePeriodTrackerResponse reportGracePeriod(Context context,
            com.zenrivio.verizon.models.GracePeriodTrackerRequest request) {
        com.zenrivio.verizon.models.GracePeriodTrackerResponse response =
                new com.zenrivio.verizon.models.GracePeriodTrackerResponse();
        response.setTransactionSuccessful(false);
        return response;
    }

    /**
     * Asks the carrier's subscription service for this device's security subscription.
     *
     * STAND-IN: the carrier's subscription service is not rebuilt; no answer is given (null), so
     * the caller keeps the stored subscription state.
     */
    public static com.zenrivio.verizon.models.GetVZSecureSubscriptionResponse getVZSecureSubscription(
            Context context) throws org.json.JSONException {
        return null;
    }

    /**
     * Asks the carrier's catalog service which offers this device is eligible for.
     *
     * STAND-IN: the carrier's catalog service is not rebuilt; no answer is given (null).
     */
    public static com.zenrivio.verizon.models.CheckEligibilityResponse fetchEligibility(Context context) {
        return null;
    }

    /** The eligibility check is due while no eligible offer has been recorded. */
    public static boolean isEligibilityCheckRequired(Context context) {
        return !StorageSettings.getInstance(context).hasEligibleItems();
    }

    /** The offers catalog is shown for an eligible answer with eligible offers recorded. */
    public static boolean shouldShowCatalog(Context context,
            com.zenrivio.verizon.models.CheckEligibilityResponse response) {
        return response != null && response.isEligible()
                && StorageSettings.getInstance(context).hasEligibleItems();
    }
}
