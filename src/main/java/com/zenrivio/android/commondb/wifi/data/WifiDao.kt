/*
 * A Room DAO for the scan table, queried mostly by BSSID. Rows are inserted with
 * replace-on-conflict, looked up by BSSID, by newest _time or by a time window, and have their
 * alias or trusted flag changed in place. Expiry deletes skip trusted rows, so trusted networks
 * outlive pruning until deleteAll.
 */
package com.zenrivio.android.commondb.wifi.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.zenrivio.android.commondb.wifi.WifiConstants.WIFI_SCAN_TABLE
import com.zenrivio.android.sdk.commondb.model.WifiScanInfo

@Dao
interface WifiDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertWifiScanData(wifiScanInfo: WifiScanInfo)

    @Update
    fun updateWifiScanData(wifiScanInfo: WifiScanInfo)

    @Query("SELECT * FROM $WIFI_SCAN_TABLE WHERE _bssid = :bssId ")
    fun getWifiScanData(bssId: String): WifiScanInfo

    /**
     * Only the single row with the largest _time is returned.
     */
    @Query("SELECT * FROM $WIFI_SCAN_TABLE ORDER BY _time DESC LIMIT 1")
    fun getWifiScanMostRecentData(): WifiScanInfo

    @Query("SELECT * FROM $WIFI_SCAN_TABLE WHERE _bssid = :bssId AND _time > :timeDiff AND _time < :currentTime")
    fun getWifiScanData(bssId: String, timeDiff: String, currentTime: Long): WifiScanInfo

    /**
     * This uses the same expiry rule as the cache table, but _trusted = false guards all three
     * cases, so a trusted row stays even when its bssId matches.
     */
    @Query("DELETE FROM $WIFI_SCAN_TABLE WHERE _trusted = false AND (_time + _ttl  < :currentTime OR " +
            "_time > :currentTime OR _bssid = :bssId)")
    fun deleteWifiScanData(bssId: String, currentTime: Long)

    @Query("SELECT * FROM $WIFI_SCAN_TABLE WHERE _bssid = :bssId AND _trusted = true")
    fun getTrustedWifiData(bssId: String): WifiScanInfo

    /**
     * Returns the number of rows changed, which is 0 when no row has that BSSID.
     */
    @Query("UPDATE  $WIFI_SCAN_TABLE set _alias = :alias WHERE _bssid = :bssId")
    fun updatedWifiAlias(bssId: String, alias: String): Int

    @Query("UPDATE  $WIFI_SCAN_TABLE set _trusted = :isTrusted WHERE _bssid = :bssId")
    fun updatedWifiTrustedStatus(bssId: String, isTrusted: Boolean): Int

    @Query("DELETE FROM $WIFI_SCAN_TABLE")
    fun deleteAll()

    @Query("SELECT * FROM $WIFI_SCAN_TABLE WHERE _trusted = true")
    fun getTrustedWifiList(): List<WifiScanInfo>
}
