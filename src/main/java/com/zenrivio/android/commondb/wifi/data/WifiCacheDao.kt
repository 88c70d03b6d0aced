/*
 * A Room DAO for the cache table that writes rows with replace-on-conflict, reads them by BSSID
 * inside a time window, and prunes or clears them.
 */
package com.zenrivio.android.commondb.wifi.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zenrivio.android.commondb.wifi.WifiConstants.WIFI_CACHE_TABLE
import com.zenrivio.android.sdk.commondb.model.WifiCacheInfo

@Dao
interface WifiCacheDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertWifiCacheData(wifiCacheInfo: WifiCacheInfo)

    @Query("SELECT * FROM $WIFI_CACHE_TABLE WHERE _bssid = :bssId AND _time > :timeDiff AND _time < :currentTime")
    fun getWifiCacheData(bssId: String, timeDiff: String, currentTime: Long): WifiCacheInfo

    /**
     * A row is removed when _time + _ttl falls below currentTime (for example 100 + 50 < 200),
     * when its _time lies after currentTime, or when it has the given bssId.
     */
    @Query("DELETE FROM $WIFI_CACHE_TABLE WHERE (_time + _ttl  < :currentTime OR " +
            "_time > :currentTime OR _bssid = :bssId)")
    fun deleteWifiCacheData(bssId: String, currentTime: Long)

    @Query("DELETE FROM $WIFI_CACHE_TABLE")
    fun deleteAll()
}
