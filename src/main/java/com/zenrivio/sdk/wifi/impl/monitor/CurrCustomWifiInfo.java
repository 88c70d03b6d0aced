/*
 * Takes a one-time snapshot of the Wi-Fi gateway IP, BSSID and SSID when it is constructed. If the
 * system lookups throw, the affected fields stay null. Two snapshots are equal when their BSSID
 * and gateway match, so a caller can take a second snapshot and tell whether the network changed
 * between reads.
 */
package com.zenrivio.sdk.wifi.impl.monitor;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import androidx.annotation.NonNull;

import com.zenrivio.sdk.wifi.impl.Utils.WifiUtils;

public class CurrCustomWifiInfo {
    public String bssid;
    public String ssid;
    public String gateway;
    private Context mContext;

    public CurrCustomWifiInfo(@NonNull Context context) {
        mContext = context.getApplicationContext();
        gateway = getGateway();
        WifiInfo connectionInfo = getConnectionInfo();
        if(connectionInfo != null) {
            bssid = connectionInfo.getBSSID();
            ssid = connectionInfo.getSSID();
        }
    }

    private String getGateway() {
        try {
            WifiManager wm = (WifiManager)mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

            // The DHCP gateway is an int and is turned into a string; any exception, such as a
            // null service, gives null.
            return WifiUtils.ipIntToString(wm.getDhcpInfo().gateway);
        } catch(Exception e) {
            return null;
        }
    }

    private WifiInfo getConnectionInfo() {
        try {
            WifiManager wm = (WifiManager)mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return wm.getConnectionInfo();
        } catch(Exception e) {
            return null;
        }
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }
        if(o == null || getClass() != o.getClass()) {
            return false;
        }

        // SSID is not compared: two snapshots with the same BSSID and gateway are equal even if
        // their SSIDs differ, and two null values count as equal.
        CurrCustomWifiInfo that = (CurrCustomWifiInfo) o;

        if(this.bssid != null) {
            if(!this.bssid.equals(that.bssid)) {
                return false;
            }
        } else if(that.bssid != null) {
            return false;
        }

        if(this.gateway != null) {
            if(!this.gateway.equals(that.gateway)) {
                return false;
            }
        } else if(that.gateway != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Built from the same two fields that equals compares, so snapshots that are equal also
        // hash the same.
        int result = this.bssid != null ? this.bssid.hashCode() : 0;
        result = 31 * result + (this.gateway != null ? this.gateway.hashCode() : 0);
        return result;
    }
}
