package com.zenrivio.sdk.wifi.impl.monitor;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.sdk.wifi.content.AccessPoint;
import com.zenrivio.sdk.wifi.impl.Utils.WifiUtils;
import com.zenrivio.sdk.wifi.impl.result.WifiRiskImplArpSpoofing;
import com.zenrivio.sdk.wifi.result.WifiRisk;

/**
 * Shared state for ARP spoofing detection: caches the gateway, SSID, BSSID and gateway MAC of the
 * current Wi-Fi and reports a risk when the gateway's MAC changes while gateway and BSSID stay the
 * same.
 */
public class ArpDetectorBase {
    private static final String TAG = "ArpDetector";
    protected Context mContext;
    protected long mInterval;
    protected String mGateway;
    protected String mBssid;
    protected String mMac;
    protected String mSsid;
    /**
     * Guards the cached fields and mRisk; every read or write of them goes through this lock.
     */
    protected Object SYNC_INFO = new Object();
    protected MonitorCB mObserver = null;
    protected WifiRiskImplArpSpoofing mRisk = null;

    public ArpDetectorBase(@NonNull Context context) {
        mInterval = 0;
        mContext = context.getApplicationContext();
    }

    /**
     * Clear Wifi info cache
     */
    public void clearCache() {
        synchronized(SYNC_INFO) {
            setCache(null, null, null, null, null);
        }
    }

    /**
     * Find ARP spoofing risk
     * @return found ARP Spoofing risk or null if not found
     */
    public WifiRiskImplArpSpoofing doFindRisk() {
        // A risk needs two calls with the same BSSID and gateway: the first fills the cache, a
        // later one sees a different MAC for that gateway.
        WifiRiskImplArpSpoofing findRisk = null;
        String mac;
        CurrCustomWifiInfo currCustomWifiInfo = getCurrCustomWifiInfo();

        //Do nothing if gateway IP is empty.
        if(TextUtils.isEmpty(currCustomWifiInfo.gateway)) {
            return null;
        }
        //Do nothing if BSSID is empty.
        if(TextUtils.isEmpty(currCustomWifiInfo.bssid)) {
            return null;
        }

        synchronized (SYNC_INFO) {
            McLog.INSTANCE.d(TAG, "this is " + this + ", old gateway = " + mGateway + "; old bssid = " + mBssid);
            McLog.INSTANCE.d(TAG, "this is " + this + ", gateway = " + currCustomWifiInfo.gateway
                    + "; bssid = " + currCustomWifiInfo.bssid
                    + "; ssid = " + currCustomWifiInfo.ssid);

            // Cache is empty
            if(mGateway == null) {
                // First call after a clear or a network switch only records the baseline MAC; it
                // never reports a risk.
                setCache(currCustomWifiInfo.gateway, currCustomWifiInfo.ssid,
                        currCustomWifiInfo.bssid, getMacFromArp(currCustomWifiInfo.gateway),
                        null);
            } else if (currCustomWifiInfo.bssid.equals(mBssid) && currCustomWifiInfo.gateway.equals(mGateway)) {
                mac = getMacFromArp(currCustomWifiInfo.gateway);
                McLog.INSTANCE.d(TAG, "this is " + this + ", mac = " + mac);
                // An empty MAC on either side is taken as the new baseline rather than compared,
                // so a missing ARP entry never counts as a change.
                if (!TextUtils.isEmpty(mMac) && !TextUtils.isEmpty(mac)) {
                    //Compare MAC address again
                    if(!mMac.equalsIgnoreCase(mac)) {
                        //ARP threat found second time with same geteway and bssid
                        findRisk = new WifiRiskImplArpSpoofing(mContext, mac, mGateway, mSsid, mBssid, System.currentTimeMillis());

                        // retrieve current info from system to make sure it is not changed
                        CurrCustomWifiInfo currCustomWifiInfo2 = getCurrCustomWifiInfo();
                        // Check bssid
                        if(!currCustomWifiInfo.equals(currCustomWifiInfo2)) {
                            McLog.INSTANCE.d(TAG, "BSSID changed!");
                            findRisk = null; // ignore this risk due to BSSID changed
                        } else {
                            // Check if MAC address equal BSSID (cache poisoning case)
                            if (mac.equalsIgnoreCase(currCustomWifiInfo2.bssid)) {
                                McLog.INSTANCE.d(TAG, "New MAC address is same as BSSID!");
                                findRisk = null; // ignore this risk due to cache poisoning case
                            } else {
                                //Found ARP spoofing risk
                                mRisk = findRisk;
                                McLog.INSTANCE.d(TAG, "Arp Spoofing: BSSID = " + findRisk.getBSSID() + "; old mac = " + mMac + "; new mac = " + findRisk.getArpSpoofingMac());
                            }
                        }

                        //update MAC address
                        mMac = mac;
                    }
                } else {
                    //update mac address
                    mMac = mac;
                }
            } else {
                    //Wifi is switched!
                    setCache(currCustomWifiInfo.gateway, currCustomWifiInfo.ssid,
                            currCustomWifiInfo.bssid, null,
                            null);
            }
        } // synchronization end
        return findRisk;
    }

    public CurrCustomWifiInfo getCurrCustomWifiInfo() {
        return new CurrCustomWifiInfo(mContext);
    }

    public String getMacFromArp(String ip) {
        return WifiUtils.getMacFromNeighborIP(ip);
    }

    public boolean isPermissionGranted() {
        return WifiUtils.isPermissionGranted(mContext);
    }

    public boolean isWifiConnected() {
        return WifiUtils.isWifiConnected(mContext);
    }

    /**
     * Set callback object
     */
    public void setObserver(MonitorCB cb) {
        this.mObserver = cb;
    }

    /**
     * Notify threat
     */
    public void notifyThreat(AccessPoint ap, WifiRisk threat) {
        if (mObserver != null) {
            mObserver.onFinished(ap, threat);
        }
    }

    /**
     * Set Wifi info to cache
     */
    public void setCache(String gateway, String ssid, String bssid, String mac, WifiRiskImplArpSpoofing risk) {
        synchronized (SYNC_INFO) {
            mGateway = gateway;
            mSsid = ssid;
            mBssid = bssid;
            mRisk = risk;
            mMac = mac;
        }
    }
}
