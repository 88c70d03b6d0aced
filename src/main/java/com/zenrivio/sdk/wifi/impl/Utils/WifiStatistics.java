/*
 * Builds per-day summaries of scanned Wi-Fi networks from history rows in LocalHistoryDB. Rows are
 * grouped by a Date key, and each row is counted and its SSID put in a safe or risky set by its
 * risk type. The two getStatistics overloads differ in range type and key: the long version keys
 * on each row's exact timestamp, while the Date version cuts it to the start of the day through
 * WifiUtils. Both return entries sorted by ascending date through sortStatisticsMap. One instance
 * is kept per process, built with the database passed to the first getInstance call.
 */
package com.zenrivio.sdk.wifi.impl.Utils;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.sdk.wifi.WifiHistoryData;
import com.zenrivio.sdk.wifi.WifiScanDailySummary;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class WifiStatistics {
    private static WifiStatistics instance;
    private final LocalHistoryDB localHistoryDB;
    private static final String TAG = "WifiStatistics";
    /**
     * Returns an empty list when the query gives null. The key is the row's exact millisecond
     * time, so two rows from the same day at different times land in separate entries.
     */
    public List<Map.Entry<Date, WifiScanDailySummary>> getStatistics(long startDateTime, long endDateTime) {
        Map<Date, WifiScanDailySummary> statisticsMap = new HashMap<>();
        List<WifiHistoryData> wifiHistoryDataList = localHistoryDB.getStatisticsFromDB(startDateTime, endDateTime);
        if (wifiHistoryDataList != null) {
            for (WifiHistoryData wifiHistoryData : wifiHistoryDataList) {
                try {
                    String ssid = wifiHistoryData.getName();
                    Date date = new Date(wifiHistoryData.getTime());

                    WifiScanDailySummary dailySummary = statisticsMap.get(date);
                    if (dailySummary == null) {
                        int riskType = wifiHistoryData.getRiskType();
                        // Risk type 0 is safe and any other value is risky; a first row with risk
                        // type 2 gives count 1, risky {ssid} and safe {}.
                        Set<String> riskyNetworks = (riskType != 0) ? new HashSet<>(Collections.singletonList(ssid)) : new HashSet<>();
                        Set<String> safeNetworks = (riskType == 0) ? new HashSet<>(Collections.singletonList(ssid)) : new HashSet<>();
                        statisticsMap.put(date, new WifiScanDailySummary(1, safeNetworks, riskyNetworks));
                    } else {
                        // Update existing entry in the map
                        dailySummary.incrementScannedWIFIs();
                        Set<String> riskyNetworks = dailySummary.getRiskyNetworks();
                        Set<String> safeNetworks = dailySummary.getSafeNetworks();

                        if (wifiHistoryData.getRiskType() != 0) {
                            riskyNetworks.add(ssid);
                        } else {
                            safeNetworks.add(ssid);
                        }
                        // Writes the same sets back after adding to them.
                        dailySummary.setRiskyNetworks(riskyNetworks);
                        dailySummary.setSafeNetworks(safeNetworks);
                    }
                } catch (Exception e) {
                    // A row that throws is logged and skipped, and the remaining rows are still
                    // summarised.
                    McLog.INSTANCE.e(TAG, "Error processing WifiHistoryData", e);
                }
            }
        }else{
            return  Collections.emptyList();
        }
        return sortStatisticsMap(statisticsMap);
    }

    public List<Map.Entry<Date, WifiScanDailySummary>> getStatistics(Date startDate, Date endDate) {
        // A null end date means up to now.
        if (endDate == null)
            endDate = new Date();
        Map<Date, WifiScanDailySummary> statisticsMap = new HashMap<>();
        List<WifiHistoryData> wifiHistoryDataList = localHistoryDB.getStatisticsFromDB(startDate, endDate);
        if (wifiHistoryDataList != null) {
            for (WifiHistoryData wifiHistoryData : wifiHistoryDataList) {
                try {
                    String ssid = wifiHistoryData.getName();
                    // Cutting to the start of the day merges one day's rows: scans at 09:15 and
                    // 18:40 on one date share a key and give count 2.
                    Date date = WifiUtils.getStartOfDay(new Date(wifiHistoryData.getTime()));

                    WifiScanDailySummary dailySummary = statisticsMap.get(date);
                    if (dailySummary == null) {
                        int riskType = wifiHistoryData.getRiskType();
                        Set<String> riskyNetworks = (riskType != 0) ? new HashSet<>(Collections.singletonList(ssid)) : new HashSet<>();
                        Set<String> safeNetworks = (riskType == 0) ? new HashSet<>(Collections.singletonList(ssid)) : new HashSet<>();
                        statisticsMap.put(date, new WifiScanDailySummary(1, safeNetworks, riskyNetworks));
                    } else {
                        // Update existing entry in the map
                        dailySummary.incrementScannedWIFIs();
                        Set<String> riskyNetworks = dailySummary.getRiskyNetworks();
                        Set<String> safeNetworks = dailySummary.getSafeNetworks();

                        if (wifiHistoryData.getRiskType() != 0) {
                            riskyNetworks.add(ssid);
                        } else {
                            safeNetworks.add(ssid);
                        }
                        dailySummary.setRiskyNetworks(riskyNetworks);
                        dailySummary.setSafeNetworks(safeNetworks);
                    }
                } catch (Exception e) {
                    McLog.INSTANCE.e(TAG, "Error processing WifiHistoryData", e);
                }
            }
        }else{
            return Collections.emptyList();
        }
        return sortStatisticsMap(statisticsMap);
    }

    /**
     * Orders entries by ascending Date; any failure is logged and gives an empty list instead of
     * an exception.
     */
    private List<Map.Entry<Date, WifiScanDailySummary>> sortStatisticsMap(Map<Date, WifiScanDailySummary> statisticsMap) {
        try {
            return statisticsMap.entrySet().stream()
                    .sorted(Map.Entry.comparingByKey())
                    .collect(Collectors.toList());
        } catch (Exception e) {
            McLog.INSTANCE.e(TAG, "Error while sorting and collecting statistics", new Object[]{e});
            return Collections.emptyList();
        }
    }



    private WifiStatistics(LocalHistoryDB localHistoryDB) {
        this.localHistoryDB = localHistoryDB;
    }

    /**
     * Synchronized lazy creation; after the first call the argument is ignored.
     */
    public static synchronized WifiStatistics getInstance(LocalHistoryDB localHistoryDB) {
        if (instance == null) {
            instance = new WifiStatistics(localHistoryDB);
        }
        return instance;
    }
}
