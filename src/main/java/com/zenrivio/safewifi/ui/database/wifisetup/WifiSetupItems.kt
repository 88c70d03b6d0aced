/*
 * Room entity for the wifi_setup_items table: each row holds an sbssid, an sssid, the time a
 * notification was shown and a count, keyed by a generated id.
 */
package com.zenrivio.safewifi.ui.database.wifisetup

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * With autoGenerate, Room assigns a fresh id on insert when id is 0.
 */
@Entity(tableName = "wifi_setup_items")
data class WifiSetupItems(

        @PrimaryKey(autoGenerate = true)
        var id: Long,

        @ColumnInfo(name = "sbssid")
        var sbssid: String?,
        @ColumnInfo(name = "sssid")
        var sssid: String?,

        @ColumnInfo(name = "notification_shown_time")
        var notificationShownTime: Long,

        @ColumnInfo(name = "count")
        var count: Int,

)
