/*
 * Reports neighbors whose MAC address changed, together with the SSID and BSSID of the network, as
 * a high-level NeighborSpoofing risk. The list of changed neighbors is copied in the constructor
 * and again on each read, so neither the caller's list nor a returned list can change the risk.
 * The Spoofing entries themselves are shared, not copied.
 */
package com.zenrivio.sdk.wifi.impl.result;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The risk of IPv6 neighbors whose MAC address changed (neighbor spoofing, man in the middle).
 */
public class WifiRiskImplNeighborSpoofing extends MacSpoofingRisk {

    /** One neighbor whose MAC address changed. */
    public static class Spoofing {
        /**
         * Plain mutable fields; a caller can still change an entry after handing it over, because
         * only the list is copied.
         */
        public String ip;
        public String oldMac;
        public String newMac;

        @Override
        public String toString() {
            return "{ip=" + ip + ", oldMac=" + oldMac + ", newMac=" + newMac + '}';
        }
    }

    private final List<Spoofing> mSpoofingList;
    private final String mSSID;
    private final String mBSSID;

    public WifiRiskImplNeighborSpoofing(Context context, List<Spoofing> spoofingList, String ssid,
                                        String bssid, long foundTime) {
        super(context, RiskType.NeighborSpoofing, RiskLevel.High, foundTime);
        // A null list becomes an empty one, so getSpoofingMac and toString never meet null.
        mSpoofingList = spoofingList != null ? new ArrayList<Spoofing>(spoofingList) : new ArrayList<Spoofing>();
        mSSID = ssid;
        mBSSID = bssid;
    }

    public List<Spoofing> getSpoofingList() {
        return new ArrayList<Spoofing>(mSpoofingList);
    }

    public String getSSID() {
        return mSSID;
    }

    public String getBSSID() {
        return mBSSID;
    }

    /** The new MAC address of the first changed neighbor. */
    @Override
    public String getSpoofingMac() {
        // With several changed neighbors, only the first entry's new MAC is returned, and with
        // none the result is null; for example, entries with new MACs M1 and M2, in that order,
        // give M1.
        return mSpoofingList.isEmpty() ? null : mSpoofingList.get(0).newMac;
    }

    @Override
    public String toString() {
        return "WifiRiskImplNeighborSpoofing{ssid=" + mSSID + ", bssid=" + mBSSID + ", spoofing="
                + mSpoofingList + ", foundTime=" + getRiskFoundTime() + '}';
    }
}
