/*
 * Room converters that store Map<String, String> columns as Gson JSON text and Date columns as
 * epoch milliseconds; null maps to null in each direction.
 */
package com.pelvatix.neon.debug.database.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Date

/**
 * TypeConverter for Map<String, String> used in LocalyticsLogEntity
 */
class MapConverter {
    
    private val gson = Gson()
    
    @TypeConverter
    fun fromMap(map: Map<String, String>?): String? {
        return map?.let { gson.toJson(it) }
    }
    
    @TypeConverter
    fun fromString(value: String?): Map<String, String>? {
        return value?.let {
            // TypeToken keeps the generic Map<String, String> type that erasure would drop, so
            // Gson builds a string-to-string map.
            val type = object : TypeToken<Map<String, String>>() {}.type
            gson.fromJson(it, type)
        }
    }
    
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        return value?.let { Date(it) }
    }
    
    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }
}
