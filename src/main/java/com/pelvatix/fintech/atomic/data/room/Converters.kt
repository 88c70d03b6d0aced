/*
 * Lets Room store Instant fields as ISO-8601 text through Instant.parse and Instant.toString. Text
 * that cannot be parsed is logged under one Timber tag, and null or bad input becomes the current
 * time.
 */
package com.pelvatix.fintech.atomic.data.room

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.room.TypeConverter
import java.time.Instant
import timber.log.Timber

object Converters {
    @RequiresApi(Build.VERSION_CODES.O)
    @TypeConverter
    fun dateFromString(value: String? = null): Instant {
        if (value == null)
            return Instant.now()
        return try {
            Instant.parse(value)
        } catch (e: Exception) {
            Timber.tag("TemplateDatabaseConverter").e(e)
            Instant.now()
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    @TypeConverter
    fun dateToString(instant: Instant? = null): String {
        return try {
            // A null instant is written as the current time, so this column never stores null.
            instant?.toString() ?: Instant.now().toString()
        } catch (e: Exception) {
            Timber.tag("TemplateDatabaseConverter").e(e)
            Instant.now().toString()
        }
    }
}
