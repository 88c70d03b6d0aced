/*
 * Room entity for the wifi_items table, with one row per stored network: its bssid, ssid, type,
 * first and current connection times, and a count.
 */
package com.zenrivio.safewifi.ui.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "wifi_items")
data class WifiItems(
	@PrimaryKey(autoGenerate = true) var id: Long,
	@ColumnInfo(name = "bssid") var bssid: String?,
	@ColumnInfo(name = "ssid") var ssid: String?,
	@ColumnInfo(name = "type") var type: String?,
	@ColumnInfo(name = "first_connection_time") var firstConnectionTime: Long,
	@ColumnInfo(name = "current_connection_time") var currentConnectionTime: Long,
	@ColumnInfo(name = "count") var count: Int)
