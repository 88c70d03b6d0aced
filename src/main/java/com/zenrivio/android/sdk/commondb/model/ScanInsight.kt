/*
 * Room entity for scan_insight rows pairing an object count with a content type and Long
 * timestamp; Kotlin count maps to column object_count.
 */
package com.zenrivio.android.sdk.commondb.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "scan_insight")
data class ScanInsight(
        @PrimaryKey(autoGenerate = true) val id: Long,
        @ColumnInfo(name = "object_count") val count: Long,
        @ColumnInfo(name = "content_type") val contentType: String,
        @ColumnInfo(name = "time_stamp") val timestamp: Long
)
