/*
 * Static helpers for the Wi-Fi reporting code: formatting IP addresses and risk details, hashing
 * strings, chunked logging, filling JSON objects without throwing, and reading device state such
 * as Wi-Fi connectivity, battery, location permission, device type and ARP entries. hashPrefix,
 * md5 and sha1 all go through digest. The put methods catch JSONException and log it instead of
 * propagating it.
 */
package com.zenrivio.android.wifi.report.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.android.wifi.impl.Utils.WifiUtils;
import com.zenrivio.android.wifi.impl.result.OpenWifiRisk;
import com.zenrivio.android.wifi.impl.result.SpoofingRisk;
import com.zenrivio.android.wifi.impl.result.WepWifiRisk;
import com.zenrivio.android.wifi.impl.result.WifiAuthType;
import com.zenrivio.android.wifi.result.WifiRisk;
import com.zenrivio.sdk.wifi.config.WifiSdkConfig;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class DataUtils {
    private static String logTag = "DataUtils";
    /**
     * Treats the int as an IPv4 address with the first octet in the low byte: 0x0101A8C0 gives
     * 192.168.1.1. Each step shifts right by eight and masks, so sign extension never reaches the
     * output.
     */
    public static String ipToString(int i) {
        return (i >> 0 & 0xFF) + "." +
                ((i >>= 8) & 0xFF) + "." +
                ((i >>= 8) & 0xFF) + "." +
                ((i >>= 8) & 0xFF);
    }

    /**
     * Only a SpoofingRisk yields non-empty text, of the form {spoofing_mac:<mac>}; any other risk,
     * including null, returns an empty string.
     */
    public static String riskDetails(WifiRisk risk) {
        String details = "";
        if(risk instanceof OpenWifiRisk) {
            String openDetails = "{" + "authentication type" + ":" + "null" + "}";
        } else if(risk instanceof WepWifiRisk) {
            String wepDetails = "{" + "authentication type" + ":" + WifiAuthType.WEP.name() + "}";
        } else if(risk instanceof SpoofingRisk) {
            details = "{" + "spoofing_mac" + ":" + ((SpoofingRisk)risk).getSpoofingMac() + "}";
        }
        return details;
    }

    public static String nullToEmpty(String data) {
        return data == null ? "" : data;
    }
    /**
     * Hashes the first len characters with SHA-1, or the whole string when it is shorter; with len
     * 8, "aa:bb:cc:dd:ee:ff" hashes "aa:bb:cc". Null or empty input is replaced by a fixed
     * placeholder MAC so a hash is still returned.
     */
    public static String hashPrefix(String mac, int len) {
        if(TextUtils.isEmpty(mac)) {
            mac = "00:00:00:00:00:00";
        }
        if(mac.length() < len) {
            return sha1(mac);
        }
        return sha1(mac.substring(0, len));
    }

    /**
     * Null or empty input returns "" instead of throwing; otherwise every match of the regex is
     * removed.
     */
    public static String removeRegex(String str, String regex) {
        if(TextUtils.isEmpty(str)) {
            return "";
        }
        return str.replaceAll(regex, "");
    }

    public static String digest(String text, String alg) {
        MessageDigest mdigest = null;
        try {
            mdigest = MessageDigest.getInstance(alg);
        } catch (NoSuchAlgorithmException e) {
        }
        mdigest.update(text.getBytes(), 0, text.length());

        // Signum 1 makes the digest an unsigned number, and toString(16) drops leading zeros, so
        // the hex string can be shorter than twice the digest length.
        String code = new BigInteger(1, mdigest.digest()).toString(16);
        return code;
    }

    public static String md5(String text) {
        return digest(text, "MD5");
    }

    public static String sha1(String text) {
        return digest(text, "SHA1");
    }

    public static void logChunked(String data, String tag, String msg) {
        if(TextUtils.isEmpty(data)) {
            Logger.d(tag, msg);
            Logger.d(tag, "null");
        } else {
            // Logs msg once, then the data in 4096-character pieces: 10000 characters gives pack 2
            // and pieces 0-4096, 4096-8192 and 8192-10000, with the last end clamped to the
            // length.
            int pack = data.length() / 4096;
            Logger.d(tag, msg);
            for (int i = 0; i <= pack; i++) {
                int end = (i + 1) * 4096;
                if (end > data.length()) {
                    end = data.length();
                }
                String str = data.substring(i * 4096, end);
                Logger.d(tag, str);
            }
        }
    }

    /**
     * JSONObject rejects NaN and infinite doubles with JSONException, which is logged here rather
     * than thrown.
     */
    public static void putDouble(JSONObject obj, String key, double who) {
        try {
            obj.put(key, who);
        } catch (JSONException exception) {
            Logger.d(logTag, "Put object:" + key + "/" + who + " to JSONObject failed.");
        }
    }

    public static void putInt(JSONObject obj, String key, int who) {
        try {
            obj.put(key, who);
        } catch (JSONException exception) {
            Logger.d(logTag, "Put object:" + key + "/" + who + " to JSONObject failed.");
        }
    }

    public static void putLong(JSONObject obj, String key, long who) {
        try {
            obj.put(key, who);
        } catch (JSONException exception) {
            Logger.d(logTag, "Put object:" + key + "/" + who + " to JSONObject failed.");
        }
    }

    public static void putString(JSONObject obj, String key, String who) {
        // Null and empty strings are both stored as "", so the key is always written.
        who = who == null || TextUtils.isEmpty(who) ? "" : who;
        try {
            obj.put(key, who);
        }catch (JSONException exception) {
            Logger.d(logTag, "Put object:" + key + "/" + who + " to JSONObject failed.");
        }
    }

    /**
     * True only when the active network is of Wi-Fi type and CONNECTED; a null context, no
     * ConnectivityManager, no active network or any exception gives false.
     */
    public static boolean isWifiConnected(Context context) {
        if(context == null) {
            return false;
        }

        NetworkInfo netInfo = null;
        try {
            ConnectivityManager connMgr =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connMgr != null) {
                netInfo = connMgr.getActiveNetworkInfo();
                if (netInfo != null && netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    NetworkInfo.State state = netInfo == null ? NetworkInfo.State.DISCONNECTED : netInfo.getState();
                    return state != null && state == NetworkInfo.State.CONNECTED;
                }
            }
        } catch(Exception e) {

        }
        return false;
    }

    public static boolean isBatteryLow(Context context) {
        // Registering a null receiver for the sticky battery broadcast returns the last battery
        // intent without keeping a receiver.
        Intent batteryStatus = context.getApplicationContext().registerReceiver(
                   null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        boolean isLow = true;

        int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        // Charging or full counts as not low. Otherwise the battery is low below 30 percent: 29 of
        // 100 gives 29.0 and low, while 45 of 100 gives 45.0 and not low. A missing extra (-1)
        // leaves it low.
        boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                status == BatteryManager.BATTERY_STATUS_FULL;

        if(isCharging) {
            isLow = false;
        } else {
            if(status != -1 && level != -1 && scale != -1) {
                float batteryPct = ((float)level / (float)scale) * 100;
                //Not charging, but up to 30%
                if(!(batteryPct < 30)){
                    isLow = false;
                }
            }
        }

        return isLow;
    }

    public static boolean hasLocationPermission(Context context) {
        // Both fine and coarse location must be granted to the current process; either one missing
        // gives false.
        if(context.checkPermission(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Process.myPid(), Process.myUid())
                != PackageManager.PERMISSION_GRANTED
                || context.checkPermission(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Process.myPid(), Process.myUid())
                != PackageManager.PERMISSION_GRANTED) {
            return false;
        }

        return true;
    }

    /**
     * Returns the DeviceType ordinal, 1 for Phone and 2 for Tablet, so reordering that enum
     * changes these values.
     */
    public static int getDeviceType(Context context) {
        return com.zenrivio.android.wifi.report.utils.DataUtils.
                isTablet(context) ? DeviceType.Tablet.ordinal() : DeviceType.Phone.ordinal();
    }

    // Devices without telephony are treated as tablets.
    private static final boolean isTablet(Context context) {
        // With telephony, a device counts as a tablet when its smallest width is at least 600 dp,
        // or, before API 13, when its screen size bucket is large or bigger.
        boolean found_tablet = true;
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            final Configuration cfg = context.getResources().getConfiguration();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
                found_tablet = cfg.smallestScreenWidthDp >= 600;
            } else {
                final int layout = cfg.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
                found_tablet = layout >= Configuration.SCREENLAYOUT_SIZE_LARGE;
            }
        }
        return found_tablet;
    }

    // Looks up the hardware address of the given IP address in the ARP table.
    public static String lookupEntry(String mac) {
        // Each line is split on runs of spaces; the first column is compared with the argument and
        // the fourth is returned. A null or empty table, or no matching line, gives null.
        List<String> arptables = WifiUtils.readArpTable();
        if(arptables == null || arptables.size() == 0) {
            return null;
        }
        String hwAddr = null;
        for (String line : WifiUtils.readArpTable()) {
            String[] parts = line.split("[ ]+");
            String ip = parts[0];
            hwAddr = parts[3];
            String dev = parts[5];
            if (ip.equals(mac)) {
                return hwAddr;
            }
        }
        return null;
    }

    public static boolean isEnabled(Context context) {
        return WifiSdkConfig.getInstance(context.getApplicationContext()).isFeatureEnabled();
    }

    /**
     * Order matters, because getDeviceType reports ordinals, with None at 0.
     */
    public enum DeviceType {
        None,
        Phone,
        Tablet,
    }

    /**
     * Accepts six two-digit hex groups in either case, separated by colons or hyphens, which may
     * be mixed, so "AA:bb-CC:dd:EE:ff" passes; null or empty gives false.
     */
    public static boolean isValidMac(String mac) {
        String MACADDRPATTERN =
                "^([0-9A-Fa-f]{2}[:-]){5}([0-9A-Fa-f]{2})$";
        Pattern pattern = Pattern.compile(MACADDRPATTERN);
        if(TextUtils.isEmpty(mac) || !pattern.matcher(mac).matches()){
            return false;
        }
        return true;
    }
}
