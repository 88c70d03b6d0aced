/*
 * Room supplies the implementation of these blocking queries; the count, rename and delete queries
 * select rows by exact BSSID string equality.
 */
package com.zenrivio.safewifi.ui.database.trustedwifi

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * The networks the user trusts, one row a BSSID, with the nickname the user gave it.
 */
@Dao
interface TrustedWifiDao {

    /**
     * With REPLACE, inserting a row that clashes on a key deletes the old row first; the returned
     * Long is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: TrustedWifiItems): Long

    @Query("SELECT * FROM trusted_wifi_items")
    fun getAllItems(): List<TrustedWifiItems>

    @Query("SELECT COUNT(*) FROM trusted_wifi_items WHERE bssid = :bssid")
    fun getCount(bssid: String): Int

    @Query("SELECT nick_name FROM trusted_wifi_items")
    fun getNickNameList(): List<String>

    @Query("UPDATE trusted_wifi_items SET nick_name = :nickName WHERE bssid = :bssid")
    fun updateSecondaryName(bssid: String, nickName: String): Int

    @Query("DELETE FROM trusted_wifi_items WHERE bssid = :bssid")
    fun deleteItem(bssid: String): Int

    @Query("DELETE FROM trusted_wifi_items")
    fun deleteAll()
}
