package com.zenrivio.android.sdk.commondb.model

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * <p/>
 * List of wifi history
 *
 */
@Keep
@Entity(tableName = "wifi_history_info")
data class WifiHistoryInfo(@PrimaryKey(autoGenerate = true)
                           @ColumnInfo(name = "id") val id: Long,
                           @ColumnInfo(name = "_ssid") val ssId: String?,
                           @ColumnInfo(name = "_bssid") val bssId: String = "",
                           @ColumnInfo(name = "_time") val time: Long,
                           @ColumnInfo(name = "_ttl") val ttl: Long,
                           @ColumnInfo(name = "_risk_type") val riskType: Int?,
                           @ColumnInfo(name = "_alias") var nickname: String? = "",
                           @ColumnInfo(name = "_trusted") var isTrusted: Boolean? = false)
