package com.zenrivio.android.sdk.commondb.model

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "wifi_cache_info")
data class WifiCacheInfo(
    @ColumnInfo(name = "_ssid")
    /**
     * SSID of the network.
     */
    val ssId: String?,
    /**
     * BSSID of the network.
     */
    @PrimaryKey
    @ColumnInfo(name = "_bssid")
    val bssId: String = "",
    @ColumnInfo(name = "_time")
    val time: Long,
    @ColumnInfo(name = "_ttl")
    val ttl: Long,
    /**
     * Risk type of the wifi.
     */
    @ColumnInfo(name = "_risk_type")
    val riskType: Int?
)
