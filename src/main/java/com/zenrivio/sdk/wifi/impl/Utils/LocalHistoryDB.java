/*
 * Wraps the common database's Wi-Fi repository and one private preferences file in a single
 * process-wide instance. Scan results come in through three writers: addCache for SSL check
 * results, addScanInfo for the latest result per access point, and addInsights for a history whose
 * rows expire. The counting, statistics and history readers query that stored data back. Most
 * repository calls sit in try/catch, so a failure gives null, 0, false or an empty list instead of
 * an exception. Risk types are stored as integers, with 0 meaning safe, and toRiskLevel maps them
 * to levels.
 */
package com.zenrivio.sdk.wifi.impl.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.sdk.commondb.DBSdkManager;
import com.zenrivio.android.sdk.commondb.StorageCallback;
import com.zenrivio.android.sdk.commondb.WifiRepository;
import com.zenrivio.android.sdk.commondb.model.WifiCacheInfo;
import com.zenrivio.android.sdk.commondb.model.WifiHistoryInfo;
import com.zenrivio.android.sdk.commondb.model.WifiScanInfo;
import com.zenrivio.sdk.wifi.WifiHistoryData;
import com.zenrivio.sdk.wifi.WifiScanDailySummary;
import com.zenrivio.sdk.wifi.WifiScanData;
import com.zenrivio.sdk.wifi.result.WifiRisk;
import com.zenrivio.sdk.wifi.settings.WifiStorage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Wi-Fi scan history of the device, kept in the Wi-Fi repository of the common database:
 * scan results per access point, the history of scans for insights and statistics, and the cache
 * of the SSL check.
 */
public final class LocalHistoryDB {
    private static final String TAG = "LocalHistoryDB";
    /**
     * The preferences file holds only the auto-scan flag here; everything else lives in the
     * repository.
     */
    private static final String PREFS = "wifi.sdk.history";
    private static final String KEY_AUTO_SCAN = "wifi.auto.scan";
    /**
     * A long, so that day counts multiplied by it are computed in long arithmetic: 1 day is
     * 86,400,000 ms.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile LocalHistoryDB sInstance;

    /** One scanned access point; type is 0 when safe, else the code of its risk type. */
    public static class APHistory {
        public String SSID;
        public String BSSID;
        public long time;
        /**
         * Milliseconds for cache rows; addInsights ignores this field and stores its own history
         * ttl.
         */
        public long ttl;
        public int type;

        @Override
        public String toString() {
            return "APHistory{SSID=" + SSID + ", BSSID=" + BSSID + ", time=" + time + ", ttl=" + ttl
                    + ", type=" + type + '}';
        }
    }

    private final Context mContext;
    private final WifiRepository mRepository;
    private final SharedPreferences mPrefs;

    private LocalHistoryDB(Context context) {
        // Keeps the application context, because the singleton outlives whichever component first
        // asked for it.
        mContext = context.getApplicationContext();
        mRepository = DBSdkManager.INSTANCE.getWifiRepository(mContext);
        mPrefs = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The first caller's context picks the repository and preferences; contexts passed in later
     * are ignored.
     */
    public static LocalHistoryDB getInstance(Context context) {
        if (sInstance == null) {
            synchronized (LocalHistoryDB.class) {
                if (sInstance == null) {
                    sInstance = new LocalHistoryDB(context);
                }
            }
        }
        return sInstance;
    }

    /** Stores the result of the SSL check of an access point. */
    public void addCache(APHistory history) {
        try {
            // Drops this BSSID's existing cache rows first (the current time goes to the
            // repository too), then inserts; if the delete throws, the insert is skipped and only
            // a warning is logged.
            mRepository.deleteWifiCacheData(history.BSSID, System.currentTimeMillis());
            mRepository.insertWifiCacheData(new WifiCacheInfo(history.SSID, history.BSSID, history.time,
                    history.ttl, history.type));
        } catch (Exception e) {
            McLog.INSTANCE.w(TAG, e, "addCache()");
        }
    }

    /** The cached SSL check result of the access point, if younger than ttl milliseconds. */
    public APHistory getCache(String bssid, long ttl) {
        // A ttl of zero or less means no cache window, so the database is not queried at all.
        if (ttl <= 0) {
            return null;
        }
        try {
            long now = System.currentTimeMillis();
            // Window is now - ttl to now; e.g. ttl 3,600,000 at now 10,000,000 asks for rows from
            // 6,400,000 on, with the lower bound passed as a String.
            WifiCacheInfo info = mRepository.getWifiCacheData(bssid, String.valueOf(now - ttl), now);
            if (info == null) {
                return null;
            }
            APHistory history = new APHistory();
            history.SSID = info.getSsId();
            history.BSSID = info.getBssId();
            history.time = info.getTime();
            history.ttl = info.getTtl();
            // A stored null risk type reads as 0, that is safe.
            history.type = info.getRiskType() != null ? info.getRiskType() : 0;
            return history;
        } catch (Exception e) {
            McLog.INSTANCE.w(TAG, e, "getCache()");
            return null;
        }
    }

    /** Records the latest scan result of the access point, keeping its alias and trust. */
    public void addScanInfo(APHistory history) {
        try {
            WifiScanInfo old = null;
            // A failing lookup counts as no earlier record, so the new row is still written.
            try {
                old = mRepository.getWifiScanData(history.BSSID);
            } catch (Exception e) {
                // no earlier record
            }
            // A first sighting gets an empty alias and is untrusted; otherwise the user's alias
            // and trust carry over into the new row.
            String alias = old != null ? old.getNickname() : "";
            Boolean trusted = old != null ? old.isTrusted() : Boolean.FALSE;
            mRepository.insertWifiScanData(new WifiScanInfo(history.SSID, history.BSSID, history.time,
                    history.ttl, history.type, alias, trusted));
        } catch (Exception e) {
            McLog.INSTANCE.w(TAG, e, "addScanInfo()");
        }
    }

    /** Adds the scan to the history the insights and statistics are made from. */
    public void addInsights(APHistory history) {
        try {
            // History rows live DEFAULT_WIFI_HISTORY_TTL days, converted to ms; a value of 7 would
            // give 604,800,000.
            long historyTtl = WifiStorage.DEFAULT_WIFI_HISTORY_TTL * DAY_MILLIS;
            // Expired history is purged here, relative to the current time, before each insert.
            mRepository.deleteAllFromHistoryBasedOnTTL(System.currentTimeMillis());
            // History rows start with an empty alias and untrusted, whatever the scan-info row
            // holds.
            mRepository.insertWifiHistoryData(new WifiHistoryInfo(0L, history.SSID, history.BSSID,
                    history.time, historyTtl, history.type, "", Boolean.FALSE));
        } catch (Exception e) {
            McLog.INSTANCE.w(TAG, e, "addInsights()");
        }
    }

    /**
     * Cut-off ageInDays back from now; e.g. 7 days at now 1,000,000,000 gives 395,200,000, and 0
     * days gives now itself.
     */
    private static long since(long ageInDays) {
        return System.currentTimeMillis() - ageInDays * DAY_MILLIS;
    }

    /**
     * Collapses rows to distinct BSSIDs, so repeated scans of one access point count once.
     */
    private static Set<String> uniqueNetworks(List<WifiHistoryInfo> list) {
        Set<String> result = new HashSet<String>();
        for (WifiHistoryInfo info : list) {
            result.add(info.getBssId());
        }
        return result;
    }

    /** Risky networks scanned in the last days; with includeSafe, those also seen safe count. */
    public int getRiskyNetworkCount(int ageInDays, Boolean includeSafe) {
        try {
            Set<String> risky = uniqueNetworks(mRepository.getRiskyWifiHistoryList(since(ageInDays)));
            // A null flag acts as false; then a BSSID seen both risky and safe is dropped: risky
            // {A,B}, safe {B,C} gives 1, or 2 with includeSafe.
            if (!Boolean.TRUE.equals(includeSafe)) {
                risky.removeAll(uniqueNetworks(mRepository.getSafeWifiHistoryList(since(ageInDays))));
            }
            return risky.size();
        } catch (Exception e) {
            McLog.INSTANCE.w(TAG, e, "getRiskyNetworkCount()");
            return 0;
        }
    }

    /** Safe networks scanned in the last days; with includeRisky, those also seen risky count. */
    public int getSafeNetworkCount(int ageInDays, Boolean includeRisky) {
        try {
            Set<String> safe = uniqueNetworks(mRepository.getSafeWifiHistoryList(since(ageInDays)));
            // Same rule mirrored: safe {B,C}, risky {A,B} gives 1 unless includeRisky is true.
            if (!Boolean.TRUE.equals(includeRisky)) {
                safe.removeAll(uniqueNetworks(mRepository.getRiskyWifiHistoryList(since(ageInDays))));
            }
            return safe.size();
        } catch (Exception e) {
            McLog.INSTANCE.w(TAG, e, "getSafeNetworkCount()");
            return 0;
        }
    }

    /** Risky scans in the last days. */
    public int getRiskyNetworkCount(long ageInDays) {
        try {
            // Unlike the int overload this counts rows, not distinct networks: three risky scans
            // of one BSSID give 3.
            return mRepository.getRiskyWifiHistoryList(since(ageInDays)).size();
        } catch (Exception e) {
            McLog.INSTANCE.w(TAG, e, "getRiskyNetworkCount()");
            return 0;
        }
    }

    /** Safe scans in the last days. */
    public int getSafeNetworkCount(long ageInDays) {
        try {
            return mRepository.getSafeWifiHistoryList(since(ageInDays)).size();
        } catch (Exception e) {
            McLog.INSTANCE.w(TAG, e, "getSafeNetworkCount()");
            return 0;
        }
    }

    /** The scans between the two times (milliseconds), oldest first. */
    public List<WifiHistoryData> getStatisticsFromDB(long startDateTime, long endDateTime) {
        List<WifiHistoryData> result = new ArrayList<WifiHistoryData>();
        try {
            // A failure part-way returns the rows converted so far, not an empty list.
            for (WifiHistoryInfo info : mRepository.getAllFromHistory(startDateTime, endDateTime)) {
                result.add(toHistoryData(info));
            }
        } catch (Exception e) {
            McLog.INSTANCE.w(TAG, e, "getStatisticsFromDB()");
        }
        return result;
    }

    public List<WifiHistoryData> getStatisticsFromDB(Date startDate, Date endDate) {
        // Null dates throw here, outside any try.
        return getStatisticsFromDB(startDate.getTime(), endDate.getTime());
    }

    public List<Map.Entry<Date, WifiScanDailySummary>> getWifiStatistics(long startDateMs, long endDateMs) {
        // Aggregation is done by WifiStatistics, which gets this instance; there is no try/catch,
        // so its exceptions reach the caller.
        return WifiStatistics.getInstance(this).getStatistics(startDateMs, endDateMs);
    }

    public List<Map.Entry<Date, WifiScanDailySummary>> getWifiStatistics(Date startDate, Date endDate) {
        return WifiStatistics.getInstance(this).getStatistics(startDate, endDate);
    }

    /** The latest scans, newest first, at most limit of them. */
    public List<WifiHistoryData> getAllWifiHistoryList(int limit) {
        List<WifiHistoryData> result = new ArrayList<WifiHistoryData>();
        try {
            // Copied into an ArrayList so it can be sorted whatever list the repository returns.
            List<WifiHistoryInfo> list = new ArrayList<WifiHistoryInfo>(mRepository.getAllWifiHistoryList(0L));
            // Newest first; Long.compare avoids the overflow a subtraction of times could hit.
            Collections.sort(list, (a, b) -> Long.compare(b.getTime(), a.getTime()));
            for (WifiHistoryInfo info : list) {
                // A limit of 0 or less means no limit; e.g. limit 5 over 12 rows returns the 5
                // newest.
                if (limit > 0 && result.size() >= limit) {
                    break;
                }
                result.add(toHistoryData(info));
            }
        } catch (Exception e) {
            McLog.INSTANCE.w(TAG, e, "getAllWifiHistoryList()");
        }
        return result;
    }

    public List<WifiScanData> getTrustedWifiList() {
        List<WifiScanData> result = new ArrayList<WifiScanData>();
        try {
            for (WifiScanInfo info : mRepository.getTrustedWifiList()) {
                result.add(toScanData(info));
            }
        } catch (Exception e) {
            McLog.INSTANCE.w(TAG, e, "getTrustedWifiList()");
        }
        return result;
    }

    /** The latest scan result, or null when nothing was scanned yet. */
    public WifiScanData getWifiScanMostRecentData() {
        try {
            WifiScanInfo info = mRepository.getWifiScanMostRecentData();
            return info != null ? toScanData(info) : null;
        } catch (Exception e) {
            McLog.INSTANCE.w(TAG, e, "getWifiScanMostRecentData()");
            return null;
        }
    }

    public boolean isWifiTrusted(String bssid) {
        try {
            // Failures give false without a log line, unlike the other methods here.
            return mRepository.isWifiTrusted(bssid);
        } catch (Exception e) {
            return false;
        }
    }

    public boolean updatedWifiAlias(String bssid, String alias) {
        try {
            return mRepository.updatedWifiAlias(bssid, alias);
        } catch (Exception e) {
            McLog.INSTANCE.w(TAG, e, "updatedWifiAlias()");
            return false;
        }
    }

    public boolean updatedWifiTrustedStatus(String bssid, boolean status) {
        try {
            return mRepository.updatedWifiTrustedStatus(bssid, status);
        } catch (Exception e) {
            McLog.INSTANCE.w(TAG, e, "updatedWifiTrustedStatus()");
            return false;
        }
    }

    /** Whether real-time Wi-Fi scanning is on (the user's setting). */
    public boolean getWifiAutoScanStatus() {
        // Read from the preferences file, not the repository; false when never set.
        return mPrefs.getBoolean(KEY_AUTO_SCAN, false);
    }

    public void setWifiAutoScanStatus(Boolean status) {
        // A null status is stored as false.
        mPrefs.edit().putBoolean(KEY_AUTO_SCAN, Boolean.TRUE.equals(status)).apply();
    }

    public void registerStorageListener(StorageCallback callback) {
        // Not wrapped, so repository exceptions reach the caller.
        mRepository.registerStorageListener(callback);
    }

    public void unRegisterStorageListener() {
        mRepository.unRegisterStorageListener();
    }

    private static WifiHistoryData toHistoryData(WifiHistoryInfo info) {
        // A null risk type maps to 0, as in getCache.
        int type = info.getRiskType() != null ? info.getRiskType() : 0;
        return new WifiHistoryData(info.getSsId(), info.getBssId(), Boolean.TRUE.equals(info.isTrusted()),
                info.getNickname(), info.getTime(), type);
    }

    private static WifiScanData toScanData(WifiScanInfo info) {
        int type = info.getRiskType() != null ? info.getRiskType() : 0;
        // Scan data carries a risk level, while history data keeps the raw type code.
        return new WifiScanData(info.getSsId(), info.getBssId(), Boolean.TRUE.equals(info.isTrusted()),
                info.getNickname(), info.getTime(), toRiskLevel(type));
    }

    /** The risk level a stored risk type code stands for; 0 (no risk) is low. */
    public static WifiRisk.RiskLevel toRiskLevel(int riskType) {
        // 0 is handled before fromInteger ever sees it.
        if (riskType == 0) {
            return WifiRisk.RiskLevel.Low;
        }
        switch (WifiRisk.RiskType.fromInteger(riskType)) {
            // Open and WEP networks are medium, Others is unspecified, and every other risk type
            // is high.
            case OpenWifi:
            case WepWifi:
                return WifiRisk.RiskLevel.Medium;
            case Others:
                return WifiRisk.RiskLevel.Unspecified;
            default:
                return WifiRisk.RiskLevel.High;
        }
    }
}
