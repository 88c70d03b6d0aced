package com.zenrivio.verizon.vpn.utils;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.ixsarix.utils.DeviceUtils2;
import com.zenrivio.wifi.util.WifiUtils2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Network helpers for the Safe Wi-Fi screens and services.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * Formats a time in milliseconds with the given {@link SimpleDateFormat} pattern, in the
     * device's locale and time zone.
     */
    public static String formatTime(long timeMillis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }

    /** The SSID of the Wi-Fi network the device is on (without quotes), or null when unknown. */
    public static String getWifiSsid(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager != null ? wifiManager.getConnectionInfo() : null;
        if (info == null || info.getSSID() == null || WifiManager.UNKNOWN_SSID.equals(info.getSSID())) {
            return null;
        }
        return WifiUtils2.formatSsid(info.getSSID());
    }

    /** Whether the device's location is on (needed to read the Wi-Fi network's name). */
    public static boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && lm.isLocationEnabled();
    }

    /** The id the VPN knows this device by (the device's own id). */
    public static String getNetworkId(Context context) {
        return DeviceUtils2.computeDeviceId(context);
    }

    /** The VPN's target: the country of the user's locale. */
    public static String getVpnConfig(Context context) {
        return context.getResources().getConfiguration().locale.getCountry();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /** The mobile operator's name. */
    public static String getMobileNetworkName(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null ? tm.getNetworkOperatorName() : "";
    }

    /** The SSID of the Wi-Fi network the device is on, or null. */
    public static String getCurrentSsid(Context context) {
        return getWifiSsid(context);
    }
}
