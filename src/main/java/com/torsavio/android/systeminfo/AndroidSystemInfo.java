/*
 * Answers device property queries by mapping each known key to a platform lookup: Build for model
 * and versions, TelephonyManager for carrier and phone type, the subscription manager for the
 * phone number and secure settings for the device id. Nothing is cached, so every call reads the
 * device again; an unknown or null key gives null.
 */
package com.torsavio.android.systeminfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.Build;
import com.minonia.mockable.android.text.TextUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * SystemInfo read from the running device: model, OS version, carrier and the phone number
 * (mdn) of the selected SIM subscription.
 */
@Singleton
public class AndroidSystemInfo implements SystemInfo {

    private static final String LOG_TAG = "AndroidSystemInfo";
    private static final String VERIZON = "verizon";

    private final Context androidContext;
    private final Log log;
    private final Build build;
    private final TelephonyManager telephonyManager;
    private final SubscriptionManager subscriptionManager;
    private final TextUtils textUtils;

    @Inject
    public AndroidSystemInfo(Context androidContext, Log log, Build build,
            TelephonyManager telephonyManager, SubscriptionManager subscriptionManager,
            TextUtils textUtils) {
        this.androidContext = androidContext;
        this.log = log;
        this.build = build;
        this.telephonyManager = telephonyManager;
        this.subscriptionManager = subscriptionManager;
        this.textUtils = textUtils;
    }

    @Override
    public String getProperty(String key) {
        // A null key would throw in the string switch below, so it returns null first.
        if (key == null) {
            return null;
        }
        switch (key) {
            case DEVICE_ID:
            case UUID:
                // Both keys return the same Android id.
                return getDeviceId();
            case DEVICE_TYPE:
                return "android";
            case ANDROID_DEVICE_MODEL:
            case DEVICE_MODEL:
                return build.getModel();
            case DEVICE_MANUFACTURER:
                return build.getManufacturer();
            case DEVICE_SOFTWARE_VERSION:
            case PLATFORM_VERSION:
                return build.getVersionRelease();
            case DEVICE_HARDWARE_VERSION:
                return build.getDevice();
            case DEVICE_CARRIER_NAME:
                return getCarrierName();
            case DEVICE_MDN:
                return readMDNFromAndroid();
            case DEVICE_TEN_DIGIT_MDN:
                // Derived from the same read, so it is null whenever the mdn is.
                return toTenDigits(readMDNFromAndroid());
            case DEVICE_NETWORK_TYPE:
                return getNetworkType();
            default:
                log.d(LOG_TAG, "getProperty: unknown key %s", key);
                return null;
        }
    }

    /**
     * Phone number of the SIM the user selected, else of the default subscription; null when it
     * cannot be read (no SIM, no permission).
     */
    public String readMDNFromAndroid() {
        String mdn = null;
        try {
            mdn = subscriptionManager.getUserSelectedSubscriptionNumber();
            // The default subscription is tried only when the selected one gives null or empty
            // text.
            if (textUtils.isEmpty(mdn)) {
                mdn = subscriptionManager.getDefaultSubscriptionNumber();
            }
        } catch (RuntimeException e) {
            // Any RuntimeException, a SecurityException included, is logged and treated as no
            // number.
            log.e(LOG_TAG, "readMDNFromAndroid", e);
        }
        // Empty text becomes null, so callers have only null to test for.
        return textUtils.isEmpty(mdn) ? null : mdn;
    }

    public boolean isCarrierVerizon() {
        String carrier = getCarrierName();
        // Case-insensitive substring match on the SIM operator name, so any name containing
        // verizon counts; a null name gives false.
        return carrier != null && carrier.toLowerCase(java.util.Locale.US).contains(VERIZON);
    }

    String getCarrierName() {
        // Null when no TelephonyManager was injected.
        return telephonyManager == null ? null : telephonyManager.getSimOperatorName();
    }

    String getNetworkType() {
        if (telephonyManager == null) {
            return NETWORK_TYPE_UNKNOWN;
        }
        // Only CDMA and GSM are told apart; SIP, none and any other phone type count as unknown.
        switch (telephonyManager.getPhoneType()) {
            case TelephonyManager.PHONE_TYPE_CDMA:
                return NETWORK_TYPE_CDMA;
            case TelephonyManager.PHONE_TYPE_GSM:
                return NETWORK_TYPE_GSM;
            default:
                return NETWORK_TYPE_UNKNOWN;
        }
    }

    @SuppressLint("HardwareIds")
    String getDeviceId() {
        return Settings.Secure.getString(androidContext.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * Keeps the last ten digits of a number, e.g. "+15551234567" gives "5551234567".
     */
    static String toTenDigits(String mdn) {
        if (mdn == null) {
            return null;
        }
        // Strips everything but digits first, so "(555) 123-4567" becomes "5551234567"; ten digits
        // or fewer are returned whole, and text with no digits gives an empty string, not null.
        String digits = mdn.replaceAll("[^0-9]", "");
        return digits.length() > 10 ? digits.substring(digits.length() - 10) : digits;
    }
}
