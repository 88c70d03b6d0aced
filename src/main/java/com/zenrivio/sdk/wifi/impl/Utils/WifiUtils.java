package com.zenrivio.sdk.wifi.impl.Utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.sdk.wifi.content.AccessPoint;
import com.zenrivio.sdk.wifi.content.WifiNetwork;
import com.zenrivio.sdk.wifi.impl.network.okhttp.WiFiOkHttpConnectionsFactory;
import com.zenrivio.sdk.wifi.impl.network.okhttp.impl.WiFiOkHttpConnectionsImpl;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Helpers of the Wi-Fi checks: the connected access point, the ARP and neighbor tables, shell
 * commands, permissions and certificate fingerprints.
 */
public final class WifiUtils {
    private static final String TAG = "WifiUtils";
    private static final String ARP_FILE_PATH = "/proc/net/arp";
    private static final String UNKNOWN_SSID = "<unknown ssid>";
    private static final String NO_BSSID = "02:00:00:00:00:00";

    private WifiUtils() {
    }

    /** Whether the active network is a connected Wi-Fi network. */
    public static boolean isWifiConnected(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm != null ? cm.getActiveNetworkInfo() : null;
            return activeNetwork != null && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI
                    && activeNetwork.isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    /** The connection info of the connected Wi-Fi network, or null. */
    public static WifiInfo getWifiInfoFromNetworkCapabilities(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                Network network = cm.getActiveNetwork();
                NetworkCapabilities caps = network != null ? cm.getNetworkCapabilities(network) : null;
                if (caps != null && caps.getTransportInfo() instanceof WifiInfo) {
                    return (WifiInfo) caps.getTransportInfo();
                }
            }
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return wm != null ? wm.getConnectionInfo() : null;
        } catch (Exception e) {
            McLog.INSTANCE.w(TAG, e, "getWifiInfoFromNetworkCapabilities()");
            return null;
        }
    }

    /** The access point the device is connected to; empty SSID and BSSID when none. */
    public static AccessPoint getCurrentAccessPoint(Context context) {
        if (isWifiConnected(context)) {
            WifiInfo info = getWifiInfoFromNetworkCapabilities(context);
            if (info != null && !TextUtils.isEmpty(info.getSSID()) && !TextUtils.isEmpty(info.getBSSID())) {
                return new AccessPoint(info.getSSID(), info.getBSSID());
            }
        }
        return new AccessPoint("", "");
    }

    /** Whether the access point has a known SSID and a real BSSID. */
    public static boolean isValidAccessPoint(AccessPoint accessPoint) {
        if (accessPoint == null) {
            return false;
        }
        String ssid = accessPoint.getSSID();
        String bssid = accessPoint.getBSSID();
        return !TextUtils.isEmpty(ssid) && !TextUtils.isEmpty(bssid)
                && !UNKNOWN_SSID.equals(ssid) && !NO_BSSID.equals(bssid);
    }

    /** Whether the device is connected to the access point (same BSSID). */
    public static boolean isConnectedAP(Context context, AccessPoint accessPoint) {
        if (accessPoint == null || TextUtils.isEmpty(accessPoint.getBSSID())) {
            return false;
        }
        AccessPoint current = getCurrentAccessPoint(context);
        return accessPoint.getBSSID().equalsIgnoreCase(current.getBSSID());
    }

    /** Whether the device is connected to the network (same SSID, quoted or not). */
    public static boolean isConnectedNetwork(Context context, WifiNetwork network) {
        if (network == null || TextUtils.isEmpty(network.getSSID())) {
            return false;
        }
        String ssid = getCurrentAccessPoint(context).getSSID();
        return !TextUtils.isEmpty(ssid) && (ssid.equals(network.getSSID())
                || ssid.equals("\"" + network.getSSID() + "\"")
                || network.getSSID().equals("\"" + ssid + "\""));
    }

    /** Whether the app may read the Wi-Fi state and the location the network names need. */
    public static boolean isPermissionGranted(Context context) {
        return isGranted(context, Manifest.permission.ACCESS_WIFI_STATE)
                && isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static boolean isChangeWifiStatePermissionGranted(Context context) {
        return isGranted(context, Manifest.permission.CHANGE_WIFI_STATE);
    }

    private static boolean isGranted(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    /** A dotted IPv4 address from the little-endian int Android reports. */
    public static String ipIntToString(int ip) {
        return (ip & 0xFF) + "." + ((ip >>> 8) & 0xFF) + "." + ((ip >>> 16) & 0xFF) + "." + ((ip >>> 24) & 0xFF);
    }

    /** The rows of the ARP table without its header; empty when it cannot be read. */
    public static List<String> getNetworkEntries() {
        List<String> entries = new ArrayList<String>();
        try (BufferedReader reader = new BufferedReader(new FileReader(ARP_FILE_PATH))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.startsWith("IP")) {
                    entries.add(line);
                }
            }
        } catch (IOException e) {
            McLog.INSTANCE.d(TAG, "ARP table not readable: " + e.getMessage());
        }
        return entries;
    }

    /** The MAC address the ARP table holds for the IP, or "" when there is none. */
    public static String getMacFromNeighborIP(String ip) {
        if (TextUtils.isEmpty(ip)) {
            return "";
        }
        for (String row : getNetworkEntries()) {
            String[] info = row.trim().split("[ ]+");
            if (info.length < 6) {
                continue;
            }
            String mac = info[3];
            if (ip.equals(info[0]) && !mac.equalsIgnoreCase("00:00:00:00:00:00")
                    && !mac.equalsIgnoreCase("FF:FF:FF:FF:FF:FF")) {
                return mac;
            }
        }
        return "";
    }

    /** Runs the command and returns its output lines, or null when it cannot run. */
    public static String[] execute(String command) {
        try {
            java.lang.Process process = Runtime.getRuntime().exec(command);
            List<String> output = new LinkedList<String>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    output.add(line);
                }
            }
            return output.toArray(new String[0]);
        } catch (Exception e) {
            return null;
        }
    }

    /** Loads the URL over the Wi-Fi network, without following redirects. */
    public static WiFiOkHttpConnectionsImpl.HttpResponseResult getNetworkResponse(Context context, String url)
            throws IOException {
        return WiFiOkHttpConnectionsFactory.getOkHttpConnections(context).getResponse(url);
    }

    /** The digest of the encoded certificate, as colon-separated upper-case hex. */
    public static String getFingerPrint(X509Certificate cert, String algorithm)
            throws NoSuchAlgorithmException, CertificateEncodingException {
        byte[] digest = MessageDigest.getInstance(algorithm).digest(cert.getEncoded());
        StringBuilder sb = new StringBuilder(digest.length * 3);
        for (int i = 0; i < digest.length; i++) {
            if (i > 0) {
                sb.append(':');
            }
            sb.append(String.format("%02X", digest[i] & 0xFF));
        }
        return sb.toString();
    }

    /** Midnight (local time) of the day of the date. */
    public static Date getStartOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
}
