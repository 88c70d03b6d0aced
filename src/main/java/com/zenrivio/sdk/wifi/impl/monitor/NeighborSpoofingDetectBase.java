/*
 * Detects neighbor spoofing on the current Wi-Fi network by reading the IPv6 neighbor table ("ip
 * -6 n") into an IP-to-MAC map and comparing later reads against it. The first doFindRisk call
 * stores a baseline map together with the SSID and BSSID it belongs to. Later calls on the same
 * network take a fresh read and report each baseline IP whose MAC changed, while a network change
 * replaces the baseline. The baseline, the cached SSID/BSSID and the last risk are shared state
 * guarded by SYNC_INFO, and results reach the registered MonitorCB through notifyThreat.
 */
package com.zenrivio.sdk.wifi.impl.monitor;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.sdk.wifi.content.AccessPoint;
import com.zenrivio.sdk.wifi.impl.Utils.WifiUtils;
import com.zenrivio.sdk.wifi.impl.result.WifiRiskImplNeighborSpoofing;
import com.zenrivio.sdk.wifi.result.WifiRisk;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class NeighborSpoofingDetectBase {
     private static final String TAG = "NeighborSpoofingDetect";

     /**
      * Wait between polls in seconds; a subclass writes it before each wait.
      */
     protected long mInterval = 0;

     protected MonitorCB mObserver;
     /**
      * Lock guarding mMapping, mSsid, mBssid and mRisk.
      */
     protected Object SYNC_INFO = new Object();

     protected WifiRiskImplNeighborSpoofing mRisk = null;

     protected Context mContext = null;

     /**
      * Baseline IP-to-MAC map; null until the first doFindRisk call, and clearCache does not reset
      * it.
      */
     private HashMap<String, String> mMapping = null;

     protected String mBssid;
     protected String mSsid;

     public NeighborSpoofingDetectBase(@NonNull Context context) {
          mObserver = null;

          mContext = context.getApplicationContext();
     }

     /**
      * Walks only the old map's keys, so IPs that appear only in newMap are ignored. A null or
      * missing MAC counts as "", so an IP gone from the new table is reported with newMac "".
      * Example: old {fe80::1=aa} and new {fe80::1=bb, fe80::2=cc} give one entry, fe80::1 aa to
      * bb.
      */
     private static List<WifiRiskImplNeighborSpoofing.Spoofing> compare(
             Map<String, String> oldMap,
             Map<String, String> newMap) {

          LinkedList<WifiRiskImplNeighborSpoofing.Spoofing> spoofingList =
                  new LinkedList<>();

          for (Map.Entry<String, String> entry : oldMap.entrySet()) {

               String oldMac = "";
               if (entry.getValue() != null) {
                    oldMac = entry.getValue();
               }

               String newMac = "";
               if (newMap.get(entry.getKey()) != null) {
                    newMac = newMap.get(entry.getKey());
               }

               if (!oldMac.equals(newMac)) {
                    WifiRiskImplNeighborSpoofing.Spoofing spf =
                            new WifiRiskImplNeighborSpoofing.Spoofing();
                    spf.ip = entry.getKey();
                    spf.oldMac = oldMac;
                    spf.newMac = newMac;

                    spoofingList.add(spf);
               }
          }

          return spoofingList;
     }

     /**
      * Adds to the given map rather than replacing it; null command output leaves it unchanged,
      * and for a repeated IP the later line wins.
      */
     private static void fillIpMacPair(Map<String, String> mapping) {

          final String CMD_IPV6_NEIGHBOR_LIST = "ip -6 n";

          String[] neighborArray = WifiUtils.execute(CMD_IPV6_NEIGHBOR_LIST);
          if (neighborArray != null) {
               for (String neighbor : neighborArray) {
                    Pair<String, String> pair = readIpMacPair(neighbor);
                    if (pair != null) {
                         mapping.put(pair.first, pair.second);
                    }
               }
          }
     }

     /**
      * Also false when the command runs but prints no lines, so an empty neighbor table counts as
      * unsupported.
      */
     public static boolean isSupport() {

          final String CMD_IPV6_NEIGHBOR_LIST = "ip -6 n";
          String[] neighborArray = WifiUtils.execute(CMD_IPV6_NEIGHBOR_LIST);

          return (neighborArray != null) && (neighborArray.length > 0);
     }

     /**
      * Needs more than five space-separated fields and takes field 0 as the IP and field 4 as the
      * MAC. For example, "fe80::1 dev wlan0 lladdr aa:bb:cc:dd:ee:ff REACHABLE" has six fields and
      * yields (fe80::1, aa:bb:cc:dd:ee:ff). A four-field line such as "fe80::2 dev wlan0 FAILED"
      * returns null.
      */
     private static Pair<String, String> readIpMacPair(String str) {
          final int INDEX_TO_IP = 0;
          final int INDEX_TO_MAC = 4;

          if (!TextUtils.isEmpty(str)) {
               String[] fields = str.trim().split(" ");

               if (fields.length > 5) {
                    final String ip = fields[INDEX_TO_IP];
                    final String mac = fields[INDEX_TO_MAC];

                    return new Pair<>(ip, mac);
               }
          }

          return null;
     }

     /**
      * Nulls the cached SSID and BSSID, so the next doFindRisk fails the identity check and
      * rebuilds the baseline.
      */
     public void clearCache() {
          synchronized (SYNC_INFO) {
               setCache(null, null, null);
          }
     }

     /**
      * Returns null when SSID or BSSID is empty, when it only records a baseline, when nothing
      * changed, or when the connection changed during the check.
      */
     public WifiRiskImplNeighborSpoofing doFindRisk() {

          McLog.INSTANCE.d(TAG, "doFindRisk");

          CurrCustomWifiInfo wifiInfo = getCurrCustomWifiInfo();

          if (TextUtils.isEmpty(wifiInfo.ssid)) {
               return null;
          }

          if (TextUtils.isEmpty(wifiInfo.bssid)) {
               return null;
          }

          WifiRiskImplNeighborSpoofing neighborSpoofing = null;
          synchronized (SYNC_INFO) {

               // The first call has nothing to compare against, so it only records the baseline
               // and its network.
               if (mMapping == null) {
                    mMapping = new HashMap<>();
                    fillIpMacPair(mMapping);
                    setCache(wifiInfo.ssid, wifiInfo.bssid, null);

               } else {
                    final String currBssid = wifiInfo.bssid;
                    final String currSsid = wifiInfo.ssid;

                    // A changed network, or a cache cleared to null, sends control to the else
                    // branch.
                    if (currBssid.equals(mBssid) && currSsid.equals(mSsid)) {

                         HashMap<String, String> curMap = new HashMap<>();
                         fillIpMacPair(curMap);

                         final List<WifiRiskImplNeighborSpoofing.Spoofing> spoofingList =
                                 compare(
                                         mMapping,
                                         curMap);

                         if (!spoofingList.isEmpty()) {
                              McLog.INSTANCE.d(TAG, "spoofingList size " + spoofingList.size());

                              neighborSpoofing =
                                      new WifiRiskImplNeighborSpoofing(
                                              mContext,
                                              spoofingList,
                                              mSsid,
                                              mBssid,
                                              System.currentTimeMillis());

                              // Re-reads the connection after the comparison and keeps the result
                              // only if it still equals the earlier read, so changes caused by
                              // switching access points are not reported.
                              final CurrCustomWifiInfo currInfo = getCurrCustomWifiInfo();
                              boolean stillConnected = wifiInfo.equals(currInfo);
                              if (!stillConnected) {
                                   McLog.INSTANCE.d(TAG, "BSSID changed!");
                                   neighborSpoofing = null;
                              } else {
                                   // The baseline is left unchanged, so the same differences are
                                   // found again on later calls.
                                   mRisk = neighborSpoofing;
                                   McLog.INSTANCE.d(TAG,
                                           "Neighbor Spoofing:" + mRisk.toString());
                              }
                         }

                    } else {
                         // The network changed, so the old baseline is discarded and the previous
                         // risk is forgotten.
                         mMapping.clear();
                         fillIpMacPair(mMapping);
                         setCache(wifiInfo.ssid, wifiInfo.bssid, null);
                    }
               }
          }

          return neighborSpoofing;
     }

     public CurrCustomWifiInfo getCurrCustomWifiInfo() {
          return new CurrCustomWifiInfo(mContext);
     }

     public boolean isPermissionGranted() {
          return WifiUtils.isPermissionGranted(mContext);
     }

     public boolean isWifiConnected() {
          return WifiUtils.isWifiConnected(mContext);
     }

     // notify results
     public void notifyThreat(AccessPoint ap, WifiRisk threat) {
          if (mObserver != null) {
               mObserver.onFinished(ap, threat);
          }
     }

     /**
      * Takes SYNC_INFO itself; this is reentrant when doFindRisk already holds it.
      */
     public void setCache(String ssid, String bssid, WifiRiskImplNeighborSpoofing risk) {
          synchronized (SYNC_INFO) {
               mSsid = ssid;
               mBssid = bssid;

               mRisk = risk;
          }
     }

     public void setObserver(MonitorCB observer) {
          this.mObserver = observer;
     }

}
