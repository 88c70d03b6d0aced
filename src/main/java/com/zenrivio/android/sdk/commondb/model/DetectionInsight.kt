/*
 * Room entity for the detection_insight table, with one row per detection holding its content
 * type, threat type and a numeric timestamp.
 */
package com.zenrivio.android.sdk.commondb.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id has no default value, so callers must pass 0 for Room to generate one.
 */
@Entity(tableName = "detection_insight")
data class DetectionInsight (
    @PrimaryKey(autoGenerate = true) val id: Long,
    @ColumnInfo(name = "content_type") val contentType: String,
    @ColumnInfo(name = "threat_type") val threatType: String,
    @ColumnInfo(name = "time_stamp") val timestamp: Long,
)
