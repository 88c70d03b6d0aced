/*
 * Room queries for the wifi alert summary table, where rows are matched by alert date converted to
 * milliseconds.
 */
package com.zenrivio.wifithreatalertcontrol.wifiRoom

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.TypeConverters

import java.util.Date

@Dao
public interface WifiAlertSummaryDao {
    /**
     * An insert that conflicts with an existing row is skipped, and that row's counts stay as they
     * were.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public fun insertWifiAlertDate(wifiAlertSummary: WifiAlertSummary)

    @Query("SELECT * from wifi_alerts_table")
    public fun getAllWifiAlerts(): List<WifiAlertSummary>

    /**
     * With no wildcards, like matches only rows whose stored timestamp text equals the given
     * date's milliseconds.
     */
    @Query("SELECT * from wifi_alerts_table where wifiAlertReceivedDate like :alertedDate")
    @TypeConverters(DateConverters::class)
    public fun isAlertDateSame(alertedDate: Date): Boolean

    /**
     * Overwrites the count rather than adding to it, so callers must pass the new total.
     */
    @Query("UPDATE wifi_alerts_table SET wifiAlertReceivedCount=:alertReceivedCount WHERE wifiAlertReceivedDate like :alertedDate")
    @TypeConverters(DateConverters::class)
    public fun updateAlertReceivedCount(alertReceivedCount: Int, alertedDate: Date)

    @Query("UPDATE wifi_alerts_table SET wifiAlertIgnoredCount=:alertIgnoredCount WHERE wifiAlertReceivedDate like :alertedDate")
    @TypeConverters(DateConverters::class)
    public fun updateAlertIgnoredCount(alertIgnoredCount: Int, alertedDate: Date)

    @Delete()
    public fun deleteWifiAlertEvents(wifiAlertSummary: List<WifiAlertSummary>)
}
