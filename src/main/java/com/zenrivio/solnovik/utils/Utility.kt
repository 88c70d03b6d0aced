/*
 * Stateless helpers; the shared-preference methods open the named private preferences file on each
 * call.
 */
package com.zenrivio.solnovik.utils

import android.content.Context
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

/**
 * Utility functions for dates, ids, locale and shared preferences
 *
 */

internal object Utility {

    /**
     * Formats in UTC and appends a literal "Z", so the pattern should not add its own zone. For
     * example, 0 with "yyyy-MM-dd'T'HH:mm:ss" gives 1970-01-01T00:00:00Z.
     */
    fun formatDate(millis: Long, ourputFormat: String): String {
        val format: DateFormat = SimpleDateFormat(ourputFormat, Locale.ROOT)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return StringBuilder(format.format(Date(millis))).append("Z").toString()
    }

    fun generateGuid(): String {
        return UUID.randomUUID().toString()
    }

    fun getCurrentTimeInSec(): Long {
        // Integer division truncates, e.g. 1999 ms gives 1.
        return System.currentTimeMillis() / 1000
    }

    /**
     * Gives the language alone when no country is set, e.g. "en", and otherwise "en-US"; any
     * exception gives "NA".
     */
    fun getDeviceLocale(): String {
        return try {
            var locale = Locale.getDefault().language
            val country = Locale.getDefault().country
            if (country.isNotEmpty()) {
                locale = "$locale-$country"
            }
            locale
        }catch (e: Exception)
        {
            "NA"
        }
    }

    fun getAllDataFromSharedPref(context: Context, dbName: String?): Map<String, String> {
        // The cast is unchecked, so a stored non-String value only fails when it is read as a
        // String; getAll returns a snapshot of the stored entries.
        return context.getSharedPreferences(dbName, Context.MODE_PRIVATE).getAll() as MutableMap<String, String>
    }

    fun saveStringDataFromSharedPref(context: Context, dbName: String?, key: String?, value: String?) {
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background.
        context.getSharedPreferences(dbName, Context.MODE_PRIVATE).edit().apply {
            putString(key, value)
            apply()
        }
    }

    fun getSDKVersion(mContext: Context?): String {
        return "2.1.0.84"
    }

}
