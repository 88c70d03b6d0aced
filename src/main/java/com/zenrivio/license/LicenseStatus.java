package com.zenrivio.license;

import android.content.Context;

import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StorageSettings;

/**
 * The V1 licence status code of the device. Nothing in this version records a licence, so the
 * status is {@link #STATUS_NONE} (not licensed). Whether a feature is licensed comes from the
 * licence manager, whether the device is activated from the stored settings (not until set).
 */
public class LicenseStatus {
    /** No licence. */
    public static final int STATUS_NONE = 0;

    private final Context context;

    public LicenseStatus(Context context) {
        this.context = context;
    }

    public int getStatus() {
        return STATUS_NONE;
    }

    public int getLicenseStatus() {
        return getStatus();
    }

    /** The V1 licence state stored in the settings (0 until stored; 3 and 4 are active subscriptions). */
    public int getLicenseState() {
        return StorageSettings.getInstance(context).getLicenseState();
    }

    /** The sub-status of the licence status; with no licence recorded there is none ({@link #STATUS_NONE}). */
    public int getSubStatus() {
        return STATUS_NONE;
    }

    /** Whether the licence enables the feature. */
    public boolean isLicensed(String featureId) {
        return new LicenseManagerDelegate(context).isFeatureEnabled(featureId);
    }

    /** Whether the feature is licensed and the device is activated. */
    public boolean isActivated(String featureId) {
        return isLicensed(featureId) && StorageSettings.getInstance(context).isActivated();
    }

    /** Whether the licence enables the feature (same as {@link #isLicensed(String)}). */
    public boolean isFeatureEnabled(String featureId) {
        return isLicensed(featureId);
    }

    /** Whether the feature is shown to the user. */
    public boolean isFeatureVisible(String featureId) {
        return new LicenseManagerDelegate(context).isFeatureVisible(featureId);
    }

    /** Whether the feature is available (shown) to the user, as {@link FeatureChecker#isAvailable()} reads it. */
    public boolean isFeatureAvailable(String featureId) {
        return isFeatureVisible(featureId);
    }

    /** The licence type the server last reported (0 when none was reported). */
    public int getLicenseType() {
        return ConfigManager.getInstance(context).getLicenseTypeOrDefault();
    }

    /** The subscription type of the licence manager (0 when it has none). */
    public int getSubscriptionType() {
        return new LicenseManagerDelegate(context).getSubscriptionType();
    }

    /** When the subscription ends, in ms since the epoch (0 when there is none). */
    public long getExpirationTime() {
        return new LicenseManagerDelegate(context).getSubscriptionExpiryTime();
    }

    /** Tells the listener about each licence change until it is removed. */
    public void addListener(LicenseListener listener) {
        new LicenseManagerDelegate(context).registerLicenseObserver(listener);
    }

    public void removeListener(LicenseListener listener) {
        new LicenseManagerDelegate(context).unregisterLicenseObserver(listener);
    }

    /**
     * Ends the upgrade grace period: a grace licence state (5) falls back to no licence, and the
     * licence observers are told.
     */
    public void endGracePeriod() {
        StorageSettings settings = StorageSettings.getInstance(context);
        if (settings.getLicenseState() == 5) {
            settings.setLicenseState(STATUS_NONE);
        }
        new LicenseManagerDelegate(context).notifyLicenseChanged();
    }
}
