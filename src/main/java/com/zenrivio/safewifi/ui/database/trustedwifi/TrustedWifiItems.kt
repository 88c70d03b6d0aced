/*
 * Room entity for trusted_wifi_items, whose non-null columns match the table that MIGRATION_1_2
 * creates, as Room requires when it validates the schema.
 */
package com.zenrivio.safewifi.ui.database.trustedwifi

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "trusted_wifi_items")
data class TrustedWifiItems(
	@PrimaryKey(autoGenerate = true) var id: Int,
	@ColumnInfo(name = "bssid") var bssid: String,
	@ColumnInfo(name = "ssid") var ssid: String,
	@ColumnInfo(name = "nick_name") var nickName: String,
	@ColumnInfo(name = "type") var type: Int)
