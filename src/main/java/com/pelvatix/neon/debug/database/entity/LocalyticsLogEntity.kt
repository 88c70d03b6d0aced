package com.pelvatix.neon.debug.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.pelvatix.neon.debug.database.converters.MapConverter
import java.util.Date
import java.util.UUID

/**
 * Localytics log entity for storing Localytics event information
 */
@Entity(tableName = "localytics_logs")
@TypeConverters(MapConverter::class)
data class LocalyticsLogEntity(
    @PrimaryKey
    val id: String = UUID.randomUUID().toString(),
    val timestamp: String,
    val eventType: String,
    val eventName: String,
    val parameters: Map<String, String>?,
    val additionalInfo: String?,
    val sessionId: String, // To group related events
    val createdAt: Date = Date() // When log was created
)
