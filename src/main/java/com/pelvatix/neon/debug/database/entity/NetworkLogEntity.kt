/*
 * Defines the Room table network_logs, one row per HTTP exchange keyed by a string id and tagged
 * with a sessionId. Header maps are stored through MapConverter, response fields, duration and
 * error are nullable, and createdAt defaults to construction time.
 */
package com.pelvatix.neon.debug.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.pelvatix.neon.debug.database.converters.MapConverter
import java.util.Date

@Entity(tableName = "network_logs")
@TypeConverters(MapConverter::class)
data class NetworkLogEntity(
    @PrimaryKey
    val id: String,
    val timestamp: Long,
    val method: String,
    val url: String,
    val requestHeaders: Map<String, String>,
    val requestBody: String?,
    val responseCode: Int?,
    val responseHeaders: Map<String, String>,
    val responseBody: String?,
    val duration: Long?,
    val error: String?,
    val isCompleted: Boolean,
    val sessionId: String,
    val createdAt: Date = Date()
)
