/*
 * Static helpers for the device's Wi-Fi link: reading the current SSID and BSSID, checking a match
 * against a given access point, finding the connected Wi-Fi Network to open URL connections over,
 * and looking up MAC addresses in the kernel ARP table. They also fingerprint X.509 certificates,
 * run shell commands and check permissions. The ARP path runs getMacAddress to readArpTable to
 * readArpLines to findMacInArp. The only shared state is two static tri-state permission caches,
 * filled on the first check and reused for the rest of the process. Many lookups swallow failures
 * and return an empty value, false or null instead of throwing.
 */
package com.zenrivio.android.wifi.impl.Utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.android.network.NetworkChecker;
import com.zenrivio.sdk.wifi.content.AccessPoint;
import com.zenrivio.sdk.wifi.content.WifiNetwork;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class WifiUtils {

    /**
     * Tri-state cache value: None means the permission has not been checked yet in this process,
     * so the next check queries the system.
     */
    private enum PermissionGranted {
        None,
        Granted,
        NoPermission
    }

    /**
     * Cached result for the read-state permissions; static, so it is shared by all callers for the
     * life of the process.
     */
    private static PermissionGranted wifiStatePermission = PermissionGranted.None;
    private static PermissionGranted wifiChangePermission = PermissionGranted.None;

    /**
     * Kernel ARP cache, one entry per line with whitespace-separated columns after a header line.
     */
    private static String arpFilePath = "/proc/net/arp";

    /**
     * Returns an AccessPoint with empty SSID and BSSID unless the active network is a connected
     * Wi-Fi link reporting both values. A null active network or any other exception also yields
     * the empty pair.
     */
    public static AccessPoint getCurrentNetwork (Context context) {
        String ssid = "";
        String bssidStr = "";
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if(networkInfo.isConnected()) {
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    ssid = wifiInfo.getSSID();
                    bssidStr = wifiInfo.getBSSID();
                }
            }
            // An SSID without a BSSID, or the reverse, is treated the same as no connection.
            if (TextUtils.isEmpty(ssid) || TextUtils.isEmpty(bssidStr))
                return new AccessPoint("", "");
            return new AccessPoint(ssid, bssidStr);
        } catch(Exception ex) {
            return new AccessPoint("", "");
        }
    }

    public static String intToIp(int i) {
        return (i & 0xFF) + "." + ((i >>>= 8) & 0xFF) + "." +
                ((i >>>= 8) & 0xFF) + "." + ((i >>> 8) & 0xFF);
    }

    /**
     * Return the MAC address for ip. Return an empty string when not found in arp table.
     */
    public static String getMacAddress(String ip) {
        // The table is read even when ip is empty; an empty ip always returns "", and a null table
        // (read failure) also ends as "" in findMacInArp.
        List<String> arpEntries = readArpTable();
        return TextUtils.isEmpty(ip) ? "" : findMacInArp(ip, arpEntries);
    }

    /**
     * Search for MAC address entry for an IP in arpEntries.
     */
    private static String findMacInArp(String ip, List<String> arpEntries) {
        String mac = "";
        if (arpEntries != null) {
            for (String arp : arpEntries) {
                // Splits on runs of spaces; the ARP layout puts the IP in column 0 and the
                // hardware address in column 3, and lines with fewer than six columns are skipped.
                String[] info = arp.split("[ ]+");
                if (info.length < 6) {
                    continue;
                }
                String ipAddress = info[0];
                mac = info[3];
                // All-zero (incomplete) and broadcast addresses never count as a match, even when
                // the IP equals ip.
                if (!mac.equalsIgnoreCase("00:00:00:00:00:00") && !mac.equalsIgnoreCase("FF:FF:FF:FF:FF:FF")) {
                    if (ip.equals(ipAddress)) {
                        return mac;
                    }
                }
            }
            // mac still holds the last row's column 3 after the loop, so it is reset to report
            // "not found" as an empty string.
            mac = "";
        }
        return mac;
    }

    /**
     * Hashes the certificate's encoded form with the named MessageDigest algorithm, for example
     * "SHA-256" gives 32 bytes, shown as 32 hex pairs joined by 31 colons. An unknown algorithm
     * name throws NoSuchAlgorithmException.
     */
    public static String getCertificateFingerprint(X509Certificate cert, String algorithm)
            throws NoSuchAlgorithmException, CertificateEncodingException {
        byte[] encCert = cert.getEncoded();
        MessageDigest md = MessageDigest.getInstance(algorithm);
        byte[] digest = md.digest(encCert);
        return bytesToHex(digest);
    }

    /**
     * Formats bytes as colon-separated uppercase hex pairs.
     */
    private static String bytesToHex(byte[] bytes) {
        StringBuilder sbHex = new StringBuilder(bytes.length * 2);
        for(int i = 0; i < bytes.length; i++) {
            // Integer.toHexString sign-extends negative bytes, so byte -1 gives "ffffffff"; the
            // trimming below keeps only the last two digits, "FF".
            String strHex = Integer.toHexString(bytes[i]);
            int iLen = strHex.length();
            // Single digits are zero-padded, e.g. 0x0A gives "a" and becomes "0A"; byte 0 gives
            // "0" and becomes "00".
            if (iLen == 1) {
                strHex = "0" + strHex;
            }
            if (iLen > 2) {
                strHex = strHex.substring(iLen - 2, iLen);
            }
            sbHex.append(strHex.toUpperCase());
            // Colons go only between pairs, so {0x0A, -1} yields "0A:FF" and an empty array yields
            // "".
            if (i < bytes.length - 1) {
                sbHex.append(':');
            }
        }
        return sbHex.toString();
    }

    /**
     * A malformed URL string throws MalformedURLException, which is an IOException.
     */
    public static URLConnection openUrlConnection(Context context, String sUrl) throws IOException {
        URL url = new URL(sUrl);
        // From API 21 the connection is opened through the connected Wi-Fi Network found by
        // getWifiNetwork, so traffic is bound to Wi-Fi; older versions delegate to NetworkChecker.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            return getWifiNetwork(context).openConnection(url);
        else{
            NetworkChecker checker = new NetworkChecker(context);
            return checker.openConnection(url);
        }
    }

    /**
     * Returns the ARP lines without the header, or null if the file cannot be opened or read; the
     * reader is closed in every case.
     */
    public static List<String> readArpTable() {
        BufferedReader arpCache = null;
        try {
            arpCache = new BufferedReader(new FileReader(new File(arpFilePath)));
            return readArpLines(arpCache);
        } catch (Exception e) {
            return null;
        } finally {
            closeQuietly(arpCache);
        }
    }

    /**
     * Lines starting with "IP" are the column header and are dropped. On a read error the lines
     * gathered so far are returned, so a partial table can come back.
     */
    private static List<String> readArpLines(BufferedReader bufferedReader) {
        List<String> arpList = new ArrayList<String>();
        String line;
        try {
            while ( (line=bufferedReader.readLine()) != null) {
                if (line.startsWith("IP"))
                    continue;
                arpList.add(line);
            }
        } catch (IOException e) {
            return arpList;
        }
        return arpList;
    }

    /**
     * True only when the device's current BSSID exactly equals the non-empty BSSID of ap;
     * case-sensitive, and a null ap, missing connection info or any exception gives false.
     */
    public static boolean isConnectedToBssid(Context context, AccessPoint ap) {
        try {
            WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
            if (wifiInfo == null || ap == null)
                return false;

            String bssid = wifiInfo.getBSSID();
            return !TextUtils.isEmpty(ap.getBSSID()) && ap.getBSSID().equals(bssid);
        }catch (Exception e){
            return false;
        }
    }

    public static boolean isConnectedToSsid(Context context, WifiNetwork ap) {
        try {
            WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
            if (wifiInfo == null || ap == null)
                return false;

            // Matches either the SSID exactly as the system reports it, or that SSID wrapped in
            // double quotes, e.g. reported Home matches an ap SSID of "\"Home\"".
            return ap.getSSID().equals(wifiInfo.getSSID()) || ap.getSSID().equals("\"" + wifiInfo.getSSID() + "\"");
        }catch (Exception e){
            return false;
        }
    }

    /**
     * Returns the first network that is Wi-Fi and connected, or null if none is; getAllNetworks
     * needs API 21, hence the target annotation.
     */
    @TargetApi(21)
    public static Network getWifiNetwork(Context context){
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            Network[] networks = connectivityManager.getAllNetworks();
            if (networks != null) {
                for (Network network : networks) {
                    if (network != null) {
                        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                        if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                            if (networkInfo.isConnected()) {
                                return network;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    private static void closeQuietly(BufferedReader bufferedReader) {
        if (bufferedReader != null) {
            try {
                bufferedReader.close();
            } catch (IOException ioex) {
                // swallow the exception to close silently.
            }
        }
    }
    /**
     * Runs the command with Runtime.exec and collects its standard output line by line until end
     * of stream; any exception makes it return null rather than partial output.
     */
    public static String[] execCommand(String command) {
        try {
            java.lang.Process process = Runtime.getRuntime().exec(command);

            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    process.getInputStream()));
            List<String> output = new LinkedList<String>();
            String line = "";
            while ((line = reader.readLine()) != null) {
                output.add(line);
            }
            return (String[]) output.toArray(new String[output
                    .size()]);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * True only when there is an active network, it is Wi-Fi, and it is connected.
     */
    public static boolean isWifiConnected(Context context){
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return ((activeNetwork != null)&&(activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)&&(activeNetwork.isConnected()));
    }

    /**
     * Checks both ACCESS_WIFI_STATE and ACCESS_NETWORK_STATE for this process on the first call
     * and caches the outcome. Later calls return the cached answer without asking the system
     * again, so a grant or revoke after the first call is not seen.
     */
    public static boolean checkWifiStatePermission(Context context){
        if(wifiStatePermission == PermissionGranted.Granted)
            return true;
        if(wifiStatePermission == PermissionGranted.NoPermission)
            return false;

        boolean permissionGranted = true;
        if ((context.checkPermission(android.Manifest.permission.ACCESS_WIFI_STATE, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) ||
                (context.checkPermission(android.Manifest.permission.ACCESS_NETWORK_STATE, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED))
            permissionGranted = false;
        if(permissionGranted)
            wifiStatePermission = PermissionGranted.Granted;
        else
            wifiStatePermission = PermissionGranted.NoPermission;
        Logger.debug("WifiUtils", "permission granted ? " + permissionGranted);
        return permissionGranted;
    }

    /**
     * Same caching scheme as checkWifiStatePermission, but for CHANGE_WIFI_STATE alone and with
     * its own cache field.
     */
    public static boolean checkWifiChangePermission(Context context){
        if(wifiChangePermission == PermissionGranted.Granted)
            return true;
        if(wifiChangePermission== PermissionGranted.NoPermission)
            return false;

        boolean permissionGranted = true;
        if (context.checkPermission(android.Manifest.permission.CHANGE_WIFI_STATE, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED)
            permissionGranted = false;
        if(permissionGranted)
            wifiChangePermission = PermissionGranted.Granted;
        else
            wifiChangePermission = PermissionGranted.NoPermission;
        Logger.debug("WifiUtils", "permission granted ? " + permissionGranted);
        return permissionGranted;
    }
}
