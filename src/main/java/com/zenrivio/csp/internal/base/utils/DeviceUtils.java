/*
 * Collects device, clock, OS, hardware, identifier, storage, battery, settings, browser, carrier
 * and network facts for the CSP client. Every method is static and reads the platform when called,
 * with no cache, except getSoftwareId. That method creates a random id once and keeps it in the
 * "csp_device_prefs" preferences. Most readers turn a missing service, a null value or a caught
 * exception into an empty string, a "0" or "-1", or "Unknown", so callers can put the result
 * straight into a request. getHashedMacId and getCspNetwork share getWifiInfo. getLocalTime and
 * getDeviceDate share one date pattern.
 */
package com.zenrivio.csp.internal.base.utils;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.zenrivio.csp.internal.base.enrollment.CspNetwork;
import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.constants.NetworkType;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Device, time and network facts that the CSP client sends with enrollment, analytics and signed
 * requests. Times are Unix seconds; values that cannot be read come back as empty strings.
 */
public final class DeviceUtils {
    private static final String TAG = "DeviceUtils";
    private static final String PREFS = "csp_device_prefs";
    private static final String KEY_SOFTWARE_ID = "software_id";
    /**
     * getLocalTime and getDeviceDate share this millisecond pattern and differ only in time zone:
     * the device default versus UTC.
     */
    private static final String REQUEST_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";

    /**
     * The class holds only static helpers and is never instantiated.
     */
    private DeviceUtils() {
    }

    // ---- time ----

    /** Current Unix time in seconds. */
    public static long getCurrentTime() {
        // Integer division drops the milliseconds, so 12345 ms gives 12 s.
        return System.currentTimeMillis() / 1000L;
    }

    /** Current Unix time in seconds, as a string. */
    public static String getUTCTime() {
        return String.valueOf(getCurrentTime());
    }

    /** Current local date and time. */
    public static String getLocalTime() {
        // A new SimpleDateFormat is made on each call because the class is not thread-safe.
        // Locale.US keeps the digits ASCII whatever the device locale, and the zone is the device
        // default.
        return new SimpleDateFormat(REQUEST_DATE_FORMAT, Locale.US).format(new Date());
    }

    /** The UTC date of now plus the clock skew (seconds), in the request date format. */
    public static String getDeviceDate(long clockSkew) {
        SimpleDateFormat format = new SimpleDateFormat(REQUEST_DATE_FORMAT, Locale.US);
        // Formats in UTC, unlike getLocalTime, so the string does not depend on the device zone.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // clockSkew is in seconds and is scaled to milliseconds in long arithmetic. A skew of -30
        // gives a date 30 seconds earlier than the device clock.
        return format.format(new Date(System.currentTimeMillis() + clockSkew * 1000L));
    }

    public static String getTimeZone() {
        // The id of the device's default zone, for example "America/New_York".
        return TimeZone.getDefault().getID();
    }

    /** Offset of local time from UTC, in minutes. */
    public static String getUTCDiff() {
        // getOffset includes daylight saving for the current instant. Milliseconds divided by
        // 60000 give minutes, so UTC+05:30 is 19800000 ms and gives "330".
        return String.valueOf(TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000);
    }

    // ---- device and OS ----

    public static String getDeviceOSType() {
        return "Android";
    }

    public static String getDeviceOSVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getOSMajorVer() {
        // Splits on a literal dot, which the regex escape requires, so release "8.1.0" gives major
        // "8".
        String[] parts = String.valueOf(Build.VERSION.RELEASE).split("\\.");
        return parts.length > 0 ? parts[0] : "";
    }

    public static String getOSMinorVer() {
        String[] parts = String.valueOf(Build.VERSION.RELEASE).split("\\.");
        // A release with no dot, such as "14", has a single part, so the minor version is reported
        // as "0".
        return parts.length > 1 ? parts[1] : "0";
    }

    public static String getOSBuildNo() {
        return Build.DISPLAY;
    }

    public static int getSDKVersion(Context context) {
        return Build.VERSION.SDK_INT;
    }

    public static boolean isTablet(Context context) {
        // Masks the size class out of screenLayout. LARGE and XLARGE count as a tablet; SMALL and
        // NORMAL count as mobile.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static String getDeviceType(Context context) {
        return isTablet(context) ? "Tablet" : "Mobile";
    }

    public static String getChasisType() {
        return "Handheld";
    }

    public static String getDeviceLocale() {
        return Locale.getDefault().toString();
    }

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    public static String getOEMManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getOEMModel() {
        return Build.MODEL;
    }

    public static String getMachineName() {
        return Build.MODEL;
    }

    public static String getBiosVersion() {
        return Build.BOOTLOADER;
    }

    public static String getBiosSerialNumber() {
        return Build.UNKNOWN;
    }

    public static String getNoOfProc() {
        // The number of cores currently available to the runtime, as a decimal string.
        return String.valueOf(Runtime.getRuntime().availableProcessors());
    }

    public static String getProcType() {
        // The first entry of SUPPORTED_ABIS is the device's preferred ABI, such as "arm64-v8a". An
        // empty list gives an empty string.
        return (Build.SUPPORTED_ABIS != null && Build.SUPPORTED_ABIS.length > 0) ? Build.SUPPORTED_ABIS[0] : "";
    }

    public static String getProcLevel() {
        return Build.HARDWARE;
    }

    // ---- identifiers ----

    public static String getAndroidId(Context context) {
        // ANDROID_ID can be null, and it is mapped to an empty string so callers never receive
        // null.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** Stable id of the device: a name-based UUID of the Android id. */
    public static String getHardwareId(Context context) {
        // nameUUIDFromBytes builds a type 3 UUID from an MD5 hash of the bytes. The same Android
        // id therefore always yields the same UUID, and the result is that UUID rather than the
        // raw id.
        return UUID.nameUUIDFromBytes(getAndroidId(context).getBytes(StandardCharsets.UTF_8)).toString();
    }

    /** Id of this installation, made once and kept in the client's preferences. */
    public static synchronized String getSoftwareId(Context context) {
        // Synchronized so that two first calls cannot each create and store a different id.
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_SOFTWARE_ID, null);
        // The id is absent only on first use in an install or after the app's data is cleared; a
        // new random UUID is then created.
        if (id == null) {
            id = UUID.randomUUID().toString();
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so later calls in this process read the same id.
            prefs.edit().putString(KEY_SOFTWARE_ID, id).apply();
        }
        return id;
    }

    /** The advertising id is not read by this client; no id is sent. */
    public static String getAdvertisementId(Context context) {
        return "";
    }

    public static String getPackageId(Context context) {
        return context.getPackageName();
    }

    public static String getPpVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // A null versionName and a package that cannot be found both give an empty string.
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Device ids need a privileged permission since Android 10; none is sent without it. */
    public static String getIMEI(Context context) {
        return "";
    }

    public static String getHashedMacId(Context context) {
        WifiInfo info = getWifiInfo(context);
        String mac = info == null ? null : info.getMacAddress();
        // Hashes the Wi-Fi MAC with SHA-256 rather than returning it raw. No Wi-Fi service or a
        // null address gives an empty string.
        return mac == null ? "" : sha256(mac);
    }

    // ---- memory, screen, battery ----

    public static long getTotalInternalMemorySize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // Bytes are block count times block size, multiplied as longs so large volumes do not
        // overflow an int.
        return stat.getBlockCountLong() * stat.getBlockSizeLong();
    }

    public static long getAvailableInternalMemorySize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // Available blocks count only the space usable by applications.
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }

    public static long getAvailableExternalMemorySize() {
        // When external storage is not mounted, this returns 0 without building a StatFs on it.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return 0L;
        }
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }

    public static String getTotalPhysicalMem() {
        // The most heap, in bytes, that this process's runtime will try to use.
        return String.valueOf(Runtime.getRuntime().maxMemory());
    }

    public static String getAvailablePhysicalMem() {
        // Free bytes within the heap the runtime has already claimed.
        return String.valueOf(Runtime.getRuntime().freeMemory());
    }

    public static String getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Pixels divided by dots per inch give each side in inches, and Pythagoras gives the
        // diagonal. For 1080x2400 at 400 dpi each way, the sides are 2.7 and 6.0 inches and the
        // diagonal is about 6.58.
        double inches = Math.sqrt(Math.pow(dm.widthPixels / dm.xdpi, 2) + Math.pow(dm.heightPixels / dm.ydpi, 2));
        // Locale.US keeps the decimal separator a dot, so 6.58 becomes "6.6".
        return String.format(Locale.US, "%.1f", inches);
    }

    public static String getResolution(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Width by height in pixels from the current display metrics, for example "1080x2400".
        return dm.widthPixels + "x" + dm.heightPixels;
    }

    private static Intent getBatteryIntent(Context context) {
        // A null receiver reads the sticky ACTION_BATTERY_CHANGED broadcast without registering
        // anything, so there is nothing to unregister.
        return context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    /** Battery level in percent, or -1 when unknown. */
    public static int getBatteryLevel(Context context) {
        Intent battery = getBatteryIntent(context);
        if (battery == null) {
            return -1;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Integer division scales to percent, so level 45 on scale 50 gives 90. A missing extra or
        // a non-positive scale gives -1, which also prevents division by zero.
        return (level < 0 || scale <= 0) ? -1 : (level * 100) / scale;
    }

    public static String getBatteryStatus(Context context) {
        Intent battery = getBatteryIntent(context);
        // With no battery intent the status is -1, which falls through to "Unknown".
        int status = battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                return "Charging";
            case BatteryManager.BATTERY_STATUS_FULL:
                return "Full";
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
            // NOT_CHARGING, which means plugged in but not charging, is reported the same as
            // discharging.
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                return "Discharging";
            default:
                return "Unknown";
        }
    }

    // ---- settings and apps ----

    public static String getAccessibilityService(Context context) {
        String services = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        // The colon-separated component names of enabled accessibility services, or empty when the
        // setting is unset.
        return services == null ? "" : services;
    }

    public static String getDataRestrictionStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The numeric Data Saver RESTRICT_BACKGROUND_STATUS for this app, as a string.
        return cm == null ? "" : String.valueOf(cm.getRestrictBackgroundStatus());
    }

    public static String getLocationServiceStatus(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return "0";
        }
        // Location counts as on, giving "1", if either the GPS or the network provider is enabled.
        boolean enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return enabled ? "1" : "0";
    }

    /** Last known location as "latitude,longitude", only with the location permission granted. */
    public static String getLocation(Context context) {
        // Without the coarse location permission, no lookup is attempted.
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return "";
        }
        try {
            // Only the network provider's cached fix is read and no new fix is requested, so a
            // device with no cached fix gives an empty string.
            Location location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            return location == null ? "" : location.getLatitude() + "," + location.getLongitude();
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getDefaultBrowserWithVersion(Context context) {
        PackageManager pm = context.getPackageManager();
        // Resolves the activity that handles a plain http view intent; MATCH_DEFAULT_ONLY limits
        // this to activities that accept the default category.
        ResolveInfo info = pm.resolveActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://")),
                PackageManager.MATCH_DEFAULT_ONLY);
        if (info == null || info.activityInfo == null) {
            return "";
        }
        String pkg = info.activityInfo.packageName;
        try {
            // Returns "package|versionName", or just the package name when its info cannot be
            // looked up.
            return pkg + "|" + pm.getPackageInfo(pkg, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return pkg;
        }
    }

    public static String getBrowsersName(Context context) {
        List<ResolveInfo> browsers = context.getPackageManager().queryIntentActivities(
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://")), 0);
        StringBuilder sb = new StringBuilder();
        // Adds one entry per resolved activity, so a package with several browser activities
        // appears more than once. No match gives an empty string.
        for (ResolveInfo info : browsers) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(info.activityInfo.packageName);
        }
        return sb.toString();
    }

    // ---- telephony ----

    private static TelephonyManager getTelephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static String getMCCAndMNC(Context context) {
        TelephonyManager tm = getTelephony(context);
        // getNetworkOperator gives the MCC followed by the MNC as one digit string. No telephony
        // service or a null value gives an empty string.
        String op = tm == null ? null : tm.getNetworkOperator();
        return op == null ? "" : op;
    }

    public static String getTelephonyCarrier(Context context) {
        TelephonyManager tm = getTelephony(context);
        // The name of the registered network operator, or empty without telephony.
        String name = tm == null ? null : tm.getNetworkOperatorName();
        return name == null ? "" : name;
    }

    public static boolean isCDMA(Context context) {
        TelephonyManager tm = getTelephony(context);
        // False when the device has no telephony service.
        return tm != null && tm.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA;
    }

    // ---- network ----

    private static WifiInfo getWifiInfo(Context context) {
        // The Wi-Fi service is taken from the application context, so it holds no activity
        // context.
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wm == null ? null : wm.getConnectionInfo();
    }

    /** The network the device is on: Wi-Fi with its BSSID and SSID, else a direct connection. */
    public static CspNetwork getCspNetwork(Context context) {
        CspNetwork network = new CspNetwork();
        WifiInfo info = null;
        try {
            info = getWifiInfo(context);
        } catch (SecurityException e) {
            // After a SecurityException, info stays null and the network is reported as DIRECT.
            Tracer.e(TAG, "No access to Wi-Fi state: " + e.getMessage());
        }
        // getNetworkId is -1 when no Wi-Fi network is connected, so a non-null WifiInfo alone does
        // not mean Wi-Fi.
        if (info != null && info.getNetworkId() != -1) {
            network.setType(NetworkType.WIFI);
            network.setRouterMac(info.getBSSID());
            String ssid = info.getSSID();
            // The SSID arrives wrapped in double quotes when it is UTF-8 text. Every quote is
            // stripped, so a quoted Home becomes Home.
            network.setSsid(ssid == null ? null : ssid.replace("\"", ""));
        } else {
            network.setType(NetworkType.DIRECT);
        }
        // Stamped with Unix seconds, as a string, at the moment of the read.
        network.setLastSeenTime(getUTCTime());
        return network;
    }

    public static String getIPAddress() {
        try {
            // Returns the first non-loopback IPv4 address in interface enumeration order and skips
            // IPv6. Any exception, including a null interface list, is logged and gives an empty
            // string.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            Tracer.e(TAG, "Exception in getIPAddress: " + e.getMessage());
        }
        return "";
    }

    public static String getMachineIp() {
        // Returns the same value as getIPAddress.
        return getIPAddress();
    }

    private static String sha256(String value) {
        try {
            // Any failure to hash returns an empty string instead of throwing.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Lowercase hex, two digits per byte, so the 32-byte digest becomes 64 characters.
                // %x formats a Byte as unsigned, so negative bytes also give two digits.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
