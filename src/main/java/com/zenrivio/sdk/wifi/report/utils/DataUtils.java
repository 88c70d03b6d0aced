/*
 * Static helpers for the Wi-Fi report code. They hash strings to hex digests and probe device
 * state: Wi-Fi connection, battery, location permission, and phone versus tablet. They write typed
 * values into a JSONObject without letting JSONException escape, and they format or check IPv4
 * integers and MAC addresses. sha1 and md5 go through digestString, and hashMacPrefix goes through
 * sha1. getDeviceTypeOrdinal depends on the private isTablet check. Context-based methods query
 * system services or the package manager on every call.
 */
package com.zenrivio.sdk.wifi.report.utils;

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
import com.zenrivio.sdk.wifi.config.WifiSdkConfig;
import com.zenrivio.sdk.wifi.impl.Utils.WifiUtils;
import com.zenrivio.sdk.wifi.impl.result.GenericWifiRisk;
import com.zenrivio.sdk.wifi.impl.result.MacSpoofingRisk;
import com.zenrivio.sdk.wifi.impl.result.WeakAuthRisk;
import com.zenrivio.sdk.wifi.impl.result.WifiAuthType;
import com.zenrivio.sdk.wifi.result.WifiRisk;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class DataUtils
{
    private static String TAG = "DataUtils";

    /**
     * Hashes the text with the named MessageDigest algorithm and returns the digest in lowercase
     * hex, read as a positive BigInteger. Leading zero nibbles are not written, so a digest
     * starting with byte 0x0A gives text starting with "a", not "0a".
     */
    public static String digestString(String cleartext, String algorithm) {
        MessageDigest md = null;

        try {
            md = MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException ex) {
        }

        md.update(cleartext.getBytes(), 0, cleartext.length());

        // Convert to character string
        String str = new BigInteger(1, md.digest()).toString(16);

        return str;
    }

    /**
     * Returns true only when the active network is of Wi-Fi type and its state is CONNECTED. A
     * null context, a missing ConnectivityManager, no active network or any thrown exception all
     * give false.
     */
    public static boolean isWifiConnected(Context context)
    {
        if(context == null) return false;

        boolean wifiConnected;

        try
        {
            ConnectivityManager cm =(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            if(cm == null) return false;

            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

            wifiConnected = (activeNetwork != null && activeNetwork.getType() == 	ConnectivityManager.TYPE_WIFI) && (((activeNetwork == null) ? NetworkInfo.State.DISCONNECTED : activeNetwork.getState()) != null && activeNetwork.getState() == NetworkInfo.State.CONNECTED);

            return wifiConnected;
        }
        catch(Exception ex)
        {
            return false;
        }
    }

    /**
     * Checks whether the battery is low: it is not charging and its level is
     * below 30% or could not be read.
     *
     * @param context The Application Context
     * @return true if the battery is not charging and its level is below 30% or unknown, else false
     */
    public static boolean isBatteryLow(Context context) {
        // Registering a null receiver only returns the sticky battery intent.
        Intent batteryStatus = context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // A missing extra reads as -1, and the check below then counts the battery as low.
        int status =batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS,-1);
        // FULL counts as charging, so a full battery that is still plugged in is never reported
        // low.
        boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                status == BatteryManager.BATTERY_STATUS_FULL;
        boolean lowBattery = false;
        int currentBatteryLevel = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int maxBatteryLevel = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE,-1);
        if (status == -1 || currentBatteryLevel == -1 || maxBatteryLevel == -1) {
            lowBattery = true;
        } else {
            // The level is scaled by EXTRA_SCALE. For example, level 45 of scale 200 is 22.5%,
            // which is below 30.
            float PercentageBatteryLevel =((float)currentBatteryLevel/(float)maxBatteryLevel) * 100;
            if(PercentageBatteryLevel < 30)
                lowBattery = true;
        }

        if(!isCharging && lowBattery){
            return true;
        }
        return false;
    }

    /**
     * Logs the header, then the text in slices of at most 4096 characters. For example, 9000
     * characters give slices 0-4096, 4096-8192 and 8192-9000. Null or empty text logs the header
     * and then the word null.
     */
    public static void logLongString(String longStr, String tag, String logMessage)
    {
        if (TextUtils.isEmpty(longStr))
        {
            Logger.debug(tag, logMessage);
            Logger.debug(tag, "null");
            return;
        }

        int maxLogStringLength = 4096;
        int imax = longStr.length() / maxLogStringLength;

        Logger.debug(tag, logMessage);
        for (int i = 0; i <= imax; i++)
        {
            int nStart = i * maxLogStringLength;
            int nEnd = nStart + maxLogStringLength;
            if(nEnd > longStr.length())
                nEnd = longStr.length();

            Logger.debug(tag, longStr.substring(nStart, nEnd));
        }
    }

    /**
     * Ordinals are None 0, Phone 1 and Tablet 2. getDeviceTypeOrdinal returns only 1 or 2.
     */
    public static enum DeviceType
    {
        None,

        Phone,

        Tablet
    }

    /**
     * Puts a string value into the JSONObject, using an empty string for null.
     */
    public static void putString(JSONObject realObj, final String fieldName, String fieldValue)
    {
        if(fieldValue == null)
            fieldValue = "";

        if(TextUtils.isEmpty(fieldValue))
            fieldValue = "";

        // A failed put is logged at debug level and not rethrown, so the object keeps whatever
        // that key held before.
        try
        {
            realObj.put(fieldName, fieldValue);
        }
        catch (JSONException e)
        {
            Logger.debug(TAG, "Put object:"+fieldName+"/" + fieldValue + " to JSONObject failed.");
        }
    }

    public static String sha1(String strIn)
    {
        return digestString(strIn, "SHA1");
    }

    public static String md5(String strIn)
    {
        return digestString(strIn, "MD5");
    }

    /**
     * putInt, putDouble and putLong all use the same log-and-continue handling.
     */
    public static void putInt(JSONObject wapInfoObj, final String fieldName, int intValue)
    {
        try
        {
            wapInfoObj.put(fieldName, intValue);
        } catch (JSONException e)
        {
            Logger.debug(TAG, "Put object:"+fieldName+"/" + intValue + " to JSONObject failed.");
        }
    }

    /**
     * JSONObject rejects NaN and infinite doubles with JSONException, so those values are logged
     * and skipped.
     */
    public static void putDouble(JSONObject realObj, final String fieldName, double doubleValue)
    {
        try
        {
            realObj.put(fieldName, doubleValue);
        } catch (JSONException e)
        {
            Logger.debug(TAG, "Put object:"+fieldName+"/" + doubleValue + " to JSONObject failed.");
        }
    }


    public static void putLong(JSONObject realObj, final String fieldName, long longValue)
    {
        try
        {
            realObj.put(fieldName, longValue);
        } catch (JSONException e)
        {
            Logger.debug(TAG, "Put object:"+fieldName+"/" + longValue + " to JSONObject failed.");
        }
    }

    /**
     * Returns true only if both fine and coarse location are granted to this process's pid and
     * uid.
     */
    public static boolean hasLocationPermission(Context context)
    {
        if(PackageManager.PERMISSION_GRANTED != context.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, Process.myPid(), Process.myUid()))
            return false;
        if(PackageManager.PERMISSION_GRANTED != context.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, Process.myPid(), Process.myUid()))
            return false;

        return true;
    }

    /**
     * Reads the int lowest byte first. Each >>>= shifts the parameter before the next operand is
     * evaluated, left to right. For example, 0x0100A8C0 gives 192.168.0.1.
     */
    public static String intToIpAddress(int ipAddressInt)
    {
        return (ipAddressInt & 0xFF) + "." + ((ipAddressInt >>>= 8) & 0xFF) + "." + ((ipAddressInt >>>= 8) & 0xFF) + "."
                + ((ipAddressInt >>>= 8) & 0xFF);
    }

    /**
     * Hashes the first hashLength characters with SHA-1, or the whole string when it is shorter.
     * Null or empty input is first replaced by a fixed placeholder MAC. For example, hashLength 8
     * on "aa:bb:cc:dd:ee:ff" hashes "aa:bb:cc".
     */
    public static String hashMacPrefix(String mac, int hashLength)
    {
        if(TextUtils.isEmpty(mac))
            mac = "00:00:00:00:00:00";

        if(mac.length() < hashLength)
            return sha1(mac);

        return sha1(mac.substring(0, hashLength));
    }

    /**
     * Splits each entry on runs of spaces and returns field 3 of the first entry whose field 0
     * equals mac exactly, case-sensitive. Returns null when the list is null or empty or nothing
     * matches.
     */
    public static String lookupWifiEntry(String mac)
    {
        List<String> macAndVendorList = WifiUtils.getNetworkEntries();

        if(macAndVendorList == null || macAndVendorList.size() == 0)
            return null;

        for(String str : WifiUtils.getNetworkEntries())
        {
            // Each entry needs at least six fields, because index 5 is read.
            String [] arr = str.split("[ ]+");

            String nicMac = arr[0];
            String hashedId = arr[3];
            String vendor = arr[5];

            if(nicMac.equals(mac))
                return hashedId;
        }

        return null;
    }

    /**
     * Null or empty input returns an empty string, never null.
     */
    public static String removeMatches(String strIn, String regex)
    {
        if(TextUtils.isEmpty(strIn))
            return "";

        return strIn.replaceAll(regex, "");
    }

    public static int getDeviceTypeOrdinal(Context context)
    {
        DeviceType deviceType = isTablet(context) ? DeviceType.Tablet : DeviceType.Phone;

        return deviceType.ordinal();
    }

    /**
     * Is a tablet form factor
     *
     * @return is tablet
     */
    private static final boolean isTablet(Context context)
    {
        // A device without telephony counts as a tablet before any screen size is checked.
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY))
        {
            return true;
        }

        Configuration configuration = context.getResources().getConfiguration();

        // API 13 and up compare the smallest width against 600dp. Older versions treat the LARGE
        // and XLARGE layout size buckets as tablet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2)
        {
            return configuration.smallestScreenWidthDp >= 600;
        }
        else
        {
            return (configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        }
    }

    /**
     * Requires six hex pairs joined by ':' or '-', in either letter case. Separators may be mixed,
     * so "aa:BB-cc:dd:ee:ff" passes.
     */
    public static boolean isValidMacAddress(String mac)
    {
        Pattern p = Pattern.compile("^([0-9A-Fa-f]{2}[:-]){5}([0-9A-Fa-f]{2})$");

        if(TextUtils.isEmpty(mac))
            return false;

        Matcher m = p.matcher(mac);
        return m.matches();
    }


    /**
     * Only a MacSpoofingRisk yields text, of the form {spoofing_mac:<mac>}. Any other risk, or
     * null, gives an empty string.
     */
    public static String describeRisk(WifiRisk wifiRisk)
    {
        String str = "";

        if(wifiRisk instanceof GenericWifiRisk)
        {
        }
        else if(wifiRisk instanceof WeakAuthRisk)
        {
            WifiAuthType.WEP.name();
        }
        else if(wifiRisk instanceof MacSpoofingRisk)
        {
            MacSpoofingRisk params = (MacSpoofingRisk)wifiRisk;
            str = "{spoofing_mac:" + params.getSpoofingMac() +"}";
        }

        return str;
    }

    public static boolean isWifiFeatureEnabled(Context appContext) {
        Context context = appContext.getApplicationContext();
        WifiSdkConfig config = WifiSdkConfig.getInstance(context);
        return config.isFeatureEnabled();
    }

    public static String nullToEmpty(String str1) {
        if (str1 == null) {
            return "";
        }
        return str1;
    }
}
