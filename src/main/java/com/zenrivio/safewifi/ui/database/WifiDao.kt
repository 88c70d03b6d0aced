package com.zenrivio.safewifi.ui.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

/**
 * The networks the user connected to, one row a BSSID, with the times and count of the open-network
 * notices shown for it.
 */
@Dao
interface WifiDao {

    @Query("SELECT * FROM wifi_items WHERE bssid = :bssid LIMIT 1")
    fun get(bssid: String): WifiItems?

    @Query("SELECT * FROM wifi_items")
    fun getAllItems(): List<WifiItems>

    @Query("SELECT COUNT(*) FROM wifi_items WHERE bssid = :bssid")
    fun getCount(bssid: String): Int?

    @Query("SELECT count FROM wifi_items WHERE bssid = :bssid LIMIT 1")
    fun getShownCount(bssid: String): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: WifiItems)

    @Update
    fun update(item: WifiItems): Int

    @Query("UPDATE wifi_items SET current_connection_time = :updatedTime WHERE bssid = :bssid")
    fun updateItem(updatedTime: Long, bssid: String): Int

    @Query("DELETE FROM wifi_items")
    fun deleteAll()
}
