/*
 * A Room DAO for the history table that inserts with replace-on-conflict and reads by time range
 * or from a start time, optionally split by _risk_type. Rows are dropped once _time + _ttl has
 * passed, or all at once.
 */
package com.zenrivio.android.commondb.wifi.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zenrivio.android.commondb.wifi.WifiConstants.WIFI_HISTORY_TABLE
import com.zenrivio.android.sdk.commondb.model.WifiHistoryInfo

@Dao
interface WifiHistoryDao {
    /**
     * BETWEEN includes both ends, so a row stamped exactly at startDate or toDate is returned.
     */
    @Query("SELECT * FROM $WIFI_HISTORY_TABLE WHERE _time BETWEEN :startDate AND :toDate")
    fun getAllFromHistory(startDate: Long, toDate: Long?): List<WifiHistoryInfo>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertWifiHistoryData(wifiHistoryInfo: WifiHistoryInfo)

    @Query("DELETE FROM $WIFI_HISTORY_TABLE WHERE _time + _ttl  < :currentTime")
    fun deleteAllFromHistoryBasedOnTTL(currentTime: Long)

    @Query("DELETE FROM $WIFI_HISTORY_TABLE")
    fun deleteAllFromHistory()

    @Query("SELECT * FROM $WIFI_HISTORY_TABLE WHERE _time >= :historyTime")
    fun getAllWifiHistoryList(historyTime: Long): List<WifiHistoryInfo>

    /**
     * A _risk_type of 0 counts as safe and any positive value as risky, so negative values fall in
     * neither list.
     */
    @Query("SELECT * FROM $WIFI_HISTORY_TABLE WHERE _risk_type == 0 AND _time >= :historyTime")
    fun getSafeWifiHistoryList(historyTime: Long): List<WifiHistoryInfo>

    @Query("SELECT * FROM $WIFI_HISTORY_TABLE WHERE _risk_type > 0 AND _time >= :historyTime")
    fun getRiskyWifiHistoryList(historyTime: Long): List<WifiHistoryInfo>
}
