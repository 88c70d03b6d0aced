package com.zenrivio.wfp.scan

import java.util.Date

/**
 * Abstraction of wifi security products
 */
interface WifiSecurity {

    /**
     * Run a scan to check WiFi reputation
     *
     * @param obj Item to be checked for reputation
     * @param observer Observer of scan results
     *
     * @return WifiScanTask
     */
    fun scan(obj: ScanObject?, observer: ScanObserver?): WifiScanTask?

    /**
     * Run a scan to check WiFi reputation
     *
     * @param objects Item to be checked for reputation
     * @param observer Observer of scan results
     *
     * @return WifiScanTask
     */
    fun scan(objects: Collection<ScanObject>?, observer: ScanObserver?): WifiScanTask?

    /**
     * Enable real time wifi scanning
     *
     * @param observer Observer of scan results
     */
    fun enableRealTimeScan(observer: ScanObserver?)

    /**
     * Disable real time wifi scanning
     */
    fun disableRealTimeScan()

    /**
     * Check if Wifi RTS is enabled
     *
     *
     * @return true if Wifi RTS is enabled
     */
    fun isWifiRTSEnabled(): Boolean

    /**
     * Update the trust status of the wifi network
     * @param bssid bssid of the network
     * @param trust new trusted status
     *
     * @return boolean to indicate the result of executing the API. true means succeeded
     */
    fun updateWifiTrustStatus(bssid: String, trust: Boolean): Boolean

    /**
     * Update the alias/nickName for for trusted wifi network
     * @param bssid bssid of the network
     * @param alias New alias for the wifi
     *
     * @return boolean to to indicate success/failure.
     */
    fun updateWifiAlias(bssid: String, alias: String): Boolean

    /**
     * Get the recent Wifi scanned data
     *
     * @return WifiScanData
     */
    fun getRecentWifiScanData(): WifiScanData?

    /**
     * Get the network scanned & it's threat detected in last [Number] of unique days
     * @param inLastDays number of days
     * @param uniqueOnly flag is true for each network unique day-wise
     *
     * @return number of Wifi scans in the period
     */
    fun getRiskyWifiScanCount(inLastDays: Int, uniqueOnly: Boolean): Int

    /**
     * Get the network scanned and no threat detected in last [Number] of unique days
     * @param inLastDays number of days
     * @param uniqueOnly flag is true for each network day-wise
     *
     * @return number of Wifi scans
     */
    fun getSafeWifiScanCount(inLastDays: Int, uniqueOnly: Boolean): Int

    /**
     * Get the daily summary data for the requested duration
     *
     * @param startDate The from date
     * @param toDate The date
     * @return the list of daily summary data
     */
    fun getStatistics(startDate: Date?, toDate: Date?): List<Map.Entry<Date, WifiDailySummaryData>>

    /**
     * Get the list of trusted wifi networks
     *
     * @return list of WifiScanData
     */
    fun getTrustedWifiList(): List<WifiScanData>

    /**
     * Check if the network is trusted
     * @param bssid bssid of the network
     *
     * @return true if network is trusted
     */
    fun isWifiTrusted(bssid: String): Boolean

    /**
     * NAME is a String, not a ScanObject. It is the ID that marks a scan of the current Wi-Fi.
     */
    companion object {

        /**
         * A special ScanObject to indicate the scan of current wifi
         */
        val NAME = "mfe.wifi"
    }
}
