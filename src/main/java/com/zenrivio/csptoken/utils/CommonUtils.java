/*
 * Formats the current time shifted by a server offset, finds a non-loopback IPv4 address of the
 * device and reads the system host name by reflection. Each method catches its own exceptions and
 * falls back to a fixed value, "NA" or the loopback address, so callers always get a string.
 */
package com.zenrivio.csptoken.utils;

import android.os.Build;

import com.zenrivio.csptoken.security.CryptoUtils;

import java.lang.reflect.Method;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Locale;
import java.util.TimeZone;

public class CommonUtils {
    /**
     * Returned in place of a date or host name when reading it fails.
     */
    public final static String UNKNOWN_VALUE = "NA";
    /**
     *
     * @param serverOffset 서버와 단말시간의 Offset값
     * @return serverOffset를 반영한 현재 시각 정보
     */
    public static String getDeviceDate(Long serverOffset) {
        String date = "";
        try  {
            TimeZone tz = TimeZone.getTimeZone("UTC");
            Calendar c = Calendar.getInstance(tz);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS", Locale.US);
            dateFormat.setTimeZone(tz);
            // The offset is added to the device clock in milliseconds before formatting in UTC, so
            // an offset of -2000 moves the result two seconds earlier; a null offset fails on
            // unboxing, is caught, and gives UNKNOWN_VALUE.
            date = dateFormat.format(System.currentTimeMillis()+serverOffset);
        }
        catch(Exception e) {
            date = UNKNOWN_VALUE;
        }
        return date;
    }

    private static final String LOCAL_IP_V4 = "127.0.0.1";


    /**
     * Return device IP
     */
    public static String getMachineIp() {

        String ip = LOCAL_IP_V4;
        try {
            String addr = LOCAL_IP_V4;
            // Every address of every interface is scanned and addr is overwritten on each match,
            // so the last non-loopback IPv4 address found wins; with no match the loopback address
            // stays.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();

                    if (!inetAddress.isLoopbackAddress() && !(inetAddress instanceof Inet6Address)) {
                        addr = inetAddress.getHostAddress().toString();
                    }
                }
            }
            // If any exception is thrown before this line, ip is never reassigned and the loopback
            // address is returned.
            ip = addr;
        } catch (Exception ex) {
        }
        return ip;
    }

    public static String getMachineName() {
        try {
            Class clazz = Build.class;
            // Build's hidden static getString(String) is called through reflection with the
            // property key; a missing method, a refused call or a null result all end in the catch
            // and give UNKNOWN_VALUE.
            Method method = clazz.getDeclaredMethod("getString", new Class[] { String.class });
            method.setAccessible(true);
            String hostname = (String )method.invoke(null, new Object[] { "net.hostname" });
            // The host name is passed through CryptoUtils.getHash and that result is returned, not
            // the raw name.
            return CryptoUtils.getHash(hostname.toString());
        } catch (Exception e){
            return UNKNOWN_VALUE;
        }
    }
}
