/*
 * Declares the Room queries for the wifi_setup_items table. Inserts replace on conflict and
 * update(item) matches rows by id, while updateItem, get and getCount all select rows by the
 * sbssid column.
 */
package com.zenrivio.safewifi.ui.database.wifisetup

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

/**
 * The networks for which the scan-setup notice was shown, one row a BSSID.
 */
@Dao
interface WifiSetupDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: WifiSetupItems): Long

    @Update
    fun update(item: WifiSetupItems): Int

    @Query("UPDATE wifi_setup_items SET notification_shown_time = :newTime WHERE sbssid = :sbssid")
    fun updateItem(newTime: Long, sbssid: String): Int

    /**
     * LIMIT 1 makes this return a single row even if several rows share one BSSID.
     */
    @Query("SELECT * FROM wifi_setup_items WHERE sbssid = :bssid LIMIT 1")
    fun get(bssid: String): WifiSetupItems?

    @Query("SELECT COUNT(*) FROM wifi_setup_items WHERE sbssid = :sssid")
    fun getCount(sssid: String): Int?

    @Query("DELETE FROM wifi_setup_items")
    fun deleteAll()
}
