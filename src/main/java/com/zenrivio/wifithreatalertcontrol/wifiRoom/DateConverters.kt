/*
 * Room converters that store a Date as its epoch milliseconds and rebuild it, passing null through
 * unchanged.
 */
package com.zenrivio.wifithreatalertcontrol.wifiRoom

import androidx.room.TypeConverter

import java.util.Date

public class DateConverters {
    @TypeConverter
    public fun fromTimestamp(value: Long?): Date? {
        return value?.let { Date(it) }
    }

    @TypeConverter
    public fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }
}
